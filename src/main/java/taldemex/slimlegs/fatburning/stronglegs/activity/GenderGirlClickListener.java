/*
 * Handles a tap on the girl option: the gender screen is redrawn as gender 2 first, then 2 is
 * saved under user_gender through putIntAsync.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

/**
 * 【onClick】
 *
 *  男 女 性别选择按钮，点击事件的实现方法。
 */
class GenderGirlClickListener implements View.OnClickListener {

    final StartSelectGenderActivity activity;
    GenderGirlClickListener(StartSelectGenderActivity startSelectGenderActivity) {
        this.activity = startSelectGenderActivity;
    }

    @Override
    public void onClick(View view) {
        activity.selectGender(2);
        ThirtyDayPrefs.putIntAsync(activity, "user_gender", 2);
    }

}
