/*
 * Saves the music button's on or off choice to the preference for the current playback mode.
 */
package app.exercise;

import app.tools.media.music.MusicSettings;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.obrobex.musiclib.view.MusicButton;

class MusicToggleListener implements MusicButton.OnMusicButtonClickListener {
    final ExerciseFragment fragment;

    MusicToggleListener(ExerciseFragment exerciseFragment) {
        fragment = exerciseFragment;
    }

    @Override
    public void onMusicButtonClick(boolean z) {
        if (!fragment.isActive()) {
            return;
        }
        // Half-speed mode keeps its own music setting, so a toggle in one mode leaves the other
        // mode's choice unchanged.
        if (BLDoActionActivity.workoutState.isHalfSpeed) {
            MusicSettings.setEnabledInHalfSpeed(fragment.getActivity(), z);
        } else {
            MusicSettings.setEnabled(fragment.getActivity(), z);
        }
    }
}
