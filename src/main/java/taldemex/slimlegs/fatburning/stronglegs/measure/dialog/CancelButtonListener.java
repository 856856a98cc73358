/*
 * Handles the profile dialog's negative button. It logs an analytics event, calls onCancel on the
 * dialog's listener if one is set, then dismisses the dialog.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.content.DialogInterface;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class CancelButtonListener implements DialogInterface.OnClickListener {
   final GenderBirthdayDialog dialog;

   CancelButtonListener(GenderBirthdayDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      // The event is logged before the null check, so the click is recorded even when no listener
      // was configured.
      AnalyticsUtils.trackEvent(this.dialog.activity, "性别出生年月输入对话框", "点击CANCEL", "");
      if(this.dialog.listener != null) {
         this.dialog.listener.onCancel();
      }

      this.dialog.dismissSafely();
   }
}
