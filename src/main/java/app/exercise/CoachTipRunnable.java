/*
 * Speaks the workout's current spoken tip when coach tips are enabled, and keeps the speaking flag
 * raised until a CoachTipDoneCallback sees that tip finish.
 */
package app.exercise;

import android.text.TextUtils;

import app.speech.tts.engine.SpeakItem;
import app.speech.tts.engine.TtsManager;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

class CoachTipRunnable implements Runnable {

	final ExerciseFragment fragment;

	CoachTipRunnable(ExerciseFragment exerciseFragment) {
		fragment = exerciseFragment;
	}

	@Override
	public void run() {
		try {
			if (!fragment.isActive()) {
				return;
			}
			if (ThirtyDayPrefs.getBoolean2(fragment.getActivity(), "enable_coach_tip", true)) {
				// A missing state or an empty tip returns before speaking is set, so the flag is
				// never raised with nothing queued.
				if (BLDoActionActivity.workoutState == null ||
						TextUtils.isEmpty(BLDoActionActivity.workoutState.speakTip)) {
					return;
				}
				String coachTip = BLDoActionActivity.workoutState.speakTip;
				fragment.speaking = true;
				TtsManager.getInstance().speak(fragment.getActivity(), new SpeakItem(fragment.normalize(coachTip)), true, new CoachTipDoneCallback(this, coachTip), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
