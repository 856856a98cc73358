package taldemex.slimlegs.fatburning.stronglegs.chart;

import taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog.WeightSetDialog;

/**
 * Dismiss callback for dialogs opened by WeightDialogClickListener. onDone returns when the
 * fragment is detached and otherwise does no further work.
 */
class WeightDialogDismissListener implements WeightSetDialog.DismissListener {

    final WeightDialogClickListener parent;

    WeightDialogDismissListener(WeightDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        if (!parent.fragment.isAdded()) {
            return;
        }
    }
}
