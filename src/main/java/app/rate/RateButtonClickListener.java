package app.rate;

import android.content.Context;
import android.view.View;

import app.rate.callback.RateCallback;

/**
 * Rate button of the star dialog: closes it, then five stars go on to the store (at once when
 * openMarketOnLike is set, else through the "like" dialog) and fewer stars to the feedback dialog.
 */
class RateButtonClickListener implements View.OnClickListener {
    final RateDialog rateDialog;
    final Context context;
    final RateCallback callback;

    RateButtonClickListener(RateDialog rateDialog, Context context, RateCallback callback) {
        this.rateDialog = rateDialog;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (rateDialog.dialog != null && rateDialog.dialog.isShowing()) {
            rateDialog.dialog.dismiss();
        }
        if (callback != null) {
            callback.logEvent("AppRate_new", "Rate", "" + rateDialog.rating);
            callback.onStarSelected(rateDialog.rating);
        }
        if (rateDialog.rating == 5) {
            if (rateDialog.openMarketOnLike) {
                rateDialog.openMarket(context);
                if (callback != null) {
                    callback.onMarketOpened();
                    callback.logEvent("AppRate_new", "Like", "Review");
                }
            } else {
                rateDialog.showLikeDialog(context, callback);
            }
        } else {
            rateDialog.showFeedbackDialog(context, callback);
        }
    }
}
