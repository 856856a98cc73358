/*
 * Forwards the dismissal of the feedback dialog. It passes the rating field as read at dismiss
 * time, and does nothing when no callback is set.
 */
package app.rate;

import android.content.DialogInterface;

import app.rate.callback.RateCallback;

/**
 * Reports the closing of the feedback dialog with the rating chosen.
 */
class FeedbackDismissListener implements DialogInterface.OnDismissListener {
    final RateDialog rateDialog;
    final RateCallback callback;

    FeedbackDismissListener(RateDialog rateDialog, RateCallback callback) {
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
