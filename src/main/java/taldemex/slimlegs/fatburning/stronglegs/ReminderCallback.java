/*
 * Once the ad flow reports a result, builds a ReminderScheduler for the index activity and enables
 * reminders through it.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;

import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderScheduler;

class ReminderCallback implements BLDoActionActivity.AdCallback {
    final LWIndexActivity activity;

    ReminderCallback(LWIndexActivity activity) { this.activity = activity; }

    @Override public void onAdResult() {
        // A fresh scheduler is made on each call, and none is kept afterwards.
        ReminderScheduler scheduler = new ReminderScheduler(activity);
        scheduler.setEnabled(true);
    }
}
