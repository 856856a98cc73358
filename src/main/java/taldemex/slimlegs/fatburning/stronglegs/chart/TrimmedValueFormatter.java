/*
 * Drops a trailing .0 from whole weight values by comparing the float with its rounded int: 70.0
 * becomes 70, while 70.5 stays 70.5.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

class TrimmedValueFormatter implements d.b.a.a.i.k {

    final WeightChartFragment fragment;

    TrimmedValueFormatter(WeightChartFragment fragment) {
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
