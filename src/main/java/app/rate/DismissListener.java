/*
 * Forwards the dismissal of the dialog it is attached to. It passes rateDialog.rating as the field
 * stands at that moment, and does nothing when no callback is set.
 */
package app.rate;

import android.content.DialogInterface;

import app.rate.callback.RateCallback;

/**
 * Reports the closing of the "like" dialog with the rating chosen.
 */
class DismissListener implements DialogInterface.OnDismissListener {
    final RateDialog rateDialog;
    final RateCallback callback;

    DismissListener(RateDialog rateDialog, RateCallback callback) {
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
