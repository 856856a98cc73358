/*
 * Runs after WeekNavigationListener.a() reloads the chart. It moves the calories chart to position
 * 0 and updates the scroll state with the same value.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class ZeroRangeCallback implements CaloriesChartFragment.DataLoadCallback {

    final WeekNavigationListener owner;

    ZeroRangeCallback(WeekNavigationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded() {
        owner.fragment.setScrollPosition(0);
        owner.fragment.updateScrollState(0);
    }
}
