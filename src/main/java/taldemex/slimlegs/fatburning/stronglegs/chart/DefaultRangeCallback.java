/*
 * Runs after d() in WeekNavigationListener reloads the calories chart and moves the chart to
 * position 400. setScrollPosition and updateScrollState get the same value so they agree.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class DefaultRangeCallback implements CaloriesChartFragment.DataLoadCallback {

    final WeekNavigationListener owner;

    DefaultRangeCallback(WeekNavigationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded() {
        owner.fragment.setScrollPosition(400);
        owner.fragment.updateScrollState(400);
    }
}
