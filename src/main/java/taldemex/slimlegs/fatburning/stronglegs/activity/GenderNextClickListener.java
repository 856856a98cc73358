/*
 * Handles the next button on the gender screen: it moves to plan selection only after a gender has
 * been chosen, and earlier taps do nothing.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

/**
 * 【onClick】
 *
 *  性别选择界面，点击下一步的事件
 */
class GenderNextClickListener implements View.OnClickListener {

    final StartSelectGenderActivity activity;
    GenderNextClickListener(StartSelectGenderActivity startSelectGenderActivity) {
        this.activity = startSelectGenderActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.genderSelected) {
            activity.goToPlanSelect();
        }
    }

}
