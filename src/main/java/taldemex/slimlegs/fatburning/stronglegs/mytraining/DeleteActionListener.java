/*
 * Removes the item at the position fixed when this listener was made, after logging its action id.
 * Taps do nothing unless the adapter mode is 1 or 2.
 */
package taldemex.slimlegs.fatburning.stronglegs.mytraining;

import android.view.View;

import app.analytics.EventTracker;
import workout.model.ActionItem;

class DeleteActionListener implements View.OnClickListener {
    final MyTrainingActionIntroActivity.ActionAdapter adapter;
    final int position;

    DeleteActionListener(MyTrainingActionIntroActivity.ActionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.mode != 2 && adapter.mode != 1) {
            return;
        }
        // A position past the list end, or an item that is not an ActionItem, throws; the
        // exception is printed and swallowed and nothing is removed.
        try {
            ActionItem item = (ActionItem) adapter.actions.get(position);
            EventTracker.logEvent(adapter.context, "mytraining_deleteaction", "" + item.actionId);
            adapter.onItemRemove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
