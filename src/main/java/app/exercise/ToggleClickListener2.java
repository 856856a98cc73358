package app.exercise;

import android.view.View;

class ToggleClickListener2 implements View.OnClickListener {
    final ActionFragment fragment;

    ToggleClickListener2(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.isVideoLoading = false;
        // When the image container is visible, this loads the web video.
        // Otherwise it shows the video info and plays any existing player.
        if (this.fragment.imageContainer != null && this.fragment.imageContainer.getVisibility() == View.VISIBLE) {
            this.fragment.loadWebVideo();
            return;
        }
        this.fragment.showVideoInfo();
        if (this.fragment.webVideoPlayer != null) {
            this.fragment.webVideoPlayer.play();
        }
    }
}
