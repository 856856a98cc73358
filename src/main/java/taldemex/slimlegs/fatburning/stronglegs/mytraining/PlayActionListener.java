/*
 * Plays the current action's video from the details screen. It takes a URL from
 * AppUtils.getLevelDescription. When WebVideoPlayer supports it, it starts BLDoActionActivity with
 * a one-item list built from the action, and otherwise it opens the URL in YouTube. An empty URL
 * does nothing.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.WebVideoPlayer;

import java.util.ArrayList;

import workout.model.ExerciseItem;

class PlayActionListener implements View.OnClickListener {
    final MyTrainingDetailsActivity activity;

    PlayActionListener(MyTrainingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String videoUrl = AppUtils.getLevelDescription(this.activity, this.activity.action.actionId);
        if (!TextUtils.isEmpty(videoUrl)) {
            WebVideoPlayer player = new WebVideoPlayer(this.activity, videoUrl);
            if (player.isSupported()) {
                Intent intent = new Intent(this.activity, BLDoActionActivity.class);
                BLDoActionActivity.clearState();
                // The list holds one ExerciseItem with the action's id and unit, and its current
                // count as time.
                ArrayList list = new ArrayList();
                ExerciseItem item = new ExerciseItem();
                item.actionId = this.activity.action.actionId;
                item.unit = this.activity.action.unit;
                // This is the count as shown, not yet saved, and per side for each-side exercises.
                item.time = this.activity.action.count;
                list.add(item);
                intent.putExtra(BLDoActionActivity.EXTRA_ACTION_LIST, list);
                intent.putExtra(BLDoActionActivity.EXTRA_IS_STRETCH, false);
                intent.putExtra(BLDoActionActivity.EXTRA_ONLY_VIDEO_DAY, 0);
                this.activity.startActivity(intent);
            } else {
                player.openInYoutube();
            }
        }

    }
}
