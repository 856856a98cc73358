/*
 * Handles the cancel button of the "like" dialog. It logs Like/Cancel when a callback is set, then
 * dismisses the dialog it was given if that dialog is still showing.
 */
package app.rate;

import android.app.Dialog;
import android.view.View;

import app.rate.callback.RateCallback;

/**
 * Cancel button of the "like" dialog: logs it and closes that dialog.
 */
class CancelClickListener implements View.OnClickListener {
    final RateDialog rateDialog;
    final RateCallback callback;
    final Dialog dialog;

    CancelClickListener(RateDialog rateDialog, RateCallback callback, Dialog dialog) {
        this.rateDialog = rateDialog;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.logEvent("AppRate_new", "Like", "Cancel");
        }
        // The check skips a dialog that is null or already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
