/*
 * Builds and shows the dialog for naming a plan. For a new plan (empty oldName) it reads a counter
 * from AppPrefs, defaulting to 1, and puts the numbered name in the hint. For an existing plan it
 * prefills the old name. RenameConfirmListener takes over OK.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import app.analytics.Analytics;

import com.cylalor.thirtydaylib.utils.AppUtils;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;

public class RenameDialog {

  public static void showRenameDialog(final Context context, String oldName, AudioPathCallback callback) {
    if (context == null) {
      return;
    }
    Analytics.selectContent(context, "mytraining", "click_rename");
    EditText text = new EditText(context);
    String rightName = "";
    int renameCode = -1;
    if (TextUtils.isEmpty(oldName)) {
      renameCode = AppPrefs.getIntOrDefault(context, "mytraining_rename_code", 1);
      // Every '1' in the plan_1 string is replaced by the counter, so a counter of 3 puts 3 there.
      rightName = context.getString(R.string.plan_1).replace("1", "" + renameCode);
      text.setHint(rightName);
    } else {
      text.setText(oldName);
      Editable etext = text.getText();
      if (etext != null) {
        // Places the cursor at the end of the prefilled name.
        Selection.setSelection(etext, etext.length());
      }
    }
    final int margin = AppUtils.dpToPx(context, 20.0f);
    // Posted so the margin is set once the field has been placed in the dialog's layout.
    text.post(new EditMarginRunnable(text, margin));

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(context.getResources().getString(R.string.enter_name))
        .setView(text);
    builder.setPositiveButton(R.string.OK, null);
    builder.setNegativeButton(R.string.cancel, new NoOpCancelListener());

    AlertDialog dialog = builder.show();
    // The button exists only after show(). Setting this listener replaces the default one, so OK
    // no longer dismisses the dialog by itself.
    Button posBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    posBtn.setOnClickListener(
        new RenameConfirmListener(text, callback, context, dialog, rightName, renameCode));
  }

  public interface AudioPathCallback {

    void onRename(String name);
  }

}
