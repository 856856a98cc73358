/*
 * Updates a ReminderItemView's reminder row when a message with what == 1 arrives, and ignores
 * other messages. obj carries a title string and arg1 chooses between the on/off switch and the
 * arrow. An empty title resets the row to the set_reminder prompt, while a non-empty title becomes
 * the row text. Nothing changes unless switchView, arrowView and reminderText are all non-null.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.cylalor.thirtydaylib.utils.AppUtils;

import taldemex.slimlegs.fatburning.stronglegs.R;

/**
 * Keeps the item passed in and reads its views and reminder fields each time a message is handled.
 */
class ReminderHandler extends Handler {
    final ReminderItemView item;

    ReminderHandler(ReminderItemView reminderItem) {
        this.item = reminderItem;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            String title = (String) msg.obj;
            if (TextUtils.isEmpty(title)) {
                if (this.item.switchView != null && this.item.arrowView != null && this.item.reminderText != null) {
                    this.item.switchView.setVisibility(View.VISIBLE);
                    this.item.arrowView.setVisibility(View.GONE);
                    this.item.reminderText.setText(R.string.set_reminder);
                    // With an empty title, reminderName replaces the default label whenever it is
                    // non-empty, with no reminderType check.
                    if (TextUtils.isEmpty(this.item.reminderName)) {
                        AppUtils.setTextOrEmpty(this.item.setReminderText, this.item.context.getString(R.string.set_reminder));
                    } else {
                        AppUtils.setTextOrEmpty(this.item.setReminderText, this.item.reminderName);
                    }
                }
            } else if (this.item.switchView != null && this.item.arrowView != null && this.item.reminderText != null) {
                // A non-negative arg1 shows the switch, checked for any non-zero value, so arg1 2
                // checks it and 0 unchecks it; a negative arg1 such as -1 hides the switch and
                // shows the arrow.
                if (msg.arg1 >= 0) {
                    this.item.switchView.setVisibility(View.VISIBLE);
                    this.item.arrowView.setVisibility(View.GONE);
                    this.item.switchView.setChecked(msg.arg1 != 0);
                } else {
                    this.item.switchView.setVisibility(View.GONE);
                    this.item.arrowView.setVisibility(View.VISIBLE);
                }
                this.item.reminderText.setText(title);
                // With a title, reminderName replaces the default label only when
                // isSpecialCode(reminderType) is true and the name is non-empty.
                if (!AppUtils.isSpecialCode(this.item.reminderType) || TextUtils.isEmpty(this.item.reminderName)) {
                    AppUtils.setTextOrEmpty(this.item.setReminderText, this.item.context.getString(R.string.set_reminder));
                } else {
                    AppUtils.setTextOrEmpty(this.item.setReminderText, this.item.reminderName);
                }
            }
        }
    }
}
