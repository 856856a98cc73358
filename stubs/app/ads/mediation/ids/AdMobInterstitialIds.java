// Stand-in for the ad SDK's AdMob unit id holder; the same three ids as AdMobBannerIds.
package app.ads.mediation.ids;

public class AdMobInterstitialIds extends AdMobBannerIds {
    public AdMobInterstitialIds(String unitId, String hkId, String sgId) {
        super(unitId, hkId, sgId);
    }
}
