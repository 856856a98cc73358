/*
 * Binds the reminder choice list on the result screen. Each row's radio button mirrors the item's
 * checked flag, and its title is the item's formatted time. The last row instead shows the
 * reminder-alert button text.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.Context;
import android.widget.RadioButton;

import java.util.List;

import app.common.ui.adapter.BaseListAdapter;
import app.common.ui.adapter.ViewHolder;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.cards.ReminderItem;

class ReminderAdapter extends BaseListAdapter<ReminderItem> {
    final ExerciseResultActivity activity;

    ReminderAdapter(ExerciseResultActivity exerciseResultActivity, Context context, List list, int i) {
        super(context, list, i);
        this.activity = exerciseResultActivity;
    }

    @Override
    public void convert(ViewHolder viewHolder, ReminderItem item, int i) {
        ((RadioButton) viewHolder.findView(R.id.rb)).setChecked(item.checked);
        // The last position is judged against the activity's reminderItems, so that list must be
        // the one backing this adapter.
        if (i != this.activity.reminderItems.size() - 1) {
            viewHolder.setText2(R.id.tv_title, item.formatTime(false));
        } else {
            viewHolder.setText2(R.id.tv_title, this.activity.getString(R.string.btn_reminder_alert));
        }
    }
}
