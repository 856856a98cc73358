/*
 * Wraps one private SharedPreferences file to read and write integers by key and to wipe all
 * stored values.
 */
package app.wellavel.cards;

import android.content.Context;
import android.content.SharedPreferences;

public class WellaVelPrefs {
    /**
     * All values live in the private "WellaVel" preferences file.
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("WellaVel", Context.MODE_PRIVATE);
    }

    public static synchronized int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static synchronized void putInt(Context context, String key, int value) {
        // apply() updates the in-memory values at once but writes to disk in the background. A
        // read right after this call already sees the new value.
        getPrefs(context)
                .edit()
                .putInt(key, value)
                .apply();
    }

    /**
     * Unlike the other methods, this one is not synchronized on the class.
     */
    public static void clearAll(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    /**
     * Key that callers pass to getInt and putInt.
     */
    public static String aloneAdsCardKey = "alone_ads_card_show";
}
