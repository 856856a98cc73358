/*
 * Click handler for the continue button; it passes the press on to the fragment's pause-view
 * logic.
 */
package app.exercise;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {

	final ExerciseFragment fragment;

	ContinueClickListener(ExerciseFragment exerciseFragment) {
		fragment = exerciseFragment;
	}

	public void onClick(View view) {
		// Continue simply toggles through showPauseView.
		fragment.showPauseView();
	}
}
