/*
 * Moves the day pager back one page; at index 0 the click does nothing.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {
    final WorkoutFragment host;

    PrevPageClickListener(WorkoutFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.currentDayIndex - 1 >= 0) {
            host.viewPager.setCurrentItem(host.currentDayIndex - 1);
        }
    }
}
