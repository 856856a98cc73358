/*
 * Ends the rest early: it plays the whistle unless the device is silent, logs how many rest
 * seconds were left, and finishes the action.
 */
package app.exercise;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.SoundManager;

import app.speech.tts.engine.TtsManager;
import app.analytics.EventTracker;

class SkipRestClickListener implements View.OnClickListener {

	final ExerciseFragment fragment;

	SkipRestClickListener(ExerciseFragment exerciseFragment) {
		fragment = exerciseFragment;
	}

    public void onClick(View v) {
        if (!fragment.isAdded()) {
            return;
        }
        if (!TtsManager.isSilent(fragment.getActivity())) {
            SoundManager.getInstance(fragment.getActivity()).play(SoundManager.soundWhistle);
        }
        // countdownSeconds is read before finishAction, so the logged value is the time left at
        // the tap, such as "12" when skipped with 12 seconds left.
        EventTracker.logEvent(fragment.getActivity(), "action_rest_skip", fragment.countdownSeconds + "");
        AnalyticsUtils.trackEvent(fragment.getActivity(), "DoActions页面", "点击休息界面按钮，剩余休息时间:" + fragment.countdownSeconds, "");
        fragment.finishAction(true);
    }
}
