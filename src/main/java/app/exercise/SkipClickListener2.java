/*
 * Skips the rest on an attached ExerciseFragment. It logs the seconds left, plays the whistle
 * unless speech is silenced, and finishes through finishAction(true), which leaves speech running
 * and may report code 7 for static actions.
 */
package app.exercise;

import android.view.View;

import com.cylalor.thirtydaylib.utils.SoundManager;

import app.analytics.EventTracker;
import app.speech.tts.engine.TtsManager;

class SkipClickListener2 implements View.OnClickListener {
    final ExerciseFragment fragment;

    SkipClickListener2(ExerciseFragment exerciseFragment) {
        this.fragment = exerciseFragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.isAdded()) {
            return;
        }
        EventTracker.logEvent(this.fragment.getActivity(), "action_rest_skip", "" + this.fragment.countdownSeconds);
        if (!TtsManager.isSilent(this.fragment.getActivity())) {
            SoundManager.getInstance(this.fragment.getActivity()).play(SoundManager.soundWhistle);
        }
        this.fragment.finishAction(true);
    }
}
