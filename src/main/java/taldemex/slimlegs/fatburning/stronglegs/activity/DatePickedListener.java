/*
 * Receives the date chosen in the date picker dialog, stores it as the history screen's selected
 * time, and asks that screen to reload and redraw its calendar.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import taldemex.slimlegs.fatburning.stronglegs.views.DatePickerDialogFragment;

class DatePickedListener implements DatePickerDialogFragment.OnDateSetListener {
    final LWHistoryActivity activity;

    DatePickedListener(final LWHistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onDateSet(long milis) {
        activity.selectedTime = milis;
        activity.refreshCalendar();
    }
}
