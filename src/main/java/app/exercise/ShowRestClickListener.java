/*
 * Swaps the rest layout for the ready layout and lets the fragment fill in the ready view.
 */
package app.exercise;

import android.view.View;

class ShowRestClickListener implements View.OnClickListener {
	final ExerciseFragment fragment;

	ShowRestClickListener(ExerciseFragment exerciseFragment) {
		fragment = exerciseFragment;
	}

    public void onClick(View view) {
        fragment.restLayout.setVisibility(View.GONE);
		fragment.readyLayout.setVisibility(View.VISIBLE);
		fragment.showReadyView();
	}
}
