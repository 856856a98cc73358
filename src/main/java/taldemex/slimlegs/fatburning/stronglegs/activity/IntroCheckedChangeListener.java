/*
 * When the switch changes, it stores the new checked state with
 * ThirtyDayPrefs.setNoJumpingExercise and then calls refreshData on the activity, so the
 * preference is written before refreshData runs.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.widget.CompoundButton;

import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

class IntroCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LWActionIntroActivity.ActionAdapter parent;

    IntroCheckedChangeListener(LWActionIntroActivity.ActionAdapter a) {
        parent = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ThirtyDayPrefs.setNoJumpingExercise(parent.activity, isChecked);
        parent.activity.refreshData();
    }
}
