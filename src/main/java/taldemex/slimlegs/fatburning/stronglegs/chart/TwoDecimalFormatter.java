/*
 * Formats weight values with exactly two decimals, so 72.4 becomes 72.40. Locale.ENGLISH keeps a
 * decimal point whatever the device locale is.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import java.util.Locale;

class TwoDecimalFormatter implements d.b.a.a.i.k {

    final WeightChartFragment fragment;

    TwoDecimalFormatter(WeightChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String a(float value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }
}
