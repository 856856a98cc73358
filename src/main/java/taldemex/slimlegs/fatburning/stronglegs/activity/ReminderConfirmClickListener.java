/*
 * Applies the reminder dialog's choice on confirm. It walks every reminder item and adds and
 * tracks a reminder for each checked time, using the formatted title. A checked last item only
 * tracks an opt-out event. It then refreshes the result fragment and dismisses the dialog.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import taldemex.slimlegs.fatburning.stronglegs.cards.ReminderItem;
import taldemex.slimlegs.fatburning.stronglegs.utils.reminder.ReminderManager;

class ReminderConfirmClickListener implements View.OnClickListener {
    final ExerciseResultActivity activity;
    final AlertDialog dialog;

    ReminderConfirmClickListener(ExerciseResultActivity exerciseResultActivity, AlertDialog dialog) {
        this.activity = exerciseResultActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If several items are checked, each one adds its own reminder, and the last item never
        // adds one.
        for (int i = 0; i < this.activity.reminderItems.size(); i++) {
            if (((ReminderItem) this.activity.reminderItems.get(i)).checked) {
                if (i == this.activity.reminderItems.size() - 1) {
                    AnalyticsUtils.trackEvent(this.activity, "结果页", "提醒弹窗", "点击不再提醒");
                } else {
                    String title = ((ReminderItem) this.activity.reminderItems.get(i)).formatTime(true);
                    ReminderManager.getInstance().addReminder(this.activity, title);
                    AnalyticsUtils.trackEvent(this.activity, "结果页", "提醒弹窗", "点击" + title);
                }
            }
        }
        // The fragment's onResume is called directly, after the loop, so it runs once the new
        // reminders are added.
        if (this.activity.resultFragment != null) {
            this.activity.resultFragment.onResume();
        }
        this.dialog.dismiss();
    }
}
