// Stand-in for the ad SDK's server-side settings. With no ad server there is no stored value, so
// every getter returns "no setting" (0 / empty string); callers then keep their default order.
package app.ads.base.settings;

import android.content.Context;

public class AdSettings {
    public static int getAccountIndex(Context context) {
        return 0;
    }

    public static String getNoClickArea(Context context, String positionKey) {
        return "";
    }

    public static String getBannerOrder(Context context, String positionKey) {
        return "";
    }

    public static String getNativeOrder(Context context, String positionKey) {
        return "";
    }

    public static String getInterstitialOrder(Context context, String positionKey) {
        return "";
    }
}
