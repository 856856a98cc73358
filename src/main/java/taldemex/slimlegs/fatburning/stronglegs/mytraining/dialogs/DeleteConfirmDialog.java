/*
 * Shows a confirmation alert before a delete. The delete button goes to DeleteConfirmListener,
 * which logs an event and calls back, while cancel only closes the alert.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class DeleteConfirmDialog {

  public static void showDeleteConfirm(Context context, DeleteConfirmCallback callback) {
    // A null context returns without showing anything, because the builder and the strings both
    // need it.
    if (context == null) {
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setMessage(context.getResources().getString(R.string.are_you_delete));
    builder.setPositiveButton(R.string.delete,
        new DeleteConfirmListener(callback, context));
    builder.setNegativeButton(R.string.cancel, new NoOpClickListener()).show();
  }

  public interface DeleteConfirmCallback {
    void onConfirm();
  }

}
