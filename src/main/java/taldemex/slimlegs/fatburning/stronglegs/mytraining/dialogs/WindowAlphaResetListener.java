/*
 * Popup dismiss listener that restores the activity window alpha to fully opaque, undoing the 0.7
 * dimming EditPopup applies.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
  final Activity activity;

  WindowAlphaResetListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = 1f;
    activity.getWindow().setAttributes(lp);
  }
}
