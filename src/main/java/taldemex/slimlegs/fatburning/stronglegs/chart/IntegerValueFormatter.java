/*
 * Formats chart values as whole numbers by casting to int, which truncates toward zero: 7.9 gives
 * 7 and -2.7 gives -2.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class IntegerValueFormatter implements d.b.a.a.i.k {

    final CaloriesChartFragment fragment;

    IntegerValueFormatter(CaloriesChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String a(float value) {
        return String.valueOf((int) value);
    }
}
