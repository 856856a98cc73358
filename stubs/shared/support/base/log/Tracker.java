// Stand-in for the log/event tracker library (not served). Messages go nowhere.
package shared.support.base.log;

import android.content.Context;

public class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void log(Context context, String message) {
    }

    public void track(Context context, String message) {
    }

    public void trackError(Context context, String message) {
    }
}
