// Stand-in for the ad SDK's AdMob unit id holder; the same three ids as AdMobBannerIds.
package app.ads.mediation.ids;

public class AdMobNativeIds extends AdMobBannerIds {
    public AdMobNativeIds(String unitId, String hkId, String sgId) {
        super(unitId, hkId, sgId);
    }
}
