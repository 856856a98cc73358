package app.exercise;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class VoiceClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    VoiceClickListener(ActionFragment exerciseFragmentOld2) {
        this.fragment = exerciseFragmentOld2;
    }

    @Override
    public void onClick(View view) {
        // Clicks while the fragment is inactive are ignored. Otherwise the click is logged before
        // the sound settings open.
        if (!this.fragment.isActive()) {
            return;
        }
        AnalyticsUtils.trackEvent(this.fragment.getActivity(), "DoActionActivity", "运动界面点击声音", "");
        this.fragment.showSoundSettings();
    }
}
