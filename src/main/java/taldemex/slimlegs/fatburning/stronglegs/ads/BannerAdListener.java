/*
 * Links banner request results back to the BannerAdManager that created this listener. When it
 * gets a non-null view, it stores it as the manager's current banner. If a container is already
 * registered and the context is an Activity, it calls showAd right away, so the banner appears
 * without another call from the screen. Errors are only logged.
 */
package taldemex.slimlegs.fatburning.stronglegs.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

class BannerAdListener implements d.h.b.a.b.d_2 {
    final BannerAdManager manager;

    BannerAdListener(BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(Context context, View view) {
        Log.e("ad_log", "Admob  onAdLoad");
        if (view != null) {
            this.manager.currentView = view;

            if (this.manager.container != null) {
                if (context instanceof Activity) {
                    this.manager.showAd((Activity) context, this.manager.container);
                }

            }
        }
    }

    @Override
    public void a(Context context, d.h.b.a.b_2 error) {
        Log.e("ad_log", "Admob  onAdLoadFailed:"+error.toString());
    }

    @Override
    public void a(Context context) {
    }
}
