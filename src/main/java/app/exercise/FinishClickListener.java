/*
 * Opens the host activity's exit dialog, and does nothing unless the fragment is attached and
 * hosted by BLDoActionActivity, which the cast requires.
 */
package app.exercise;

import android.view.View;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;

class FinishClickListener implements View.OnClickListener {

	final ExerciseFragment fragment;

	FinishClickListener(ExerciseFragment exerciseFragment) {
		fragment = exerciseFragment;
	}

	public void onClick(View view) {
		if (!fragment.isAdded() || !(fragment.getActivity() instanceof BLDoActionActivity)) {
			return;
		}
		BLDoActionActivity activity = (BLDoActionActivity) fragment.getActivity();
		activity.showExitDialog();
    }
}
