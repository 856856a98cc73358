/*
 * Debounced click handler for the height row; it logs the same event as the height button and
 * opens the same dialog with focus target 1.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import taldemex.slimlegs.fatburning.stronglegs.common.SafeClickListener;

class HeightEditClick extends SafeClickListener {
    final ReportsFragment fragment;

    HeightEditClick(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (fragment.getActivity() != null) {
            AnalyticsUtils.trackEvent(fragment.getActivity(), "LWCalendarActivity",
                    "\u70b9\u51fb\u7f16\u8f91height", "");
        }
        // The dialog call does its own activity check.
        fragment.showHeightEditDialog(1);
    }
}
