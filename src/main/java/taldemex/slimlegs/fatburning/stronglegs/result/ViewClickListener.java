/*
 * Forwards each click on the view it is attached to to openReminderSettings of the
 * ReminderItemView it was built with.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
    final ReminderItemView item;

    ViewClickListener(ReminderItemView reminderItem) {
        this.item = reminderItem;
    }

    @Override
    public void onClick(View v) {
        this.item.openReminderSettings();
    }
}
