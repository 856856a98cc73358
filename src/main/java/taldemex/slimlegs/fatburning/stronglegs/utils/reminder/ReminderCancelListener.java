/*
 * Cancel listener for a reminder dialog whose handler is empty, so cancelling does no work here;
 * the adapter field is never read.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.content.DialogInterface;

class ReminderCancelListener implements DialogInterface.OnCancelListener {

    final ReminderAdapter adapter;


    ReminderCancelListener(ReminderAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) { }
}
