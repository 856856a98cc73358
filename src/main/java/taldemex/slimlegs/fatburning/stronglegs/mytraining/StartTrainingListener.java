/*
 * Handles the start button. It sends a start event tagged "MyTraining", logs the number of
 * selected actions, then hands off to startTrainingWithAd.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.view.View;

import app.analytics.EventTracker;

class StartTrainingListener implements View.OnClickListener {
    final MyTrainingActionIntroActivity activity;

    StartTrainingListener(MyTrainingActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.sendExerciseStart(this.activity, "MyTraining");
        // A null list skips only the count event; training still starts.
        if (MyTrainingActionIntroActivity.selectedActions != null) {
            EventTracker.logEvent(this.activity, "mytraining_start", "" + MyTrainingActionIntroActivity.selectedActions.size());
        }

        this.activity.startTrainingWithAd();
    }
}
