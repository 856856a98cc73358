/*
 * Starts the training on the intro screen once the splash ad is closed.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;

class AdCloseListener implements SplashAdManager.CloseCallback {
    final MyTrainingActionIntroActivity activity;

    AdCloseListener(MyTrainingActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        this.activity.startTraining();
    }
}
