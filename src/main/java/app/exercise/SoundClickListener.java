/*
 * Opens the sound settings dialog for ExerciseFragment after logging the tap. An inactive fragment
 * ignores the click, and showSoundSettings checks isActive again before showing the dialog.
 */
package app.exercise;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class SoundClickListener implements View.OnClickListener {
    final ExerciseFragment fragment;

    SoundClickListener(ExerciseFragment exerciseFragment) {
        this.fragment = exerciseFragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.isActive()) {
            return;
        }
        AnalyticsUtils.trackEvent(this.fragment.getActivity(), "DoActionActivity", "运动界面点击声音", "");
        this.fragment.showSoundSettings();
    }
}
