/*
 * Makes a tapped reminder row the chosen one. The activity clears its selections, the tapped item
 * is marked checked, and the adapter redraws so the radio buttons show it.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;
import android.widget.AdapterView;

import app.common.ui.adapter.BaseListAdapter;

import taldemex.slimlegs.fatburning.stronglegs.cards.ReminderItem;

class ReminderItemClickListener implements AdapterView.OnItemClickListener {
    final ExerciseResultActivity activity;
    final BaseListAdapter adapter;

    ReminderItemClickListener(ExerciseResultActivity exerciseResultActivity, BaseListAdapter baseListAdapter) {
        this.activity = exerciseResultActivity;
        this.adapter = baseListAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Clearing before checking the tapped item keeps the rows acting as a single choice.
        this.activity.clearReminderSelections();
        ((ReminderItem) this.activity.reminderItems.get(i)).checked = true;
        this.adapter.notifyDataSetChanged();
    }
}
