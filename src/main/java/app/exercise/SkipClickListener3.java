/*
 * Click handler whose every click calls the fragment's completeStep, with no check of fragment
 * state.
 */
package app.exercise;

import android.view.View;

class SkipClickListener3 implements View.OnClickListener {
    final ActionFragment fragment;

    SkipClickListener3(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.completeStep();
    }
}
