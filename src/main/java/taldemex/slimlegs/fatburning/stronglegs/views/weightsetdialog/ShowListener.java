/*
 * Once shown, the Save button is kept for validateWeight and handles its own clicks, so an
 * invalid weight does not close the dialog.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.content.DialogInterface;

class ShowListener implements DialogInterface.OnShowListener {
    final WeightSetDialog owner;

    ShowListener(WeightSetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.saveButton = owner.getButton(DialogInterface.BUTTON_POSITIVE);
        if (owner.saveButton != null) {
            owner.saveButton.setOnClickListener(new SaveClickListener(owner));
        }
    }
}
