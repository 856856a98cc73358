package taldemex.slimlegs.fatburning.stronglegs.utils.reminder;

import android.content.Context;

/**
 * Switches the stored reminders on from the main screen: enabling schedules every reminder group
 * again, keeping the day's cancel status.
 */
public class ReminderScheduler {
    private final Context context;

    public ReminderScheduler(Context context) {
        this.context = context;
    }

    public void setEnabled(boolean enabled) {
        if (enabled) {
            ReminderManager.getInstance().scheduleAlarms(context, false, 0);
        }
    }
}
