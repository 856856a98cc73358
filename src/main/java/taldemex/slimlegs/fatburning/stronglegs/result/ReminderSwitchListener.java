/*
 * Handles taps on a ReminderItemView's switch. The switch's new checked state is stored for the
 * view's reminder type, and switching it on also opens the reminder settings screen.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.app.Activity;
import android.view.View;

class ReminderSwitchListener implements View.OnClickListener {
    final ReminderItemView owner;
    final Activity activity;

    ReminderSwitchListener(ReminderItemView owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean checked = owner.switchView.isChecked();
        if (checked) {
            owner.saveReminderState(activity, true);
            owner.openReminderSettings();
        } else {
            owner.saveReminderState(activity, false);
        }
    }
}
