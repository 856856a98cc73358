/*
 * Splits a height in inches into whole feet and the remaining inches for the ft + in display.
 * The unit conversions themselves are in com.cylalor.thirtydaylib.utils.UnitConverter.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.unit;

import androidx.core.util.Pair;

import java.math.BigDecimal;

public class UnitConverter {
    /**
     * The remaining inches are rounded half-up to one decimal, so 70.0 gives 5 ft 10.0 in. A
     * remainder that rounds up to 12 becomes one more foot.
     */
    public static Pair<Integer, Double> toFeetInches(double inches) {
        int feet = (int) (inches / 12);
        double rest = new BigDecimal(inches - feet * 12).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (rest >= 12) {
            feet++;
            rest = 0;
        }
        return new Pair<>(feet, rest);
    }
}
