/*
 * Popup menu item listener that closes the popup first and then reports a delete request, so the
 * popup is gone before the callback reacts.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.view.View;
import android.widget.PopupWindow;

final class DeleteClickListener implements View.OnClickListener {
  final PopupWindow window;
  final EditPopup.EditPopupCallback callback;

  DeleteClickListener(PopupWindow window, EditPopup.EditPopupCallback callback) {
    this.window = window;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    if (window != null) {
      window.dismiss();
    }
    if (callback != null) {
      callback.onDelete();
    }
  }
}
