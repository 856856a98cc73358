/*
 * Records whether the result ad was shown as the celebration flag. When it was not shown, the
 * celebration stops right away instead of waiting for a close.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import app.result.ad.ResultAdManager;

class ResultAdStateCallback implements ResultAdManager.ShowCallback {
    final ExerciseResultActivity activity;

    ResultAdStateCallback(ExerciseResultActivity exerciseResultActivity) {
        this.activity = exerciseResultActivity;
    }

    @Override
    public void onResult(boolean isShow) {
        this.activity.hasCelebrated = isShow;
        if (!this.activity.hasCelebrated) {
            this.activity.stopCelebration();
        }
    }
}
