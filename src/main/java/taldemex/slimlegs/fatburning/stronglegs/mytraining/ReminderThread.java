/*
 * Cancels reminders through ReminderManager on its own thread, passing status 1 and three flags
 * that cancelAlarmsWithStatus interprets. start() runs this off the calling thread.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;

class ReminderThread extends Thread {
    final MyTrainingActionIntroActivity activity;

    ReminderThread(MyTrainingActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        ReminderManager.getInstance().cancelAlarmsWithStatus(this.activity, 1, true, false, false);
    }
}
