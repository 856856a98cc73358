/*
 * Builds a WebVideoPlayer from the workout description. When the player is supported, the fragment
 * finishes with code 5; otherwise the fragment pauses and the video opens through openInYoutube.
 */
package app.exercise;

import android.view.View;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.WebVideoPlayer;

class SkipClickListener implements View.OnClickListener {
	final ExerciseFragment fragment;

	SkipClickListener(ExerciseFragment exerciseFragment) {
		fragment = exerciseFragment;
	}

	public void onClick(View view) {
		if (!fragment.isAdded() || BLDoActionActivity.workoutState == null) {
			return;
		}

		WebVideoPlayer webVideoPlayer = new WebVideoPlayer(fragment.getActivity(), BLDoActionActivity.workoutState.description);
		if (webVideoPlayer.isSupported()) {
			fragment.finishWithCode(5);
		} else {
			fragment.showPauseView();
			webVideoPlayer.openInYoutube();
		}
    }
}
