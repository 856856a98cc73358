// Stand-in for the remote-config helper (not served). No remote config is fetched: every lookup
// returns the caller's default, or "" where the caller gives none.
package shared.support.base.config;

import android.content.Context;

public class AdConfigHelper {
    public static String getString(Context context, String key, String defaultValue) {
        return defaultValue;
    }

    public static String getConfigJson(Context context) {
        return "";
    }

    public static String getServerConfig(Context context) {
        return "";
    }
}
