/*
 * Remembers whether the result page shows the BMI chart (shown until the user hides it).
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.prefs;

import android.content.Context;

import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;

public class BmiVisibilityStore {
    private static final String KEY = "enable_bmi_view";

    public static boolean isEnabled(Context context) {
        return AppPrefs.getBoolean(context, KEY, true);
    }

    public static void setVisible(Context context, boolean visible) {
        AppPrefs.putBoolean(context, KEY, visible);
    }
}
