/*
 * Empty dialog button listener for the delete confirmation's cancel button, which only closes the
 * dialog.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // intentionally empty
  }
}
