package app.exercise;

import static com.cylalor.thirtydaylib.activity.BLDoActionActivity.workoutState;

import com.obrobex.musiclib.view.MusicButton;

import common.music.helper.MusicHelper;

class MusicToggleListener2 implements MusicButton.OnMusicButtonClickListener {
    final ActionFragment fragment;

    MusicToggleListener2(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onMusicButtonClick(boolean z) {
        if (this.fragment.isActive()) {
            // Half-speed workouts switch the half-speed music instead of the normal music. z is
            // passed on unchanged.
            if (workoutState.isHalfSpeed) {
                MusicHelper.setHalfSpeedMusic(this.fragment.getActivity(), z);
            } else {
                MusicHelper.setMusic(this.fragment.getActivity(), z);
            }
        }
    }
}
