/*
 * Handles the start button by logging an exercise-start event, then asking the activity to check
 * storage permission with the text that explains the media permission.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

import app.common.ui.SafeClickListener;

import com.cylalor.thirtydaylib.utils.AppUtils;

import app.analytics.EventTracker;
import taldemex.slimlegs.fatburning.stronglegs.R;

class ActionIntroStartClickListener extends SafeClickListener {
    final LWActionIntroActivity activity;

    ActionIntroStartClickListener(LWActionIntroActivity lWActionIntroActivity) {
        this.activity = lWActionIntroActivity;
    }

    @Override
    public void onSafeClick(View view) {
        // The label is the saved level position, a dash, then the day position plus one, so level
        // 2 at day index 0 logs "2-1".
        EventTracker.sendExerciseStart(this.activity, AppUtils.getTagLevelPos(this.activity) + "-" + (AppUtils.getTagDayPos(this.activity) + 1));
        this.activity.checkStoragePermission(this.activity.getString(R.string.td_permission_explained_text_tts_needs_media));
    }
}
