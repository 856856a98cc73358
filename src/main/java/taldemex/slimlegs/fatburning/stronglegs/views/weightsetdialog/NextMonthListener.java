/*
 * Moves the dialog one month forward, but never past the current moment.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.view.View;

import java.util.Calendar;

/**
 * Calendar.add keeps the day inside the target month, so stepping forward from 31 January gives
 * the last day of February.
 */
class NextMonthListener implements View.OnClickListener {
    final WeightSetDialog owner;

    NextMonthListener(WeightSetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(owner.selectedDate);
        calendar.add(Calendar.MONTH, 1);
        Calendar now = Calendar.getInstance();
        // Only the upper bound is checked here, so a step from a date in the current month is
        // clamped to this very moment, time of day included.
        if (calendar.after(now)) {
            calendar = now;
        }
        owner.selectedDate = calendar.getTime();
        owner.datePicker.setSelectedDate(owner.selectedDate);
        owner.updateMonthLabel();
        owner.refreshWeight();
    }
}
