/*
 * Clears the speaking flag once the ready or rest cue finishes, by comparing the reported text
 * with the lower-cased form of the stored cue.
 */
package app.exercise;

import android.text.TextUtils;

import app.callbacks.StringCallback;

class SpeechDoneCallback implements StringCallback {

	final ReadyCueRunnable owner;
	final String _readyToGo;

	SpeechDoneCallback(ReadyCueRunnable runnable, String text) {
		owner = runnable;
		_readyToGo = text;
	}

	@Override
	public void onResult(String callbackString) {
		if (TextUtils.equals(owner.fragment.normalize(_readyToGo), callbackString)) {
			owner.fragment.speaking = false;
		}
	}
}
