/*
 * Answers the confirm dialog. Confirm saves at once when the current plan already has a name;
 * otherwise it asks for a name through the name dialog. Cancel returns to the index screen.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.text.TextUtils;

import taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs.ConfirmDialog.ResourceCallback;
import workout.model.ActionInfo;

class ResourceCheckListener implements ResourceCallback {
    final MyTrainingActionIntroActivity activity;

    ResourceCheckListener(MyTrainingActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ActionInfo plan = MyTrainingActionIntroActivity.currentPlan;
        if (plan != null) {
            // A null plan and an empty name both lead to the name dialog.
            if (!TextUtils.isEmpty(plan.name)) {
                this.activity.saveTraining(true);
                return;
            }
        }

        this.activity.showNameDialog();
    }

    @Override
    public void onCancel() {
        this.activity.backToIndex();
    }
}
