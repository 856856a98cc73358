/*
 * Click handler that resumes the workout fragment, ignoring clicks that arrive while the fragment
 * is not added to an activity.
 */
package app.exercise;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    NextClickListener(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isAdded()) {
            this.fragment.resume();
        }
    }
}
