/*
 * Runnable that scrolls the reports fragment's scroll view back up to the top when it runs.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

class ScrollToTopTask implements Runnable {
    final ReportsFragment owner;

    ScrollToTopTask(ReportsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.scrollView.fullScroll(View.FOCUS_UP);
    }
}
