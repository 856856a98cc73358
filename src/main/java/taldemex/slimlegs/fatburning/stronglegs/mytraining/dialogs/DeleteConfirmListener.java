/*
 * Positive-button handler for the delete confirmation. When a callback is present, it logs an
 * analytics event under the mytraining category and then invokes onConfirm.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import app.analytics.Analytics;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
  final DeleteConfirmDialog.DeleteConfirmCallback callback;
  final Context context;

  DeleteConfirmListener(DeleteConfirmDialog.DeleteConfirmCallback callback, Context context) {
    this.callback = callback;
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // With a null callback, neither the event nor the callback fires.
    if (callback != null) {
      Analytics.selectContent(context, "mytraining", "");
      callback.onConfirm();
    }
  }
}
