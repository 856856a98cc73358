/*
 * Reacts to the splash ad load result for the bye activity. A failed load finishes the activity at
 * once, and a successful one leaves it open.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.app.Activity;

import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;

class ByeFinishCallback implements SplashAdManager.LoadCallback {
    final ByeActivity activity;

    ByeFinishCallback(ByeActivity byeActivity) {
        this.activity = byeActivity;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            DimenUtils.finishActivity((Activity) this.activity);
        }
    }
}
