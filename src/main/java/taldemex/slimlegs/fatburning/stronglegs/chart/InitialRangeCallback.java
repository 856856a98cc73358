/*
 * Once weight data loads, scrolls to firstDayIndex, or to index 0 when it holds the -1 sentinel.
 * It then passes the chosen index to checkScrollPosition.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class InitialRangeCallback implements WeightChartFragment.DataLoadListener {

    final WeightChartFragment fragment;

    InitialRangeCallback(WeightChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded() {
        final int pos = fragment.firstDayIndex;
        int newPos;
        // Example: a firstDayIndex of 12 scrolls to 12 and checks 12, and -1 falls back to 0.
        if (pos != -1) {
            fragment.scrollToDayIndex(fragment.firstDayIndex);
            newPos = fragment.firstDayIndex;
        } else {
            fragment.scrollToDayIndex(0);
            newPos = 0;
        }
        fragment.checkScrollPosition(newPos);

    }
}
