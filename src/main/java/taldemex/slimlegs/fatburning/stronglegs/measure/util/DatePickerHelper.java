/*
 * Shared set-up for the birthday and date DatePickers: spinner look without the calendar view,
 * and no date after today.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.util;

import android.app.Activity;
import android.widget.DatePicker;

public class DatePickerHelper {
    public static void styleDatePicker(Activity activity, DatePicker datePicker) {
        if (datePicker == null) {
            return;
        }
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
    }

    // A birth date or a logged day cannot lie in the future.
    public static void adjustDatePicker(DatePicker datePicker) {
        if (datePicker == null) {
            return;
        }
        datePicker.setMaxDate(System.currentTimeMillis());
    }
}
