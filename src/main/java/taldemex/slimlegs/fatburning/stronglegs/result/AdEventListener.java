/*
 * Forwards the native ad loader's text-ready callback to analytics. The two strings it receives
 * are recorded as a select-content event against the activity it holds, and the event is dropped
 * when that activity is null.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.app.Activity;

import app.ads.NativeAdLoader;
import app.analytics.Analytics;

class AdEventListener implements NativeAdLoader.TextCallback {
    final AloneAdView adView;
    final Activity activity;

    AdEventListener(AloneAdView adView, Activity activity) {
        this.adView = adView;
        this.activity = activity;
    }

    @Override
    public void onTextReady(String str, String pkg) {
        if (this.activity == null) {
            return;
        }
        Analytics.selectContent(this.activity, str, pkg);
    }
}
