/*
 * Logs an analytics click for the current-month label, then asks the history activity it holds to
 * open its date picker.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

import app.analytics.EventTracker;

class CurrentMonthClickListener implements View.OnClickListener {

    final LWHistoryActivity activity;

    CurrentMonthClickListener(LWHistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.sendClick(activity, "LWHistoryActivity-点击当前月份");
        activity.showDatePicker();
    }
}
