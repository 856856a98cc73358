/*
 * Toggles a reminder on or off from its row, then saves, refreshes the list and has
 * ReminderManager schedule alarms.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

class ReminderSwitchListener implements View.OnClickListener {
    final Reminder reminder;
    final SwitchCompat switchView;
    final ReminderAdapter adapter;


    ReminderSwitchListener(ReminderAdapter adapter, SwitchCompat switchView, Reminder reminder) {
        this.adapter = adapter;
        this.switchView = switchView;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        // The view and isSelected are each inverted on their own, so they stay in step only if
        // they matched before the click.
        switchView.setChecked(!switchView.isChecked());
        reminder.isSelected = !reminder.isSelected;
        adapter.saveReminders();
        adapter.notifyDataSetChanged();
        ReminderManager.getInstance().scheduleAlarms(adapter.context, true, 0);
    }
}
