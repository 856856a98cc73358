/*
 * Click handler that calls the fragment's showVideo on every click, without checking fragment
 * state.
 */
package app.exercise;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    StopClickListener(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showVideo();
    }
}
