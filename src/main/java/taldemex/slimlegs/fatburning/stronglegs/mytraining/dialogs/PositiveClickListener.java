/*
 * Dialog button listener that passes a positive click on to the confirm dialog's onConfirm
 * callback. A null callback makes the click do nothing.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
  final ConfirmDialog.ResourceCallback callback;

  PositiveClickListener(ConfirmDialog.ResourceCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (callback != null) {
      callback.onConfirm();
    }
  }
}
