/*
 * Does reminder bookkeeping off the main thread after a workout result. If the next day has just
 * unlocked, it records the current time as the no-action reminder time. It then cancels alarms by
 * workout type: status 2 with the second flag for -2, status 2 with the third flag for -3, and
 * status 1 with the first flag for any other type.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.DateUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;

class ReminderThread extends Thread {
    final ExerciseResultActivity activity;
    final Context context;
    final int position;

    ReminderThread(ExerciseResultActivity exerciseResultActivity, Context context, int i) {
        this.activity = exerciseResultActivity;
        this.context = context;
        this.position = i;
    }

    @Override
    public void run() {
        super.run();
        // Any exception is only logged. Because the unlock check runs first, a failure there skips
        // the alarm cancel.
        try {
            if (ExerciseResultActivity.checkNextDayUnlock(this.activity, this.context, this.position)) {
                ThirtyDayPrefs.putLong2(this.context, "reminder_next_noaction_time", Long.valueOf(DateUtils.now()));
            }
            if (this.activity.workoutType == -2) {
                ReminderManager.getInstance().cancelAlarmsWithStatus(this.activity, 2, false, true, false);
            } else if (this.activity.workoutType == -3) {
                ReminderManager.getInstance().cancelAlarmsWithStatus(this.activity, 2, false, false, true);
            } else {
                ReminderManager.getInstance().cancelAlarmsWithStatus(this.activity, 1, true, false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
