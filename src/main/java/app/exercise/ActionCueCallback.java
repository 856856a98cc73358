/*
 * Reacts to each finished utterance of the action announcement by matching the reported text
 * against lower-cased cue strings, so it can start the ready countdown at the right moment and
 * clear the fragment's speaking flag.
 */
package app.exercise;

import android.text.TextUtils;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.speech.tts.engine.TtsManager;
import app.callbacks.StringCallback;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;

class ActionCueCallback implements StringCallback {

	final ActionCueRunnable owner;

	ActionCueCallback(ActionCueRunnable actionCueRunnable) {
		this.owner = actionCueRunnable;
	}

	@Override
	public void onResult(String callbackString) {
		// Without workout state, every later check would read a null field, so the callback does
		// nothing.
		if (BLDoActionActivity.workoutState == null) {
			return;
		}
		// A one-sided action starts the countdown once its name has been spoken; a two-sided
		// action waits for the trailing each-side cue.
		if (!BLDoActionActivity.workoutState.needsCountdown() &&
				TextUtils.equals(callbackString, owner.fragment.normalize(owner.fragment.actionName))) {
			owner.fragment.startReadyCountdown();
		} else {
			if (BLDoActionActivity.workoutState.needsCountdown() &&
					TextUtils.equals(callbackString, owner.fragment.normalize(owner.fragment.getString(R.string.td_each_side)))) {
				owner.fragment.startReadyCountdown();
			}
		}
		if (TextUtils.equals(callbackString, owner.fragment.normalize(owner.fragment.getString(R.string.td_each_side)))) {
			owner.fragment.speaking = false;
		}
		if (TextUtils.equals(callbackString, owner.fragment.normalize(BLDoActionActivity.workoutState.coachTip))) {
			owner.fragment.speaking = false;
			TtsManager.getInstance().speak(owner.fragment.getActivity(), " ", false, null);
		}
	}
}
