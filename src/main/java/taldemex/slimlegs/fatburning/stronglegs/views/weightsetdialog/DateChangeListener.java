/*
 * A day picked in the date row becomes the dialog's date: the month label and the weight shown
 * follow it.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import java.util.Date;

class DateChangeListener implements HorizontalDatePicker.OnDateSelectedListener {
    final WeightSetDialog owner;

    DateChangeListener(WeightSetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date) {
        owner.selectedDate = date;
        owner.updateMonthLabel();
        owner.refreshWeight();
    }
}
