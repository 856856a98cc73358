package app.exercise;

import android.view.View;

class SkipClickListener3 implements View.OnClickListener {
    final ActionFragment fragment;

    SkipClickListener3(ActionFragment ExerciseFragmentOld2) {
        this.fragment = ExerciseFragmentOld2;
    }

    @Override
    public void onClick(View view) {
        // Completes the current step directly, without checking the fragment state first.
        this.fragment.completeStep();
    }
}
