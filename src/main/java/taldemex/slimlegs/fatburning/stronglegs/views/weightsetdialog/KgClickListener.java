/*
 * Switches the dialog to kilograms (unit 1): the weight in the field is shown again in that unit and
 * the choice is passed to the listener.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.view.View;

import com.cylalor.thirtydaylib.utils.UnitConverter;

class KgClickListener implements View.OnClickListener {
    final WeightSetDialog owner;

    KgClickListener(WeightSetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.unitType != 1) {
            // Read in pounds while the old unit is still set.
            double pounds = owner.readWeight();
            owner.unitType = 1;
            owner.weight = UnitConverter.lbToUnit(pounds, owner.unitType);
            owner.lastText = DecimalFormatter.format(String.valueOf(owner.weight));
            owner.inputField.setText(owner.lastText);
            owner.updateUnitButtons();
            if (owner.listener != null) {
                owner.listener.onUnitChanged(1);
            }
        }
    }
}
