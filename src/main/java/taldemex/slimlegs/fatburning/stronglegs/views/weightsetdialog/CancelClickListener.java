/*
 * Cancel button: tells the listener and the dismiss callback; the dialog closes itself.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final WeightSetDialog owner;

    CancelClickListener(WeightSetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.hideKeyboard();
        if (owner.listener != null) {
            owner.listener.cancel();
        }
        if (owner.callback != null) {
            owner.callback.onDone();
        }
    }
}
