/*
 * Starts adding a reminder by building a new one with all seven repeat slots on and marked
 * selected, storing it as the fragment's editingReminder, then opening the time picker. The
 * reminder joins the list only once a time is set.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.Reminder;

class ReminderAddClickListener implements View.OnClickListener {
    final ReminderFragment fragment;

    ReminderAddClickListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editingReminder = new Reminder();
        fragment.editingReminder.repeat[0] = true;
        fragment.editingReminder.repeat[1] = true;
        fragment.editingReminder.repeat[2] = true;
        fragment.editingReminder.repeat[3] = true;
        fragment.editingReminder.repeat[4] = true;
        fragment.editingReminder.repeat[5] = true;
        fragment.editingReminder.repeat[6] = true;
        fragment.editingReminder.isSelected = true;
        fragment.showTimePicker(fragment.editingReminder);
    }
}
