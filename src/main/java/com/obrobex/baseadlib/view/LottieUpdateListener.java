/*
 * Forwards the value of each animator frame to the LottieView's progressListener. It does nothing
 * when that listener or the animator is null.
 */
package com.obrobex.baseadlib.view;

import android.animation.ValueAnimator;

class LottieUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LottieView view;

    LottieUpdateListener(LottieView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (this.view.progressListener == null) {
            return;
        }

        if (animator == null) {
            return;
        }

        // Assumes the animator produces Float values; any other type fails the cast.
        this.view.progressListener.onProgress(((Float) animator.getAnimatedValue()).floatValue());
    }
}
