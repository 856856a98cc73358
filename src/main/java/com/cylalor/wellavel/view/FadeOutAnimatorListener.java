/*
 * Second step of the rating text loop started by TextViewDrawable.startFadeAnimation. When its
 * 2-second step ends, the view fades to 0.2 alpha in 200 ms and TextUpdateAnimatorListener takes
 * over, reading view, activity, title and subtitle from here. A null or finishing activity, or
 * animation switched off, leaves the view opaque instead.
 */
package com.cylalor.wellavel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

class FadeOutAnimatorListener extends AnimatorListenerAdapter {


    final String subtitle;
    final String title;
    final Activity activity;
    final TextViewDrawable view;

    FadeOutAnimatorListener(TextViewDrawable view,Activity activity,final String title, final String subtitle){
        this.view = view;
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.clearAnimationIfFinished(activity);

        if (!view.animationEnabled) {
            view.setAlpha(1f);
            return;
        }

// Fade-out
        view.animate()
                .setListener(new TextUpdateAnimatorListener(this))
                .alpha(0.2f)
                .setDuration(200L)
                .start();


    }

}
