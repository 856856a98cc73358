/*
 * Hook that starts loading a result-page ad when the workout screen's ad is dismissed.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import android.app.Activity;

import app.result.ad.ResultAdManager;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;

class DoActionStartListener implements BLDoActionActivity.ActivityHook {
  final BaseApp app;

  DoActionStartListener(BaseApp app) {
    this.app = app;
  }

  @Override public void onAdDismiss(Activity ctx) {
    // The listener is set before loadAd so that the load outcome is reported to this new
    // OnceCallback.
    ResultAdManager.getInstance().setListener(new OnceCallback(this));
    ResultAdManager.getInstance().loadAd(ctx);
  }
}
