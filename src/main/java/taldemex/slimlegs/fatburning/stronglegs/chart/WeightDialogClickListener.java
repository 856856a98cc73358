/*
 * On click, opens a WeightSetDialog with WeightDialogDismissListener attached, then sets
 * BaseApp.weightDialogShown after showing it.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

import taldemex.slimlegs.fatburning.stronglegs.base.BaseApp;
import app.common.ui.SafeClickListener;
import taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog.WeightSetDialog;

class WeightDialogClickListener extends SafeClickListener {

    final WeightChartFragment fragment;

    WeightDialogClickListener(WeightChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        // Skips the click while the fragment is detached, because getActivity would then return
        // null and no dialog could be built.
        if (!fragment.isAdded()) {
            return;
        }
        final WeightSetDialog dialog = new WeightSetDialog(fragment.getActivity(), fragment);
        dialog.setCallback(new WeightDialogDismissListener(this));
        dialog.show();
        BaseApp.weightDialogShown = true;
    }
}
