// Stand-in for the ad SDK's AdDisplay; OnShowListener reports whether an ad was shown.
package app.sdk.ads.core.display;

public class AdDisplay {
    public interface OnShowListener {
        void onShowResult(boolean shown);
    }
}
