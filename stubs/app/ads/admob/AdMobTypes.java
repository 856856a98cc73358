// Stand-in for the ad SDK's AdMob ad type names (distinct strings used as request types).
package app.ads.admob;

public class AdMobTypes {
    public static final String BANNER = "admob-banner";
    public static final String BANNER_NATIVE = "admob-banner-native";
    public static final String NATIVE = "admob-native";
    public static final String INTERSTITIAL = "admob-interstitial";
}
