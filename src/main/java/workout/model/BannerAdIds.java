/*
 * Supplies banner ad identifiers by reading them from PlanSettings' shared preferences each time a
 * getter is called, so values written to those keys later are seen without rebuilding the object.
 * Each string getter falls back to an empty string when its key is absent, and getBannerDu falls
 * back to 0. PlanSettings.saveToPrefs calls these getters and writes the results back under the
 * same keys.
 */
package workout.model;

import android.content.Context;

import app.workout.core.ad.BannerAdProvider;

class BannerAdIds extends BannerAdProvider {
    final PlanSettings config;
    final Context context;

    BannerAdIds(PlanSettings planSettings, Context context2) {
        this.config = planSettings;
        this.context = context2;
    }

    @Override // app.workout.core.ad.BannerAdProvider
    public String getBannerAdmobNativeH() {
        // getPrefs opens the same named private file on each call; the platform keeps one cached
        // preferences object per name, so repeated lookups reuse it.
        return PlanSettings.getPrefs(this.context).getString("banner_admob_native_h", "");
    }

    @Override // app.workout.core.ad.BannerAdProvider
    public String getBannerFanNativeH() {
        return PlanSettings.getPrefs(this.context).getString("banner_fan_native_h", "");
    }

    @Override // app.workout.core.ad.BannerAdProvider
    public String getBannerMobvista() {
        return PlanSettings.getPrefs(this.context).getString("banner_mobvista", "");
    }

    @Override // app.workout.core.ad.BannerAdProvider
    public String getBannerAdmobNativeR() {
        return PlanSettings.getPrefs(this.context).getString("banner_admob_native_r", "");
    }

    @Override // app.workout.core.ad.BannerAdProvider
    public String getBannerFanH() {
        return PlanSettings.getPrefs(this.context).getString("banner_fan_h", "");
    }

    @Override // app.workout.core.ad.BannerAdProvider
    public String getBannerAdmobH() {
        return PlanSettings.getPrefs(this.context).getString("banner_admob_h", "");
    }

    @Override // app.workout.core.ad.BannerAdProvider
    public String getBannerAdmobR() {
        return PlanSettings.getPrefs(this.context).getString("banner_admob_r", "");
    }

    @Override // app.workout.core.ad.BannerAdProvider
    public int getBannerDu() {
        return PlanSettings.getPrefs(this.context).getInt("banner_du", 0);
    }
}
