package app.rate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.rate.callback.RateCallback;

/**
 * "Go to market" button of the "like" dialog: opens the store page, tells the host and closes the
 * dialog.
 */
class RateClickListener implements View.OnClickListener {
    final RateDialog rateDialog;
    final Dialog dialog;
    final Context context;
    final RateCallback callback;

    RateClickListener(RateDialog rateDialog, Dialog dialog, Context context, RateCallback callback) {
        this.rateDialog = rateDialog;
        this.dialog = dialog;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        rateDialog.openMarket(context);
        if (callback != null) {
            callback.onMarketOpened();
            callback.logEvent("AppRate_new", "Like", "Review");
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
