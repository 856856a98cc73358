/*
 * Applies a picked time to a reminder and saves. It then reorders the adapter list by time,
 * keeping the two special reminders at the end, and reschedules alarms.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Collections;

import taldemex.slimlegs.fatburning.stronglegs.storage.ReminderTimeComparator;

class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final Reminder reminder;
    final ReminderAdapter adapter;

    ReminderTimeSetListener(ReminderAdapter adapter, Reminder reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int h, int min) {
        // This is a debounce: a call within 1000 ms of the adapter's lastClickTime, for example
        // 400 ms after the last accepted one, is ignored.
        if (System.currentTimeMillis() - adapter.lastClickTime < 1000) {
            return;
        }
        adapter.lastClickTime = System.currentTimeMillis();
        reminder.hour = (int) h;
        reminder.minute = (int) min;
        adapter.saveReminders();

        if (adapter.lastSnoozeReminder != null) {
            adapter.reminders.remove(adapter.lastSnoozeReminder);
        }
        if (adapter.lastNoActionReminder != null) {
            adapter.reminders.remove(adapter.lastNoActionReminder);
        }
        // The two special entries are pulled out first so the sort leaves them alone; they are
        // added back afterwards, with the snooze one last.
        Collections.sort(adapter.reminders, new ReminderTimeComparator());

        if (adapter.lastNoActionReminder != null) {
            adapter.reminders.add(adapter.lastNoActionReminder);
        }
        if (adapter.lastSnoozeReminder != null) {
            adapter.reminders.add(adapter.lastSnoozeReminder);
        }

        adapter.notifyDataSetChanged();
        ReminderManager.getInstance().rescheduleAlarms(adapter.context, true, 0, false);
    }
}
