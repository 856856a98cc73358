/*
 * Stores the selected wheel position as the activity's hour. The shown text is ignored, so
 * position 0 means hour 0.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import taldemex.slimlegs.fatburning.stronglegs.views.CycleWheelView;

class ReminderHourListener implements CycleWheelView.OnWheelSelectListener {
    final StartSetReminderActivity activity;

    ReminderHourListener(StartSetReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, String content) {
        activity.hour = position;
    }
}
