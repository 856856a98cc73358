package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.view.View;

import taldemex.slimlegs.fatburning.stronglegs.measure.util.UnitConverter;

class WeightFocusListener implements View.OnFocusChangeListener {
    final WeightHeightDialog dialog;

    WeightFocusListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    /**
     * On blur the weight is reformatted in the current unit and its label appended. The touch
     * listener strips the label again for editing.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            dialog.weightInput.setText(UnitConverter.formatDecimal(2, UnitConverter.convertWeight(dialog.currentWeight(), dialog.weightUnit)) + " " + dialog.unitLabel(dialog.weightUnit));
        }
    }

 // end method onFocusChange
}
