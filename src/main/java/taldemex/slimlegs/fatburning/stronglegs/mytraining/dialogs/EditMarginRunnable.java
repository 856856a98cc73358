/*
 * Deferred layout change that sets the same margin on all four sides of a text field, and is meant
 * to run after the field has a parent.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;

final class EditMarginRunnable implements Runnable {
  final EditText text;
  final int margin;

  EditMarginRunnable(EditText text, int margin) {
    this.text = text;
    this.margin = margin;
  }

  @Override
  public void run() {
    if (text != null) {
      ViewParent parent = text.getParent();
      // The margin is applied only under a FrameLayout parent, because the layout params are cast
      // to FrameLayout.LayoutParams.
      if (parent != null && parent instanceof FrameLayout) {
        ViewGroup.LayoutParams layoutParams = text.getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
        text.setLayoutParams(layoutParams);
      }
    }
  }
}
