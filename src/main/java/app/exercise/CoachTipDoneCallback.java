/*
 * Clears the fragment's speaking flag when the finished utterance matches the lower-cased form of
 * the coach tip it was created for.
 */
package app.exercise;

import android.text.TextUtils;

import app.callbacks.StringCallback;

class CoachTipDoneCallback implements StringCallback {

	final CoachTipRunnable owner;
	final String _coachTip;

	CoachTipDoneCallback(CoachTipRunnable runnable, String str) {
		owner = runnable;
		_coachTip = str;
	}

	@Override
	public void onResult(String str) {
		if (TextUtils.equals(owner.fragment.normalize(_coachTip), str)) {
			owner.fragment.speaking = false;
		}
	}
}
