/*
 * Back key or a touch outside: tells the listener and the dismiss callback.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final WeightSetDialog owner;

    CancelListener(WeightSetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.listener != null) {
            owner.listener.cancel();
        }
        if (owner.callback != null) {
            owner.callback.onDone();
        }
    }
}
