/*
 * When the centimetre height field loses focus, this listener rewrites it as the dialog's
 * currentHeight passed through UnitConverter.cmToUnit for heightUnit. The result is formatted with
 * scale 1 and followed by a space and the rp_cm string.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.view.View;

import taldemex.slimlegs.fatburning.stronglegs.R;
import com.cylalor.thirtydaylib.utils.UnitConverter;

class HeightCmFocusListener implements View.OnFocusChangeListener {
    final WeightHeightDialog dialog;

    HeightCmFocusListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            dialog.heightInput.setText(UnitConverter.formatScale(1, UnitConverter.cmToUnit(dialog.currentHeight(), dialog.heightUnit)) + " " + dialog.getString(R.string.rp_cm));
        }
    }

 // end method onFocusChange
}
