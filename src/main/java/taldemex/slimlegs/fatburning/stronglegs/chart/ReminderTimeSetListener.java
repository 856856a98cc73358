/*
 * Applies a picked time to a reminder and adds it to the fragment's list. It then pulls out the
 * morning and sleep reminders, sorts the rest with ReminderTimeComparator and re-appends morning
 * then sleep, matching the order loadReminders builds. Finally it refreshes the adapter and
 * expands just that reminder.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Collections;

import taldemex.slimlegs.fatburning.stronglegs.storage.ReminderTimeComparator;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.Reminder;

class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ReminderFragment fragment;
    final Reminder reminder;

    ReminderTimeSetListener(ReminderFragment fragment, Reminder reminder) {
        this.fragment = fragment;
        this.reminder = reminder;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (!fragment.isAdded()) {
            return;
        }
        // A result arriving within 1000ms of the last accepted one is dropped, so a repeated
        // callback cannot add the reminder twice.
        if (System.currentTimeMillis() - fragment.lastPickTime < 1000L) {
            return;
        }
        fragment.lastPickTime = System.currentTimeMillis();
        reminder.hour = hourOfDay;
        reminder.minute = minute;
        fragment.reminders.add(reminder);

        // Removal is by reference; a null field means that reminder was not among the loaded
        // entries.
        if (fragment.sleepReminder != null) {
            fragment.reminders.remove(fragment.sleepReminder);
        }
        if (fragment.morningReminder != null) {
            fragment.reminders.remove(fragment.morningReminder);
        }

        Collections.sort(fragment.reminders, new ReminderTimeComparator());

        if (fragment.morningReminder != null) {
            fragment.reminders.add(fragment.morningReminder);
        }
        if (fragment.sleepReminder != null) {
            fragment.reminders.add(fragment.sleepReminder);
        }

        fragment.reminderAdapter.notifyDataSetChanged();
        fragment.reminderAdapter.clearExpanded();
        fragment.reminderAdapter.setExpanded(true, reminder);
    }
}
