/*
 * An hour and minute pair for a reminder that formats itself as 24-hour or 12-hour text.
 */
package taldemex.slimlegs.fatburning.stronglegs.cards;

import java.util.Locale;

public class ReminderItem {
    public int hour;
    public int minute;
    public boolean checked = false;

    public ReminderItem() {
    }

    public ReminderItem(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public String formatTime(boolean use24Hour) {
        String result = "";
        int hourToShow = this.hour;
        if (use24Hour) {
            // The hour is not padded but the minute is, so 7 and 5 give "7:05". Locale.ENGLISH
            // keeps the digits ASCII whatever the device locale.
            result = hourToShow + ":" + String.format(Locale.ENGLISH, "%02d", minute);
        } else {
            result = formatAmPm(hour, minute);
        }
        return result;
    }

    /**
     * Hour 0 becomes 12 AM, 12 stays 12 PM, and 18:30 becomes "6:30 PM".
     */
    private String formatAmPm(int hour, int minute) {
        boolean isPm = false;
        if (hour >= 12) {
            isPm = true;
            if (hour != 12) {
                hour -= 12;
            }
        } else if (hour == 0) {
            // midnight is shown as 12 AM
            hour = 12;
        }
        return hour + ":"
                + String.format(Locale.ENGLISH, "%02d", minute)
                + (isPm ? " PM" : " AM");
    }
}
