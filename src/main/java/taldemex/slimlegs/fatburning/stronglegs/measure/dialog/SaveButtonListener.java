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
         // Calendar starts at the current time, so every time field is cleared to give local
         // midnight. Month is zero-based in both DatePicker and Calendar.
         Calendar cal = Calendar.getInstance();
         cal.set(1, this.dialog.datePicker.getYear());
         cal.set(2, this.dialog.datePicker.getMonth());
         cal.set(5, this.dialog.datePicker.getDayOfMonth());
         cal.set(11, 0);
         cal.set(12, 0);
         cal.set(13, 0);
         cal.set(14, 0);
         this.dialog.listener.onDateSelected(this.dialog.gender, cal.getTimeInMillis());
      }

      this.dialog.dismissSafely();
   }
}
