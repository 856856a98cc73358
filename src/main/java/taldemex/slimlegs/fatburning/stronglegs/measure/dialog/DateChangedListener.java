/*
 * Receives date changes from the birth date picker and ignores them. SaveButtonListener reads the
 * chosen date straight from the picker when Save is pressed.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.widget.DatePicker;

class DateChangedListener implements DatePicker.OnDateChangedListener {
   final GenderBirthdayDialog dialog;

   DateChangedListener(GenderBirthdayDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onDateChanged(DatePicker picker, int year, int month, int dayOfMonth) {
   }
}
