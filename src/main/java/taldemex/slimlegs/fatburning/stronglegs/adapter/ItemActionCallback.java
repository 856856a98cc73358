/*
 * Handles the edit popup for one row, fixed at the position it was opened for. Delete opens a
 * confirm dialog whose DeleteCallback does the removal, and rename opens a rename dialog prefilled
 * with the plan's current name.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter;

import workout.model.DayPlan;

import taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs.DeleteConfirmDialog;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs.EditPopup;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.dialogs.RenameDialog;

class ItemActionCallback implements EditPopup.EditPopupCallback {
    final LevelListAdapter adapter;
    final int              position;

    ItemActionCallback(LevelListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onDelete() {
        if (adapter.activity == null) return;
        DeleteConfirmDialog.showDeleteConfirm(adapter.activity, new DeleteCallback(this));
    }

    @Override public void onRename() {
        // Without an activity or list, or with a null row, no dialog is shown.
        if (adapter.activity == null) return;
        if (adapter.items == null) return;
        DayPlan item = adapter.items.get(position);
        if (item == null) return;
        RenameDialog.showRenameDialog(adapter.activity, item.name, new RenameCallback(this, item));
    }
}
