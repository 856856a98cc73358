/*
 * Stand-in for the remote (online) config client that StartActivity reads. There is no config
 * server here, so nothing is configured: both funny-ad rates are 0 % and the main-entry flag is off.
 */
package shared.workout.lib.config;

import android.content.Context;

public class OnlineConfig {
    public static int getFunnyAdIndexRate(Context context) {
        return 0;
    }

    public static int getFunnyAdResultRate(Context context) {
        return 0;
    }

    public static boolean shouldOpenAsFromMain(Context context) {
        return false;
    }
}
