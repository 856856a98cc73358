/*
 * Handles a tap on ActionFragment's play control for an attached fragment. A shown video finishes
 * with code 4 after the voice, a paused action with hidden countdown text resumes, and anything
 * else pauses.
 */
package app.exercise;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    ToggleClickListener(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.isAdded()) {
            return;
        }
        if (this.fragment.isVideoShown) {
            this.fragment.finishAfterVoice(4);
        } else if (this.fragment.playState == this.fragment.pausedCode && this.fragment.countdownText.getVisibility() == View.GONE) {
            this.fragment.resume();
        } else {
            this.fragment.pauseAction();
        }
    }
}
