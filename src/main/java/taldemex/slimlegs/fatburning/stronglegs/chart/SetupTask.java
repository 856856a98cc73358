/*
 * Callback that, once its action completes, makes the reports fragment build its views through
 * setupViews.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import com.cylalor.thirtydaylib.utils.callback.ActionCallback;

class SetupTask extends ActionCallback {
    final ReportsFragment owner;

    SetupTask(ReportsFragment fragment) {
        owner = fragment;
    }

    @Override
    protected void onComplete() {
        owner.setupViews();
    }
}
