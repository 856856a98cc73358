/*
 * When the time picker is dismissed without a time, refreshes the reminder list and leaves the
 * given reminder expanded, the same closing steps the time-set listener runs.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.content.DialogInterface;

import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.Reminder;

class ReminderCancelListener implements DialogInterface.OnCancelListener {
    final ReminderFragment fragment;
    final Reminder reminder;

    ReminderCancelListener(ReminderFragment fragment, Reminder reminder) {
        this.fragment = fragment;
        this.reminder = reminder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.reminderAdapter.notifyDataSetChanged();
        // clearExpanded runs first so only this reminder stays open.
        fragment.reminderAdapter.clearExpanded();
        fragment.reminderAdapter.setExpanded(true, reminder);
    }
}
