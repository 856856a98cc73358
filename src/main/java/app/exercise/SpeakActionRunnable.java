/*
 * Shows the current coach tip when coach tips are enabled and the workout is past its start;
 * isActive is checked first so that the later state reads are protected.
 */
package app.exercise;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

class SpeakActionRunnable implements Runnable {
	final ExerciseFragment fragment;

	SpeakActionRunnable(ExerciseFragment exerciseFragment) {
		fragment = exerciseFragment;
	}

	@Override
	public void run() {
		if (!fragment.isActive()) {
			return;
		}
		if (!ThirtyDayPrefs.getBoolean2(fragment.getActivity(), "enable_coach_tip", true)) {
			return;
		}
		if (BLDoActionActivity.workoutState.isAtStart()) {
			return;
		}
		fragment.showCoachTip(BLDoActionActivity.workoutState.coachTip, false, true);
	}
}
