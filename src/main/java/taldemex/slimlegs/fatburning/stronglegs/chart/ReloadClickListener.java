/*
 * Opens the fragment's weight dialog through showWeightDialog; the clicked view is ignored.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final WeightChartFragment fragment;

    ReloadClickListener(WeightChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showWeightDialog();
    }
}
