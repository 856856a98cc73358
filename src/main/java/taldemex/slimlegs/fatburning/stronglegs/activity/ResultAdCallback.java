/*
 * Listens to the result-screen ad. Load and failure events do nothing, while closing the ad clears
 * the celebration flag and stops the celebration.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import app.result.ad.ResultAdManager;

class ResultAdCallback implements ResultAdManager.AdListener {
    final ExerciseResultActivity activity;

    ResultAdCallback(ExerciseResultActivity exerciseResultActivity) {
        this.activity = exerciseResultActivity;
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onClosed() {
        this.activity.hasCelebrated = false;
        this.activity.stopCelebration();
    }
}
