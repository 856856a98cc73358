/*
 * Clears the fragment's speaking flag when the finished utterance equals the stored text exactly;
 * unlike the similar callbacks, it does not lower-case the text first.
 */
package app.exercise;

import android.text.TextUtils;

import app.callbacks.StringCallback;

class SpeakDoneCallback implements StringCallback {

	final ExerciseFragment owner;
	final String _coachText;

	SpeakDoneCallback(ExerciseFragment exerciseFragment, String text) {
		owner = exerciseFragment;
		_coachText = text;
	}

	@Override
	public void onResult(String callbackString) {
		if (TextUtils.equals(callbackString, _coachText)) {
			owner.speaking = false;
		}
	}
}
