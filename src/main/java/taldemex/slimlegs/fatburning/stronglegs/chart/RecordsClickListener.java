/*
 * Click handler for the reports screen: each click logs an analytics event, but only while the
 * fragment is attached, and then always asks the fragment to open the history screen.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import app.common.ui.SafeClickListener;

class RecordsClickListener extends SafeClickListener {
    final ReportsFragment owner;

    RecordsClickListener(ReportsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        // getActivity() is null after detach, so tracking is skipped then, but openHistory is
        // still called.
        if(owner.getActivity() != null){
            AnalyticsUtils.trackEvent(owner.getActivity(), "LWCalendarActivity", "点击records", "");
        }
        owner.openHistory();
    }
}
