// Stand-in for the ad library's banner id provider (not served). Only the getters PlanSettings uses.
package app.workout.core.ad;

public abstract class BannerAdProvider {
    public abstract String getBannerAdmobNativeH();

    public abstract String getBannerFanNativeH();

    public abstract String getBannerMobvista();

    public abstract String getBannerAdmobNativeR();

    public abstract String getBannerFanH();

    public abstract String getBannerAdmobH();

    public abstract String getBannerAdmobR();

    public abstract int getBannerDu();
}
