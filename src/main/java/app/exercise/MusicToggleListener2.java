/*
 * Stores the music button's new on/off choice for an active ActionFragment. Half-speed workouts
 * use a separate setting, so the two modes keep their own preferences. Clicks while the fragment
 * is inactive change nothing.
 */
package app.exercise;

import static com.cylalor.thirtydaylib.activity.BLDoActionActivity.workoutState;

import com.obrobex.musiclib.view.MusicButton;

import app.tools.media.music.MusicSettings;

class MusicToggleListener2 implements MusicButton.OnMusicButtonClickListener {
    final ActionFragment fragment;

    MusicToggleListener2(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onMusicButtonClick(boolean z) {
        if (this.fragment.isActive()) {
            if (workoutState.isHalfSpeed) {
                MusicSettings.setEnabledInHalfSpeed(this.fragment.getActivity(), z);
            } else {
                MusicSettings.setEnabled(this.fragment.getActivity(), z);
            }
        }
    }
}
