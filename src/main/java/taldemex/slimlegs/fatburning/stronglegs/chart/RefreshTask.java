/*
 * Callback that, once its action completes, makes the reports fragment reload its data through
 * refreshData.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import com.cylalor.thirtydaylib.utils.callback.ActionCallback;

class RefreshTask extends ActionCallback {
    final ReportsFragment owner;

    RefreshTask(ReportsFragment fragment) {
        owner = fragment;
    }

    @Override
    protected void onComplete() {
        owner.refreshData();
    }
}
