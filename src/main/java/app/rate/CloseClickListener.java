package app.rate;

import android.view.View;

import app.rate.callback.RateCallback;

/**
 * Close button of the star dialog: the user leaves without rating, to be asked later.
 */
class CloseClickListener implements View.OnClickListener {
    final RateDialog rateDialog;
    final RateCallback callback;

    CloseClickListener(RateDialog rateDialog, RateCallback callback) {
        this.rateDialog = rateDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.logEvent("AppRate_new", "Close", "");
            callback.onRemindLater();
        }
        if (rateDialog.dialog != null && rateDialog.dialog.isShowing()) {
            rateDialog.dialog.dismiss();
        }
    }
}
