/*
 * Positive button of the repeat-day dialog: it commits the edits by saving, refreshing the list
 * and rescheduling alarms.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.content.DialogInterface;

import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;

class ReminderTestClickListener implements DialogInterface.OnClickListener {
    final boolean[] testClicked;
    final ReminderAdapter adapter;


    ReminderTestClickListener(ReminderAdapter adapter, boolean[] testClicked) {
        this.adapter = adapter;
        this.testClicked = testClicked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.saveReminders();
        adapter.notifyDataSetChanged();
        ReminderManager.getInstance().rescheduleAlarms(adapter.context, true, 0, false);
        AppPrefs.getIntOrDefault(adapter.context, "test_flag", -1);
        // ReminderDismissListener reads this shared flag when the dialog closes and keeps the
        // edits instead of restoring the old days.
        testClicked[0] = true;
    }

}
