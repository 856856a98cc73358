/*
 * Forwards the dismissal of the star dialog. It passes the rating field as it stands at that
 * moment, and does nothing when no callback is set.
 */
package app.rate;

import android.content.DialogInterface;

import app.rate.callback.RateCallback;

/**
 * Reports the closing of the star dialog with the rating chosen.
 */
class ShowDismissListener implements DialogInterface.OnDismissListener {
    final RateDialog rateDialog;
    final RateCallback callback;

    ShowDismissListener(RateDialog rateDialog, RateCallback callback) {
        this.rateDialog = rateDialog;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (callback != null) {
            callback.onDismissed(rateDialog.rating);
        }
    }
}
