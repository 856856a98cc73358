/*
 * Runs on the activity's behalf: message code 0 redraws the calendar with workouts for the
 * activity's selectedTime, and every message then reaches the base Handler.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.os.Handler;
import android.os.Message;

class HistoryHandler extends Handler {

    final LWHistoryActivity activity;

    HistoryHandler(LWHistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.drawCalendarWithWorkouts(activity.selectedTime);
        }
        super.handleMessage(msg);
    }
}
