package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.DialogInterface;

import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;

/**
 * Saves the chosen weight unit, closes the dialog and refreshes both unit labels.
 */
class UnitDialogClickListener implements DialogInterface.OnClickListener {
    final UnitActivity activity;

    UnitDialogClickListener(UnitActivity unitActivity) {
        this.activity = unitActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only rows 0 and 1 are stored; any other index leaves the saved unit unchanged.
        if (which == 0 || which == 1) {
            AppPrefs.setWeightUnit(this.activity, which);
        }
        // A failed dismiss is only logged so the labels below still update.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.weightText.setText(this.activity.getWeightUnit());
        this.activity.heightText.setText(this.activity.getHeightUnit());
    }
}
