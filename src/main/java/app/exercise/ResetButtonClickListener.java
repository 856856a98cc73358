/*
 * Passes a click straight to ActionFragment.goToPreviousStep, with no attachment or state check.
 */
package app.exercise;

import android.view.View;

class ResetButtonClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    ResetButtonClickListener(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.goToPreviousStep();
    }
}
