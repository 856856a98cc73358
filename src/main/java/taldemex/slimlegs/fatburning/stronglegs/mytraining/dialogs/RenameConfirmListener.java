/*
 * Handles the rename dialog's OK button, which replaces the default button handling, so the dialog
 * stays open until a valid name is given. It checks the name, updates the stored name counter,
 * then dismisses the dialog, logs and reports.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.analytics.Analytics;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;

final class RenameConfirmListener implements View.OnClickListener {
  final EditText text;
  final RenameDialog.AudioPathCallback callback;
  final Context context;
  final AlertDialog dialog;
  final String oldName;
  final int renameCode;

  RenameConfirmListener(EditText text, RenameDialog.AudioPathCallback callback, Context context,
      AlertDialog dialog, String oldName, int renameCode) {
    this.text = text;
    this.callback = callback;
    this.context = context;
    this.dialog = dialog;
    this.oldName = oldName;
    this.renameCode = renameCode;
  }

  @Override
  public void onClick(View v) {
    if (text != null && callback != null && context != null && dialog != null) {
      String newName = text.getText().toString().trim();
      // An empty entry falls back to the hint, which RenameDialog sets only when there was no old
      // name.
      if (TextUtils.isEmpty(newName)) {
        CharSequence hint = text.getHint();
        if (hint != null) {
          String hintStr = hint.toString();
          if (!TextUtils.isEmpty(hintStr)) {
            newName = hintStr.trim();
          }
        }
      }
      if (TextUtils.isEmpty(newName)) {
        return;
      }
      // A name that is already in use shows a toast and returns, leaving the dialog open for
      // another try.
      if (TrainingPlanStore.containsPlan(context, newName)) {
        Toast.makeText(context, context.getString(R.string.plan_name_already_exists),
            Toast.LENGTH_LONG).show();
        return;
      }
      // Here oldName is the suggested default name. Accepting it with renameCode 3 stores 4, so
      // the next new plan suggests the next number. For an existing plan renameCode is -1, so
      // nothing is stored.
      if (TextUtils.equals(newName, oldName)) {
        if (renameCode > 0) {
          AppPrefs.putInt(context, "mytraining_rename_code", renameCode + 1);
        }
      }
      dialog.dismiss();
      Analytics.selectContent(context, "mytraining", "rename_ok");
      callback.onRename(newName);
    }
  }
}
