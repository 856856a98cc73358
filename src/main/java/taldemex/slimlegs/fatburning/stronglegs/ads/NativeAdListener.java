/*
 * Callback for NativeAdManager's request list. Unlike the banner listener, it calls showAd
 * whenever a container is set and the context is an Activity, even when the view is null. In that
 * case showAd works with whatever currentView the manager already has.
 */
package taldemex.slimlegs.fatburning.stronglegs.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class NativeAdListener implements d.h.b.a.b.d_2 {
    final NativeAdManager manager;

    NativeAdListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(Context context, View view) {
        if (view != null) {
            this.manager.currentView = view;
        }

        if (this.manager.container != null) {
            if (context instanceof Activity) {
                this.manager.showAd((Activity) context, this.manager.container);
            }

        }
    }

    @Override
    public void a(Context context, d.h.b.a.b_2 error) {

    }

    @Override
    public void a(Context context) {

    }
}
