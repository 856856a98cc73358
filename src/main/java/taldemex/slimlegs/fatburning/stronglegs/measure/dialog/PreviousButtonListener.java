/*
 * Handles the dialog's neutral button. It logs an analytics event, calls onPrevious on the
 * dialog's listener if one is set, and always dismisses the dialog afterwards.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.content.DialogInterface;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class PreviousButtonListener implements DialogInterface.OnClickListener {
   final GenderBirthdayDialog dialog;

   PreviousButtonListener(GenderBirthdayDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      AnalyticsUtils.trackEvent(this.dialog.activity, "性别出生年月输入对话框", "点击PREVIOUS", "");
      if(this.dialog.listener != null) {
         this.dialog.listener.onPrevious();
      }

      this.dialog.dismissSafely();
   }
}
