/*
 * Third step of each round: with the view at 0.2 alpha, it shows FadeOutAnimatorListener's title
 * through setRating, so that text is parsed as a rating. It then fades back to full alpha in 200
 * ms, with a LoopAnimatorListener to carry on.
 */
package com.cylalor.wellavel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TextUpdateAnimatorListener extends AnimatorListenerAdapter {

    final FadeOutAnimatorListener owner;

    TextUpdateAnimatorListener(FadeOutAnimatorListener owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);


        owner.view.clearAnimationIfFinished(owner.activity);

        if (!owner.view.animationEnabled) {
            owner.view.setAlpha(1f);
            return;
        }


        owner.view.setRating(owner.title);


        owner.view.animate()
                .setListener(new LoopAnimatorListener(this))
                .alpha(1f)
                .setDuration(200L)
                .start();


    }


}
