/*
 * Dialog button listener that passes a click on to the confirm dialog's onCancel callback, and
 * does nothing when no callback was given.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
  final ConfirmDialog.ResourceCallback callback;

  CancelClickListener(ConfirmDialog.ResourceCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (callback != null) {
      callback.onCancel();
    }
  }
}
