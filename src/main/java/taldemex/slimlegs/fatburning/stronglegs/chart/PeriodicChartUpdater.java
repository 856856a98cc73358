/*
 * Listener on the calories chart. Its b() loads one more page once the lowest visible X index
 * reaches minIndex, and its a() does nothing.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import com.github.mikephil.charting.charts.CombinedChart;

class PeriodicChartUpdater implements d.b.a.a.g.h {

    final CaloriesChartFragment fragment;

    PeriodicChartUpdater(CaloriesChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {

        // isAdded is false while the fragment is not attached to an activity, and then nothing is
        // loaded.
        if (!fragment.isAdded()) {
            return;
        }
        // Load the next page once the earliest loaded entry comes into view
        if (fragment.chart != null &&
                fragment.chart.getLowestVisibleXIndex() <= fragment.minIndex &&
                fragment.hasMore) {
            // Example: with minIndex 0 and a lowest visible index of 0, page rises by one and the
            // data is rebuilt from labels on this thread. When hasMore is false, no further pages
            // load.
            fragment.page++;

            CombinedChart chart = fragment.chart;
            chart.setData(fragment.buildDataSet(fragment.labels));
            fragment.chart.postInvalidate();
        }
    }
}
