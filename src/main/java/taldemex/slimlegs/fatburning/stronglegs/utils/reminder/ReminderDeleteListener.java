/*
 * Confirm handler for deleting a reminder: it removes the reminder from the adapter's list, saves
 * the list, refreshes the view, then has ReminderManager reschedule alarms.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.content.DialogInterface;

class ReminderDeleteListener implements DialogInterface.OnClickListener {

    final Reminder reminder;
    final ReminderAdapter adapter;

    ReminderDeleteListener(ReminderAdapter adapter, Reminder reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.reminders.remove(reminder);
        adapter.saveReminders();
        adapter.notifyDataSetChanged();
        ReminderManager.getInstance().rescheduleAlarms(adapter.context, true, 0, false);
    }
}
