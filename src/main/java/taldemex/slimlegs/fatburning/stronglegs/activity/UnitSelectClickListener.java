package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.content.DialogInterface;

import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;

/**
 * Saves the chosen height unit, closes the dialog and refreshes both unit labels.
 */
class UnitSelectClickListener implements DialogInterface.OnClickListener {
    final UnitActivity activity;

    UnitSelectClickListener(UnitActivity unitActivity) {
        this.activity = unitActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Row 0 is stored as 0 but row 1 is stored as 3, so row index and stored value differ.
        if (which == 0) {
            AppPrefs.setHeightUnit(this.activity, which);
        } else if (which == 1) {
            AppPrefs.setHeightUnit(this.activity, 3);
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
