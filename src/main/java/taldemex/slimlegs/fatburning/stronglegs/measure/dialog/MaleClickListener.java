/*
 * Selects male in the gender/birth date dialog. It logs an analytics event, stores code 1 in the
 * dialog's shared gender field, then redraws both gender toggles.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class MaleClickListener implements View.OnClickListener {
   final GenderBirthdayDialog dialog;

   MaleClickListener(GenderBirthdayDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      AnalyticsUtils.trackEvent(this.dialog.activity, "性别出生年月输入对话框", "点击性别", "MALE");
      this.dialog.gender = 1;
      this.dialog.updateGenderButtons();
   }
}
