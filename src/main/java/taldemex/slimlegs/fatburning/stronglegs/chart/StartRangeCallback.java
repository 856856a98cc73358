/*
 * Once weight data loads, scrolls to firstDayIndex, or to 0 when it is -1, and checks the same
 * index. Example: a firstDayIndex of 8 scrolls to 8 and checks 8.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class StartRangeCallback implements WeightChartFragment.DataLoadListener {

    final WeightChartFragment fragment;

    StartRangeCallback(WeightChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded() {
        final int pos = fragment.firstDayIndex;
        int newPos;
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
