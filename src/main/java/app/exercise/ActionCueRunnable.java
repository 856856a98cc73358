/*
 * Announces the upcoming action through queued text-to-speech: an intro phrase, the amount, an
 * optional seconds word, the action name and, for two-sided actions, the per-side amount and an
 * each-side cue. The name and the each-side cue carry an ActionCueCallback, which starts the ready
 * countdown when they finish. When speech is muted and coach tips are enabled, the countdown
 * starts at once instead.
 */
package app.exercise;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.speech.tts.engine.TtsManager;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

class ActionCueRunnable implements Runnable {

	final ExerciseFragment fragment;

	ActionCueRunnable(ExerciseFragment exerciseFragment) {
		fragment = exerciseFragment;
	}

	@Override
	public void run() {
		try {
			if (!fragment.isActive()) {
				return;
			}
			if (!TtsManager.getInstance().isMuted(fragment.getActivity())) {
				ActionCueCallback callback = new ActionCueCallback(this);
				// The flag is raised before anything is queued, so it stays up for the whole
				// announcement until ActionCueCallback clears it.
				fragment.speaking = true;
				fragment.actionName = BLDoActionActivity.workoutState.currentDetail.name;
				if (BLDoActionActivity.workoutState.isLastAction()) {
					TtsManager.getInstance().speak(fragment.getActivity(), fragment.normalize(fragment.getString(R.string.last_exercise)), false);
				} else {
					TtsManager.getInstance().speak(fragment.getActivity(), fragment.normalize(fragment.getString(R.string.td_the_next)), false);
				}
				TtsManager.getInstance().speak(fragment.getActivity(), fragment.normalize(""+BLDoActionActivity.workoutState.getCurrentAction().time), false);
				if (BLDoActionActivity.workoutState.isStaticAction()) {
					TtsManager.getInstance().speak(fragment.getActivity(), fragment.normalize(fragment.getString(R.string.td_seconds)), false);
				}
				TtsManager.getInstance().speak(fragment.getActivity(), fragment.normalize(BLDoActionActivity.workoutState.getCurrentDetail().name), false, callback);
				if (BLDoActionActivity.workoutState.needsCountdown()) {
					// Each side gets half the total by integer division, so a time of 30 is spoken
					// as 15, and 31 is also spoken as 15.
					TtsManager.getInstance().speak(fragment.getActivity(), fragment.normalize(""+(BLDoActionActivity.workoutState.getCurrentAction().time / 2)), false);
					TtsManager.getInstance().speak(fragment.getActivity(), fragment.normalize(fragment.getString(R.string.td_each_side)), false, callback);
				}
			} else if (ThirtyDayPrefs.getBoolean2(fragment.getActivity(), "enable_coach_tip", true)) {
				fragment.startReadyCountdown();
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
