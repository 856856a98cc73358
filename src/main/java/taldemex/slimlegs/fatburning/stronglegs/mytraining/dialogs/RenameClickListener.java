/*
 * Popup menu item listener that dismisses the popup and then asks the callback to start a rename,
 * skipping either step when its reference is null.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.view.View;
import android.widget.PopupWindow;

final class RenameClickListener implements View.OnClickListener {
  final PopupWindow window;
  final EditPopup.EditPopupCallback callback;

  RenameClickListener(PopupWindow window, EditPopup.EditPopupCallback callback) {
    this.window = window;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    if (window != null) {
      window.dismiss();
    }
    if (callback != null) {
      callback.onRename();
    }
  }
}
