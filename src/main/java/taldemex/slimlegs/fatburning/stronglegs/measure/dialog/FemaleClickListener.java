/*
 * Selects female in the gender/birth date dialog. It logs an analytics event, stores code 2 in the
 * dialog's shared gender field, then redraws both gender toggles.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class FemaleClickListener implements View.OnClickListener {
   final GenderBirthdayDialog dialog;

   FemaleClickListener(GenderBirthdayDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      AnalyticsUtils.trackEvent(this.dialog.activity, "性别出生年月输入对话框", "点击性别", "FEMALE");
      this.dialog.gender = 2;
      this.dialog.updateGenderButtons();
   }
}
