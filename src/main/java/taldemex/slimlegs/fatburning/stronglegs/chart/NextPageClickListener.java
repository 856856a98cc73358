/*
 * Moves the day pager forward one page unless it already shows the last day item.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final WorkoutFragment host;

    NextPageClickListener(WorkoutFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the bounds check or the page change is printed and swallowed.
        try {
            if (host.currentDayIndex + 1 <= host.dayItemLists.size() - 1) {
                host.viewPager.setCurrentItem(host.currentDayIndex + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
