/*
 * Shows a small rename/delete popup over a given view and dims the host activity while it is open.
 * The activity window alpha drops to 0.7, and WindowAlphaResetListener puts it back when the popup
 * is dismissed. Each menu item's listener dismisses the popup before calling the matching callback
 * method.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class EditPopup {

  public static void showEditPopup(Activity activity, View anchorView, EditPopupCallback callback) {
    View view = LayoutInflater.from(activity).inflate(R.layout.popup_edit, null, false);
    TextView renameVw = (TextView) view.findViewById(R.id.rename_tv);
    TextView deleteVw = (TextView) view.findViewById(R.id.delete_tv);

    int width = (int) activity.getResources().getDimension(
        R.dimen.training_edit_popup_width_big);
    int height = (int) activity.getResources().getDimension(
        R.dimen.training_edit_popup_height_big);
    PopupWindow mPopupWindow = new PopupWindow(view, width, height, true);
    // A transparent background drawable together with outside-touchable lets taps outside the
    // popup close it.
    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    mPopupWindow.setOutsideTouchable(true);
    mPopupWindow.setTouchable(true);

    // The popup's top-left corner is placed at the anchor's position in the window, so the popup
    // appears over the anchor.
    int[] location = new int[2];
    anchorView.getLocationInWindow(location);

    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = 0.7f;
    activity.getWindow().setAttributes(lp);
    mPopupWindow.setOnDismissListener(new WindowAlphaResetListener(activity));
    mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, location[0],
        location[1]);

    renameVw.setOnClickListener(new RenameClickListener(mPopupWindow, callback));
    deleteVw.setOnClickListener(new DeleteClickListener(mPopupWindow, callback));
  }

  public interface EditPopupCallback {

    void onRename();

    void onDelete();
  }
}
