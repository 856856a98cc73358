/*
 * Shows a typed or stored number with at most two decimals and no trailing zeros, so "70.0"
 * becomes "70" and "65.456" becomes "65.46". Text that is not a number is returned unchanged.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import java.math.BigDecimal;

class DecimalFormatter {
    static String format(String value) {
        try {
            BigDecimal number = new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            return number.toPlainString();
        } catch (Exception e) {
            return value;
        }
    }
}
