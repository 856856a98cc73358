// Stand-in for the ad SDK's AdMob unit id holder (main unit id plus the "hk" and "sg" ids).
package app.ads.mediation.ids;

public class AdMobNativeIds {
    private final String unitId;
    private final String hkId;
    private final String sgId;

    public AdMobNativeIds(String unitId, String hkId, String sgId) {
        this.unitId = unitId;
        this.hkId = hkId;
        this.sgId = sgId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getHkId() {
        return hkId;
    }

    public String getSgId() {
        return sgId;
    }
}
