/*
 * Handles the rest screen's pause button: it moves the fragment on through skipAction, then
 * records the pause in both analytics channels.
 */
package app.exercise;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import app.analytics.EventTracker;

class PauseRestClickListener implements View.OnClickListener {

	final ExerciseFragment fragment;

	PauseRestClickListener(ExerciseFragment exerciseFragment) {
		fragment = exerciseFragment;
	}

	public void onClick(View v) {
		if (!fragment.isAdded()) {
			return;
		}
		fragment.skipAction();
		EventTracker.sendExercisePause(fragment.getActivity(), "action_rest_pause");
		AnalyticsUtils.trackEvent(fragment.getActivity(), "DoActions页面", "休息页面暂停", "");
    }
}
