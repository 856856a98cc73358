// Stand-in for the ad SDK's house (self-promotion) ad type names.
package app.ads.house;

public class HouseAdTypes {
    public static final String BANNER = "house-banner";
    public static final String NATIVE = "house-native";
}
