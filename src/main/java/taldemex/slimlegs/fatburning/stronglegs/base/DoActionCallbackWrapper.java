/*
 * Adapts the interstitial manager's finish event to the workout library's action callback.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;

import taldemex.slimlegs.fatburning.stronglegs.ads.InterstitialAdManager;

class DoActionCallbackWrapper implements InterstitialAdManager.InterstitialCallback {
  final DoActionAdListener outer;
  final BLDoActionActivity.ActionCallback callback;

  DoActionCallbackWrapper(DoActionAdListener outer, BLDoActionActivity.ActionCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  /**
   * A null callback is allowed; in that case the finish event is simply dropped.
   */
  @Override public void onFinished() {
    if (callback != null) {
      callback.onAdFinished();
    }
  }
}
