/*
 * On click, it reads whether the description is currently visible and passes that flag to
 * holder.setExpanded. It then saves the same flag for the activity's action type with
 * ThirtyDayPrefs.setInstructionUpWorkoutType.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

class IntroToggleClickListener implements View.OnClickListener {
    final LWActionIntroActivity.InstructionHeaderHolder holder;
    final LWActionIntroActivity activity;

    IntroToggleClickListener(LWActionIntroActivity.InstructionHeaderHolder h, LWActionIntroActivity act) {
        holder = h;
        activity = act;
    }

    @Override
    public void onClick(View v) {
        boolean expanded = holder.descText.getVisibility() == View.VISIBLE;
        holder.setExpanded(expanded);
        ThirtyDayPrefs.setInstructionUpWorkoutType(activity, activity.actionType, expanded);
    }
}
