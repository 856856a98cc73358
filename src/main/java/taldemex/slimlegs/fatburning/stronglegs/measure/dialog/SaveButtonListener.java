/*
 * Handles the Save button by turning the picker's date and the chosen gender code into a listener
 * callback, then dismissing the dialog. The analytics event and the dismissal happen whether or
 * not a listener exists.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.content.DialogInterface;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import java.util.Calendar;

class SaveButtonListener implements DialogInterface.OnClickListener {
   final GenderBirthdayDialog dialog;

   SaveButtonListener(GenderBirthdayDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      AnalyticsUtils.trackEvent(this.dialog.activity, "性别出生年月输入对话框", "点击SAVE", "");
      if(this.dialog.listener != null) {
         // Builds the picked date at local midnight. DatePicker months are zero-based like
         // Calendar.MONTH, so they pass straight through. Zeroing the time fields means two saves
         // of the same day give the same millis.
         Calendar cal = Calendar.getInstance();
         cal.set(Calendar.YEAR, this.dialog.datePicker.getYear());
         cal.set(Calendar.MONTH, this.dialog.datePicker.getMonth());
         cal.set(Calendar.DAY_OF_MONTH, this.dialog.datePicker.getDayOfMonth());
         cal.set(Calendar.HOUR_OF_DAY, 0);
         cal.set(Calendar.MINUTE, 0);
         cal.set(Calendar.SECOND, 0);
         cal.set(Calendar.MILLISECOND, 0);
         this.dialog.listener.onDateSelected(this.dialog.gender, cal.getTimeInMillis());
      }

      this.dialog.dismissSafely();
   }
}
