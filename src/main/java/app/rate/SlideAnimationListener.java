package app.rate;

import android.view.View;
import android.content.Context;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import app.rate.callback.RateCallback;

/**
 * End of the first slide-in of the result text: settles the views as updateRating does without
 * animation (tip hidden, result shown, rate button enabled), and opens the store for five stars
 * when openMarketOnLike is set.
 */
class SlideAnimationListener implements Animation.AnimationListener {
    final RateDialog rateDialog;
    final Context context;
    final RateCallback callback;

    SlideAnimationListener(RateDialog rateDialog, Context context, RateCallback callback) {
        this.rateDialog = rateDialog;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A star tapped during the animation may have cleared the rating again.
        if (rateDialog.rating == 0) {
            return;
        }
        rateDialog.tipView.setVisibility(View.INVISIBLE);
        rateDialog.resultTipView.setVisibility(View.VISIBLE);
        rateDialog.rateButton.setEnabled(true);
        rateDialog.rateButton.setTextColor(ContextCompat.getColor(context, rateDialog.enableColor));
        if (rateDialog.openMarketOnLike && rateDialog.rating == 5) {
            rateDialog.openMarket(context);
            if (callback != null) {
                callback.onMarketOpened();
                callback.logEvent("AppRate_new", "Like", "Review");
            }
            if (rateDialog.dialog != null && rateDialog.dialog.isShowing()) {
                rateDialog.dialog.dismiss();
            }
        }
    }
}
