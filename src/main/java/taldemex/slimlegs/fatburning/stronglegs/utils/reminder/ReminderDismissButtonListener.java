/*
 * Dialog button listener that closes its dialog and does nothing more; this handler does not use
 * the adapter it keeps.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.content.DialogInterface;

class ReminderDismissButtonListener implements DialogInterface.OnClickListener {

    final ReminderAdapter adapter;


    ReminderDismissButtonListener(ReminderAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
