/*
 * Takes the name entered in the rename dialog. When no plan is current, it creates one through
 * TrainingPlanStore and keeps the returned id in a new ActionInfo. It then sets the name and saves
 * with saveTraining(true). An empty id aborts without saving and leaves currentPlan null.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.text.TextUtils;

import taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs.RenameDialog.AudioPathCallback;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore;
import workout.model.ActionInfo;

class AudioFileReadyListener implements AudioPathCallback {
    final MyTrainingActionIntroActivity activity;

    AudioFileReadyListener(MyTrainingActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRename(String planName) {
        if (MyTrainingActionIntroActivity.currentPlan == null) {
            String planId = TrainingPlanStore.createPlan(this.activity, planName);
            if (TextUtils.isEmpty(planId)) {
                return;
            }

            MyTrainingActionIntroActivity.currentPlan = new ActionInfo();
            MyTrainingActionIntroActivity.currentPlan.planId = planId;
        }

        // An existing plan keeps its id and only gets the new name.
        MyTrainingActionIntroActivity.currentPlan.name = planName;
        this.activity.saveTraining(true);
    }
}
