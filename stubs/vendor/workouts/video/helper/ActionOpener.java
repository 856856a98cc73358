// Stand-in for the workout video helper library's ad gate (not served). Nothing in it forbids a
// banner; the ad stubs never load one anyway.
package vendor.workouts.video.helper;

import android.app.Activity;

public class ActionOpener {
    private static final ActionOpener INSTANCE = new ActionOpener();

    public static ActionOpener getInstance() {
        return INSTANCE;
    }

    public boolean isAdAllowed(Activity activity) {
        return true;
    }
}
