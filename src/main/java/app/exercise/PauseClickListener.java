/*
 * Handles a tap on ActionFragment's pause control for an attached fragment. It logs a pause event
 * to two analytics trackers on every tap, including taps that end up resuming, and then resumes or
 * pauses the action.
 */
package app.exercise;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import app.analytics.EventTracker;

class PauseClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    PauseClickListener(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.isAdded()) {
            return;
        }
        AnalyticsUtils.trackEvent(this.fragment.getActivity(), "DoActions页面", "运动页面暂停", "");
        EventTracker.sendExercisePause(this.fragment.getActivity(), "action_pause");
        // Paused with the countdown text hidden, a click resumes. Every other case pauses.
        if (this.fragment.playState == this.fragment.pausedCode && this.fragment.countdownText.getVisibility() == View.GONE) {
            this.fragment.resume();
        } else {
            this.fragment.pauseAction();
        }
    }
}
