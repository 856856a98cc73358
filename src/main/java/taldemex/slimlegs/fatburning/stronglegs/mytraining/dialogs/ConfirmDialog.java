package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class ConfirmDialog {

  /**
   * Asks whether to save the edited plan before leaving: Save calls onConfirm, Cancel calls
   * onCancel (leave without saving).
   */
  public static void show(Context context, ResourceCallback callback) {
    if (context == null) {
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setMessage(context.getResources().getString(R.string.save_changes_tip));
    builder.setPositiveButton(R.string.save, new PositiveClickListener(callback));
    builder.setNegativeButton(R.string.cancel, new CancelClickListener(callback)).show();
  }

  public interface ResourceCallback {
    void onConfirm();

    void onCancel();
  }

}
