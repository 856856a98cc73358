/*
 * Handles the outcome of ActionFragment's web video player. On failure it shows the video info,
 * opens the video through the YouTube opener, shows an interstitial, then releases and clears the
 * player; on a video-only day it also finishes with status 6. On ready it pauses the action if a
 * load was pending, may request an ad and shows the animation info. Both callbacks update the
 * fragment's webVideoPlayer and isVideoLoading fields.
 */
package app.exercise;

import static com.cylalor.thirtydaylib.activity.BLDoActionActivity.workoutState;

import app.resources.WorkoutManager;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.cylalor.thirtydaylib.utils.WebVideoPlayer;

class AdStateListener implements WebVideoPlayer.PlayerCallback {
    final ActionFragment fragment;

    AdStateListener(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onFail() {
        this.fragment.showVideoInfo();
        if (this.fragment.webVideoPlayer != null) {
            this.fragment.webVideoPlayer.openInYoutube();
            this.fragment.showInterstitial((BLDoActionActivity.ActionCallback) null);
            this.fragment.webVideoPlayer.release();
            // Clearing the field after release makes onReady's null check skip the ad request for
            // a player that is gone.
            this.fragment.webVideoPlayer = null;
        }
        this.fragment.isVideoLoading = false;
        if (workoutState != null && workoutState.isOnlyVideoDay()) {
            this.fragment.finishWithStatus(6);
        }
    }

    @Override
    public void onReady() {
        if (this.fragment.isActive()) {
            // The action is paused only while a load was pending, so a second ready callback after
            // the flag was cleared does not pause again.
            if (this.fragment.isVideoLoading) {
                this.fragment.pauseAction();
            }
            this.fragment.isVideoLoading = false;
            if (this.fragment.webVideoPlayer != null) {
                // An ad request needs a live player, an unlocked state, a registered callbackB and
                // a day that is not video-only.
                if (workoutState != null && !workoutState.isLocked && WorkoutManager.getInstance(this.fragment.getActivity()).callbackB != null && !workoutState.isOnlyVideoDay()) {
                    WorkoutManager.getInstance(this.fragment.getActivity()).callbackB.onAdRequest(this.fragment.getActivity());
                }
            }
            this.fragment.showAnimationInfo();
        }
    }
}
