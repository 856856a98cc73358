/*
 * Moves the weight chart's today between year ranges and reloads it. a() advances today through
 * startOfNextYear and lands on the first data day, d() moves it back through startOfLastDecember
 * and lands on the last one, and b() and c() do nothing.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class CycleNavigationListener implements d.b.a.a.g.c_2 {

    final WeightChartFragment fragment;

    CycleNavigationListener(WeightChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.today = fragment.startOfNextYear(fragment.today);
        fragment.loadChart(fragment.today, new MinRangeCallback(this));
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        fragment.today = fragment.startOfLastDecember(fragment.today);
        fragment.loadChart(fragment.today, new MaxRangeCallback(this));

    }
}
