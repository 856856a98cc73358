/*
 * Answers a dialog: confirm saves again with saveTraining(true) and cancel calls backToIndex. It
 * never asks for a plan name.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs.ConfirmDialog.ResourceCallback;

class ResourceRetryListener implements ResourceCallback {
    final MyTrainingActionIntroActivity activity;

    ResourceRetryListener(MyTrainingActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.saveTraining(true);
    }

    @Override
    public void onCancel() {
        this.activity.backToIndex();
    }
}
