/*
 * Writes each weekday checkbox change straight into the reminder's repeat array; nothing is saved
 * here.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.content.DialogInterface;

class ReminderDayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final Reminder reminder;
    final ReminderAdapter adapter;

    ReminderDayChoiceListener(ReminderAdapter adapter, Reminder reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int j, boolean checked) {
        // The item position j is used directly as the repeat index.
        reminder.repeat[j] = checked;
    }
}
