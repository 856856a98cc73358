/*
 * Button listener that only dismisses its dialog; dismissing still fires any dismiss listener set
 * on that dialog.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.content.DialogInterface;

class ReminderCloseListener implements DialogInterface.OnClickListener {

    final ReminderAdapter adapter;

    ReminderCloseListener(ReminderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
