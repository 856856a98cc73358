package taldemex.slimlegs.fatburning.stronglegs.storage;

import java.util.Comparator;

import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.Reminder;

/**
 * Orders reminders by time of day: hour, then minute, earliest first.
 */
public class ReminderTimeComparator implements Comparator<Reminder> {
    @Override
    public int compare(Reminder a, Reminder b) {
        if (a.hour != b.hour) {
            return a.hour < b.hour ? -1 : 1;
        }
        return a.minute < b.minute ? -1 : (a.minute == b.minute ? 0 : 1);
    }
}
