// Stand-in for the obfuscated ad SDK's settings helper (d.h.b.b.e_2): f = the ad server config
// JSON (there is no ad server, so none: ""), q = the SDK's own preferences file.
package d.h.b.b;

import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {
    public static String f(Context context) {
        return "";
    }

    public static SharedPreferences q(Context context) {
        return context.getSharedPreferences("ad_sdk_settings", Context.MODE_PRIVATE);
    }
}
