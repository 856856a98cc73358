/*
 * Forwards every click to ActionFragment.goToPreviousStep and checks neither attachment nor state
 * first.
 */
package app.exercise;

import android.view.View;

class ResetCountdownClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    ResetCountdownClickListener(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.goToPreviousStep();
    }
}
