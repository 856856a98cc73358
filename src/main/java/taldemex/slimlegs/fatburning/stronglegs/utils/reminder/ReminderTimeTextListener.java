/*
 * Click listener on a reminder's time text that passes both the TextView and the reminder to the
 * adapter's showTimePicker.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.view.View;
import android.widget.TextView;

class ReminderTimeTextListener implements View.OnClickListener {
    final Reminder reminder;
    final TextView timeText;
    final ReminderAdapter adapter;

    ReminderTimeTextListener(ReminderAdapter adapter, TextView timeText, Reminder reminder) {
        this.adapter = adapter;
        this.timeText = timeText;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View view) {
        adapter.showTimePicker(timeText, reminder);
    }
}
