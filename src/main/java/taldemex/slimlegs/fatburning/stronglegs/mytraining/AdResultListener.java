/*
 * Handles the splash ad's load result. When no ad was shown, training starts at once. When an ad
 * was shown, this only logs, so training has to be started elsewhere.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.util.Log;

import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;

class AdResultListener implements SplashAdManager.LoadCallback {
    final MyTrainingActionIntroActivity activity;

    AdResultListener(MyTrainingActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean shown) {
        if (!shown) {
            this.activity.startTraining();
        } else {
            Log.e("----full ad---", "--splash--");
        }

    }
}
