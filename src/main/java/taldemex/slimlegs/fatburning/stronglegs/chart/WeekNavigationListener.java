/*
 * Calories chart version of CycleNavigationListener. a() moves startTime through startOfNextYear
 * and reloads at position 0, d() moves it through startOfLastDecember and reloads at 400, and b()
 * and c() do nothing.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class WeekNavigationListener implements d.b.a.a.g.c_2 {

    final CaloriesChartFragment fragment;

    WeekNavigationListener(CaloriesChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.startTime = fragment.startOfNextYear(fragment.startTime);
        fragment.loadData(fragment.startTime, new ZeroRangeCallback(this));
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        fragment.startTime = fragment.startOfLastDecember(fragment.startTime);
        fragment.loadData(fragment.startTime, new DefaultRangeCallback(this));
    }
}
