/*
 * Lets the countdown view poll the fragment's remaining seconds whenever it needs them, instead of
 * being pushed each value.
 */
package app.exercise;

import com.cylalor.thirtydaylib.views.CountDownView.CountDownBaseView;

class CountProvider implements CountDownBaseView.CountListener {
	final ExerciseFragment fragment;

	CountProvider(ExerciseFragment exerciseFragment) {
        fragment = exerciseFragment;
    }

	public int getCount() {
		return fragment.countdownSeconds;
	}
}
