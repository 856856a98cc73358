/*
 * Applies a new name from the rename dialog to one plan: it saves the name by plan id, updates the
 * in-memory row and redraws the list.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter;

import android.text.TextUtils;

import workout.model.DayPlan;

import taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs.RenameDialog;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore;

class RenameCallback implements RenameDialog.AudioPathCallback {
    final ItemActionCallback parent;
    final DayPlan            item;

    RenameCallback(ItemActionCallback parent, DayPlan item) {
        this.parent = parent;
        this.item = item;
    }

    @Override public void onRename(String newName) {
        // An empty name, a missing context or a plan without an id leaves both storage and the row
        // unchanged.
        if (TextUtils.isEmpty(newName)) return;
        if (parent.adapter.context == null) return;
        if (TextUtils.isEmpty(item.planId)) return;
        TrainingPlanStore.renamePlan(parent.adapter.context, newName, item.planId);
        item.name = newName;
        parent.adapter.notifyDataSetChanged();
    }
}
