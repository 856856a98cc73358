/*
 * Per-second timer tick for the rest countdown. It decrements the fragment's remaining seconds,
 * adds a second to the workout's elapsed time, triggers preloading at fixed points, and plays the
 * cues for the last three seconds and the end.
 */
package app.exercise;

import app.speech.tts.engine.TtsManager;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.SoundManager;

import java.util.TimerTask;

class RestCountdownTask extends TimerTask {
	final ExerciseFragment fragment;

	RestCountdownTask(ExerciseFragment exerciseFragment) {
		fragment = exerciseFragment;
	}

	@Override
	public void run() {
		try {
			if (!fragment.isActive()) {
				return;
			}
			// Timer cancels itself at zero or when paused; stateRestart just skips the tick.
			if (fragment.countdownSeconds == 0 || fragment.paused) {
				fragment.cancelTimer();
				return;
			}
			if (fragment.state == fragment.stateRestart) {
				return;
			}
			if (fragment.countdownSeconds != 0) {
				fragment.countdownSeconds--;
			}
			BLDoActionActivity.workoutState.elapsedTime += 1000;
			// Preloading of the next exercise starts with 8 seconds left at the workout start and
			// with 15 left otherwise, so a tick from 16 to 15 fires it mid-workout.
			if (fragment.countdownSeconds == (BLDoActionActivity.workoutState.isAtStart() ? 8 : 15)) {
				fragment.startExerciseLoad();
			}
			if (BLDoActionActivity.workoutState.isSpecialTip() && fragment.countdownSeconds == 18) {
				fragment.startAddTimeLoad();
			}
			// At 3, 2 and 1 the number is spoken; when speech is muted but the device is not
			// silent, a tick sound plays instead.
			if (fragment.countdownSeconds <= 3 && fragment.countdownSeconds > 0) {
				if (!TtsManager.getInstance().isMuted(fragment.getActivity())) {
					TtsManager.getInstance().speak(fragment.getActivity(), fragment.normalize("" + fragment.countdownSeconds), false);
				} else if (!TtsManager.isSilent(fragment.getActivity())) {
					SoundManager.getInstance(fragment.getActivity()).play(SoundManager.soundCountdown);
				}
			}
			if (fragment.countdownSeconds == 0 && !TtsManager.isSilent(fragment.getActivity())) {
				SoundManager.getInstance(fragment.getActivity()).play(SoundManager.soundWhistle);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
