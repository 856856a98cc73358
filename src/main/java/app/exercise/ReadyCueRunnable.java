/*
 * Speaks the cue that opens a rest period: a ready phrase at the start of the workout, otherwise a
 * rest phrase. The speaking flag stays raised until a SpeechDoneCallback sees the same text
 * finish.
 */
package app.exercise;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.speech.tts.engine.SpeakItem;
import app.speech.tts.engine.TtsManager;

class ReadyCueRunnable implements Runnable {

	final ExerciseFragment fragment;

	ReadyCueRunnable(ExerciseFragment exerciseFragment) {
		fragment = exerciseFragment;
	}

	@Override
	public void run() {
		try {
			if (!fragment.isActive()) {
				return;
			}
			// Skipped when muted or when resuming, since countdownOverride is -1 only for a fresh rest.
			if (!TtsManager.getInstance().isMuted(fragment.getActivity()) && fragment.countdownOverride == -1) {
				String coach;
				if (BLDoActionActivity.workoutState != null && BLDoActionActivity.workoutState.isAtStart()) {
					coach = fragment.getString(R.string.td_ready_to_go);
				} else {
					coach = fragment.getString(R.string.td_have_a_rest);
				}
				// The callback does its own lower-casing, so it receives the raw coach string
				// while the speech engine gets the normalized one.
				fragment.speaking = true;
				TtsManager.getInstance().speak(fragment.getActivity(), new SpeakItem(fragment.normalize(coach)), true, new SpeechDoneCallback(this, coach), true);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
