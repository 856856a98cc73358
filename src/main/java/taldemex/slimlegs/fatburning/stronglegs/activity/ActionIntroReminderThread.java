/*
 * Cancels reminder alarms for the intro activity on a background thread through the
 * ReminderManager singleton, passing status 1 with only the first of the three flags set.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;

class ActionIntroReminderThread extends Thread {
    final LWActionIntroActivity activity;

    ActionIntroReminderThread(LWActionIntroActivity lWActionIntroActivity) {
        this.activity = lWActionIntroActivity;
    }

    @Override
    public void run() {
        super.run();
        ReminderManager.getInstance().cancelAlarmsWithStatus(this.activity, 1, true, false, false);
    }
}
