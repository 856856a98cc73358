// Stand-in for the ad SDK's request parameters: a unit id plus an extras bundle.
package app.ads.base.model;

import android.os.Bundle;

public class AdParams {
    private final String unitId;
    private final Bundle extras = new Bundle();

    public AdParams(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    public Bundle getExtras() {
        return extras;
    }
}
