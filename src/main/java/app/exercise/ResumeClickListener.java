package app.exercise;

import static com.cylalor.thirtydaylib.activity.BLDoActionActivity.workoutState;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    ResumeClickListener(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.isAdded()) {
            return;
        }
        // Order matters. Video-only days finish with 6 first, then a shown video finishes with 4
        // after the voice. Otherwise a paused action resumes, and anything else pauses.
        if (workoutState != null && workoutState.isOnlyVideoDay()) {
            this.fragment.finishWithStatus(6);
        } else if (this.fragment.isVideoShown) {
            this.fragment.finishAfterVoice(4);
        } else if (this.fragment.playState == this.fragment.pausedCode) {
            this.fragment.resume();
        } else {
            this.fragment.pauseAction();
        }
    }
}
