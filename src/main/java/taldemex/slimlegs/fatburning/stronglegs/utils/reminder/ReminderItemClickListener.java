/*
 * Row click listener that opens the adapter's delete dialog for the reminder bound when the
 * listener was created.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.view.View;

class ReminderItemClickListener implements View.OnClickListener {
    final Reminder reminder;
    final ReminderAdapter adapter;

    ReminderItemClickListener(ReminderAdapter adapter, Reminder reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View view) {
        adapter.showDeleteDialog(reminder);
    }
}
