/*
 * When the weight field loses focus, this listener rewrites it as currentWeight passed through
 * UnitConverter.lbToUnit for weightUnit. The result is formatted with scale 2 and followed by a
 * space and the dialog's unitLabel for that unit.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.view.View;

import com.cylalor.thirtydaylib.utils.UnitConverter;

class WeightFocusListener implements View.OnFocusChangeListener {
    final WeightHeightDialog dialog;

    WeightFocusListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            dialog.weightInput.setText(UnitConverter.formatScale(2, UnitConverter.lbToUnit(dialog.currentWeight(), dialog.weightUnit)) + " " + dialog.unitLabel(dialog.weightUnit));
        }
    }

 // end method onFocusChange
}
