/*
 * Runnable that Receiver starts on a new thread for each non-empty action, so alarm rescheduling
 * runs off the broadcast thread; the receiver field is never read.
 */
package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.content.Context;

class ReminderRefreshTask implements Runnable {
    final Receiver receiver;
    final Context context;


    ReminderRefreshTask(Receiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        ReminderManager.getInstance().rescheduleAlarms(context, false, 0, false);
    }
}
