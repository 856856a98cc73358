/*
 * Click handler for the reports screen: each click logs an analytics event, but only while the
 * fragment is attached, and then always asks the fragment to open the history screen.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import app.common.ui.SafeClickListener;

class CalendarClickListener extends SafeClickListener {
    final ReportsFragment owner;

    CalendarClickListener(ReportsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        // getActivity() is null once the fragment is detached, so the event is skipped then, while
        // openHistory still runs.
        if(owner.getActivity() != null){
            AnalyticsUtils.trackEvent(owner.getActivity(), "LWCalendarActivity", "点击records", "");
        }
        owner.openHistory();
    }
}
