/*
 * Interceptor registered with WorkoutManager by BaseApp that passes interstitial load and show
 * requests to the InterstitialAdManager singleton.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import android.app.Activity;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;

import taldemex.slimlegs.fatburning.stronglegs.ads.InterstitialAdManager;

class DoActionAdListener implements BLDoActionActivity.ActivityInterceptor {
  final BaseApp app;

  DoActionAdListener(BaseApp app) {
    this.app = app;
  }

  @Override public void onAdRequest(Activity ctx) {
    InterstitialAdManager.getInstance().loadAd(ctx);
  }

  /**
   * Returns whatever InterstitialAdManager.showAd reports; the wrapper passes the manager's finish
   * event on to the library's callback.
   */
  @Override public boolean showAd(Activity ctx, BLDoActionActivity.ActionCallback callback) {
    return InterstitialAdManager.getInstance()
        .showAd(ctx, new DoActionCallbackWrapper(DoActionAdListener.this, callback));
  }
}
