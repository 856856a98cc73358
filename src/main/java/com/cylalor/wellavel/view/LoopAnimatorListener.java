/*
 * Last step of each round: after the 200 ms fade back in, it calls startFadeAnimation again with
 * the FadeOutAnimatorListener's title and subtitle. Those were swapped when that listener was
 * built, so the shown text alternates every round until animation stops.
 */
package com.cylalor.wellavel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LoopAnimatorListener extends AnimatorListenerAdapter {


    LoopAnimatorListener(TextUpdateAnimatorListener owner){
        this.owner = owner;
    }

    final TextUpdateAnimatorListener owner;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);


        owner.owner.view.clearAnimationIfFinished(owner.owner.activity);


        if (!owner.owner.view.animationEnabled) {
            owner.owner.view.setAlpha(1f);
            return;
        }

        owner.owner.view.startFadeAnimation(owner.owner.activity,owner.owner.title, owner.owner.subtitle);


    }

}
