/*
 * Empty button listener; the dialog still dismisses itself after the click.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // intentionally empty
  }
}
