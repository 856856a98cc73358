/*
 * Runs after CycleNavigationListener.d() reloads the chart. It scrolls to lastDayIndex, or to 400
 * when that index is -1, and reports the chosen index to checkScrollPosition. Example: a
 * lastDayIndex of 210 scrolls to 210 and checks 210.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class MaxRangeCallback implements WeightChartFragment.DataLoadListener {

    final CycleNavigationListener owner;

    MaxRangeCallback(CycleNavigationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDataLoaded() {

        final int pos = owner.fragment.lastDayIndex;
        int newPos;
        if (pos != -1) {
            owner.fragment.scrollToDayIndex(owner.fragment.lastDayIndex);
            newPos = owner.fragment.lastDayIndex;
        } else {
            owner.fragment.scrollToDayIndex(400);
            newPos = 400;
        }
        owner.fragment.checkScrollPosition(newPos);

    }
}
