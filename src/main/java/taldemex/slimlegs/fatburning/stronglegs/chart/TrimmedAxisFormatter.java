/*
 * Drops a trailing .0 from whole values by comparing the float with its rounded int: 3.0 becomes
 * 3, while 3.5 stays 3.5.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class TrimmedAxisFormatter implements d.b.a.a.i.k {

    final CaloriesChartFragment fragment;

    TrimmedAxisFormatter(CaloriesChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String a(float value) {
        if (value == Math.round(value)) {
            return String.valueOf(Math.round(value));
        }
        return String.valueOf(value);
    }
}
