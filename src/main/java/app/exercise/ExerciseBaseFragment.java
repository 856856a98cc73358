/*
 * Base for the exercise screens. It holds the speaking flag and progress listener that the helper
 * runnables and callbacks share, and it lower-cases text so spoken strings can be compared with
 * speech results. It also routes activity pause and resume into the subclasses' countdown control.
 */
package app.exercise;

import workout.model.ExerciseData;
import workout.model.ExerciseItem;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.base.BaseFragment;

public abstract class ExerciseBaseFragment extends BaseFragment {
	public ProgressListener listener;
	public boolean speaking;

	/**
	 * Null becomes the empty string, so callers can compare the result without a null check.
	 */
	protected String normalize(String text) {
		if (text != null) {
			return text.toLowerCase();
		}
		return "";
	}

	/**
	 * Guard that the runnables and listeners check before they read the shared workout state; all
	 * four parts must be present.
	 */
	protected boolean isActive() {
		return isAdded() && BLDoActionActivity.workoutState != null &&
				BLDoActionActivity.workoutState.actions != null &&
				BLDoActionActivity.workoutState.getCurrentAction() != null &&
				BLDoActionActivity.workoutState.getCurrentDetail() != null;
	}

	protected int getDuration() {
		int secs = 0;

		BLDoActionActivity.ExerciseState state = BLDoActionActivity.workoutState;
		if (state == null) {
			return secs;
		}

		ExerciseItem action = state.currentAction;
		ExerciseData detail = state.currentDetail;

		// Expects currentAction and currentDetail to be set. Unit "s" counts time as seconds, "s1"
		// doubles it and any other unit quadruples it, so a time of 10 gives 10, 20 or 40.
		if (detail.unit.equals("s")) {
			secs += action.time;
		} else if (detail.unit.equals("s1")) {
			secs += 2 * action.time;
		} else {
			secs += 4 * action.time;
		}

		return secs;
	}

	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	public void refresh() {
	}

	public void onStartExercise() {
	}

	public void onStopExercise() {
	}

	/**
	 * Pauses the countdown in both fragments.
	 */
	public abstract void pauseCountdown();

	/**
	 * Resumes the countdown in both fragments.
	 */
	public abstract void resumeCountdown();

	public void pauseTimer() {
		pauseCountdown();
	}

	public void resumeTimer() {
		resumeCountdown();
	}

	/** The host activity went to the background: the countdown waits. */
	public void onActivityPause() {
		pauseTimer();
	}

	/** The host activity is visible again after onActivityPause. */
	public void onActivityResume() {
		resumeTimer();
	}

	public interface ProgressListener {
		void onTick(int time);
	}
}
