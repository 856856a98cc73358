/*
 * Runs after the user confirms deleting a row. It removes the stored plan by name, then drops the
 * row from the adapter list and the fragment, and redraws.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter;

import android.text.TextUtils;

import workout.model.DayPlan;

import taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs.DeleteConfirmDialog;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore;

class DeleteCallback implements DeleteConfirmDialog.DeleteConfirmCallback {
    final ItemActionCallback parent;

    DeleteCallback(ItemActionCallback parent) { this.parent = parent; }

    @Override public void onConfirm() {
        // A missing list, context, row or name ends the delete silently, before storage or the
        // list is touched.
        if (parent.adapter.items == null) return;
        if (parent.adapter.context == null) return;
        DayPlan item = parent.adapter.items.get(parent.position);
        if (item == null) return;
        if (TextUtils.isEmpty(item.name)) return;
        TrainingPlanStore.deletePlan(parent.adapter.context, item.name);
        // The position was fixed when the menu opened, and the same index is removed from both
        // adapter and fragment so the two stay aligned.
        parent.adapter.items.remove(parent.position);
        if (parent.adapter.fragment != null) parent.adapter.fragment.removeItem(parent.position);
        parent.adapter.notifyDataSetChanged();
    }
}
