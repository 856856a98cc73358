/*
 * Rolls back a repeat-day dialog that closed without its test button being pressed. testClicked is
 * a one-element array that ReminderTestClickListener sets to true. originalDays holds the days to
 * restore.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.content.DialogInterface;

class ReminderDismissListener implements DialogInterface.OnDismissListener {
    final Reminder reminder;
    final boolean[] originalDays;
    final boolean[] testClicked;
    final boolean isNew;
    final ReminderAdapter adapter;


    ReminderDismissListener(ReminderAdapter adapter, boolean[] testClicked, Reminder reminder, boolean[] originalDays, boolean isNew) {
        this.adapter = adapter;
        this.testClicked = testClicked;
        this.reminder = reminder;
        this.originalDays = originalDays;
        this.isNew = isNew;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!testClicked[0]) {
            // Exactly seven entries are copied, so both arrays need at least seven.
            for (int j = 0; j < 7; j++) {
                reminder.repeat[j] = originalDays[j];
            }
            // A reminder created for this dialog is removed rather than kept with its days
            // restored.
            if (isNew) {
                adapter.reminders.remove(reminder);
            }
            adapter.saveReminders();
            adapter.notifyDataSetChanged();
            ReminderManager.getInstance().rescheduleAlarms(adapter.context, true, 0, false);

        }
    }
}
