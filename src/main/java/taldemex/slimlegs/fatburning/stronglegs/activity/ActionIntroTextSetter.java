/*
 * Fills the bound description view with the title string for the activity's current action type,
 * looked up through DimenUtils.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.res.Resources;
import android.widget.TextView;

import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;

class ActionIntroTextSetter implements LWActionIntroActivity.OnDescriptionBoundListener {
    final LWActionIntroActivity activity;

    ActionIntroTextSetter(LWActionIntroActivity lWActionIntroActivity) {
        this.activity = lWActionIntroActivity;
    }

    @Override
    public void onDescriptionBound(TextView textView) {
        // A null view is ignored, and an action type with no matching string resource is only
        // logged, leaving the text unchanged.
        if (textView != null) {
            try {
                textView.setText(this.activity.getResources().getString(DimenUtils.getActionTitleRes(this.activity.actionType)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
