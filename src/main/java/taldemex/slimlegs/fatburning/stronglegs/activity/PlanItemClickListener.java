/*
 * Handles a tap on a plan row. It logs the choice and saves the row position as the level. It then
 * either opens the full exercise list, or marks the row as the current level, schedules the
 * activity to finish after 150 ms through its handler, tracks the pick and rebinds the rows.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.AppUtils;

import taldemex.slimlegs.fatburning.stronglegs.mytraining.AllExerciseActivity;

class PlanItemClickListener implements View.OnClickListener {
    final ExercisePlanActivity activity;
    final int position;

    PlanItemClickListener(ExercisePlanActivity exercisePlanActivity, int i) {
        this.activity = exercisePlanActivity;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        Analytics.selectContent(this.activity, "allPlan", "position:" + this.position);
        // The position is saved before the branch, so the exercise-list path records it too.
        AppUtils.saveTagLevelPos(this.activity, this.position);
        // Position 4 opens the exercise list only when it is not already selected and no training
        // exists yet; otherwise it is selected like any other.
        if (this.position == 4 && this.position != this.activity.currentLevel && !this.activity.hasMyTraining) {
            this.activity.startActivity(new Intent(this.activity, AllExerciseActivity.class));
            return;
        }
        this.activity.currentLevel = this.position;
        // The finish message arrives 150 ms later, after bindItems below has already rebound the
        // rows with the new current level.
        this.activity.mHandler.sendEmptyMessageDelayed(this.activity.msgFinish, 150);
        AnalyticsUtils.trackEvent(this.activity, "勋章", "选择PLAN", "" + this.position);
        this.activity.bindItems();
    }
}
