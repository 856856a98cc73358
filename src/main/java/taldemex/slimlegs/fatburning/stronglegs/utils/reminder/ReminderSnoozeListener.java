/*
 * Click listener that calls the adapter's showRepeatDialog for its reminder, with false as the
 * first argument.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.view.View;

class ReminderSnoozeListener implements View.OnClickListener {
    final Reminder reminder;
    final ReminderAdapter adapter;

    ReminderSnoozeListener(ReminderAdapter adapter, Reminder reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        adapter.showRepeatDialog(false, reminder);
    }
}
