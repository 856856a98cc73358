/*
 * Moves the dialog one month back, not before the first day of the picker's range.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.view.View;

import java.util.Calendar;

class PreMonthListener implements View.OnClickListener {
    final WeightSetDialog owner;

    PreMonthListener(WeightSetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(owner.selectedDate);
        // Going back a month also clamps the day to the shorter month, so 31 March becomes the
        // last day of February.
        calendar.add(Calendar.MONTH, -1);
        // With minDate null there is no lower bound; otherwise a step that falls before it lands
        // exactly on minDate, so repeated taps stop there.
        if (owner.minDate != null && calendar.getTime().before(owner.minDate)) {
            calendar.setTime(owner.minDate);
        }
        owner.selectedDate = calendar.getTime();
        owner.datePicker.setSelectedDate(owner.selectedDate);
        owner.updateMonthLabel();
        owner.refreshWeight();
    }
}
