/*
 * Plain, non-debounced click handler for the week calendar: it logs an analytics event, then opens
 * the workout history screen through the reports fragment.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class RecordsClick implements View.OnClickListener {
    final ReportsFragment fragment;

    RecordsClick(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            AnalyticsUtils.trackEvent(fragment.getActivity(), "LWCalendarActivity",
                    "\u70b9\u51fbrecords", "");
        }
        fragment.openHistory();
    }
}
