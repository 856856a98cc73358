/*
 * Handles a tap on the boy option: the gender screen is redrawn as gender 1 first, then 1 is saved
 * under user_gender through putIntAsync.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

/**
* 【onClick】
*
*  男 女 性别选择按钮，点击事件的实现方法。
*/
class GenderBoyClickListener implements View.OnClickListener {

    final StartSelectGenderActivity activity;
    GenderBoyClickListener(StartSelectGenderActivity startSelectGenderActivity) {
        this.activity = startSelectGenderActivity;
    }

    @Override
    public void onClick(View view) {
        activity.selectGender(1);
        ThirtyDayPrefs.putIntAsync(activity, "user_gender", 1);
    }
}
