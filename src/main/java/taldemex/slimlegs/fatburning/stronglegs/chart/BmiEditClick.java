/*
 * Debounced click handler: it logs an analytics event, then asks the reports fragment to show its
 * weight and height dialog with focus target 1.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import taldemex.slimlegs.fatburning.stronglegs.common.SafeClickListener;

class BmiEditClick extends SafeClickListener {
    final ReportsFragment fragment;

    BmiEditClick(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (fragment.getActivity() != null) {
            AnalyticsUtils.trackEvent(fragment.getActivity(), "LWCalendarActivity",
                    "\u70b9\u51fb\u7f16\u8f91bmi", "");
        }
        // This runs even when the fragment is detached, because showHeightEditDialog checks for an
        // activity itself.
        fragment.showHeightEditDialog(1);
    }
}
