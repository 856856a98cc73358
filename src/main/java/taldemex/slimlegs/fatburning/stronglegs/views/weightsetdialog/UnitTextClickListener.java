/*
 * The unit label closes the dialog and hands its date to the listener, which asks for the unit
 * and opens the dialog again for that date.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.view.View;

class UnitTextClickListener implements View.OnClickListener {
    final WeightSetDialog owner;

    UnitTextClickListener(WeightSetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideKeyboard();
        owner.dismiss();
        if (owner.listener != null) {
            owner.listener.onDateChanged(owner.selectedDate);
        }
    }
}
