/*
 * Debounced click handler for the height edit button: it logs an analytics event, then opens the
 * reports fragment's weight and height dialog with focus target 1.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import taldemex.slimlegs.fatburning.stronglegs.common.SafeClickListener;

class HeightEditAltClick extends SafeClickListener {
    final ReportsFragment fragment;

    HeightEditAltClick(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Tracking needs a context, so it is skipped while the fragment is detached.
        if (fragment.getActivity() != null) {
            AnalyticsUtils.trackEvent(fragment.getActivity(), "LWCalendarActivity",
                    "\u70b9\u51fb\u7f16\u8f91height", "");
        }
        fragment.showHeightEditDialog(1);
    }
}
