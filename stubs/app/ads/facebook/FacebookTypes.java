// Stand-in for the ad SDK's Facebook ad type names (distinct strings used as request types).
package app.ads.facebook;

public class FacebookTypes {
    public static final String BANNER = "facebook-banner";
    public static final String BANNER_NATIVE = "facebook-banner-native";
    public static final String NATIVE = "facebook-native";
    public static final String INTERSTITIAL = "facebook-interstitial";
}
