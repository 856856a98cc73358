/*
 * On a click passed through by SafeClickListener, logs the event, moves the activity's
 * selectedTime forward one calendar month and refreshes the calendar.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

import java.util.Calendar;

import app.analytics.EventTracker;
import taldemex.slimlegs.fatburning.stronglegs.common.SafeClickListener;

class NextMonthClickListener extends SafeClickListener {

    final LWHistoryActivity activity;

    NextMonthClickListener(LWHistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onDebouncedClick(View v) {
        EventTracker.sendClick(activity, "LWHistoryActivity-点击下一月");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(activity.selectedTime);
        // Calendar clamps the day to the new month's length: 31 January plus one month gives 28 or
        // 29 February.
        calendar.add(Calendar.MONTH, 1);
        activity.selectedTime = calendar.getTimeInMillis();
        activity.refreshCalendar();
    }
}
