// Stand-in for the ad SDK's VK ad type names (distinct strings used as request types).
package app.ads.vk;

public class VkTypes {
    public static final String BANNER_NATIVE = "vk-banner-native";
    public static final String NATIVE = "vk-native";
    public static final String INTERSTITIAL = "vk-interstitial";
}
