/*
 * Runs after CycleNavigationListener.a() reloads the chart. It scrolls to firstDayIndex, or to 0
 * when that index is -1, and reports the chosen index to checkScrollPosition. Example: a
 * firstDayIndex of 5 scrolls to 5 and checks 5.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class MinRangeCallback implements WeightChartFragment.DataLoadListener {

    final CycleNavigationListener owner;

    MinRangeCallback(CycleNavigationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDataLoaded() {

        final int pos = owner.fragment.firstDayIndex;
        int newPos;
        if (pos != -1) {
            owner.fragment.scrollToDayIndex(owner.fragment.firstDayIndex);
            newPos = owner.fragment.firstDayIndex;
        } else {
            owner.fragment.scrollToDayIndex(0);
            newPos = 0;
        }
        owner.fragment.checkScrollPosition(newPos);

    }
}
