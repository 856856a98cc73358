/*
 * When the feet field loses focus, this listener puts the unit suffix back, so the field reads as
 * a number followed by a space and the rp_ft string. FeetTouchListener strips that suffix again on
 * touch.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.text.TextUtils;
import android.view.View;

import taldemex.slimlegs.fatburning.stronglegs.R;

class FeetFocusListener implements View.OnFocusChangeListener {
    final WeightHeightDialog dialog;

    FeetFocusListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String heightStr = this.dialog.feetInput.getText().toString().trim();
            if (TextUtils.isEmpty(heightStr)) {
                // An empty field is shown as 0 plus the unit, not as the bare unit.
                heightStr = "0";
            }
            String displayUnit = this.dialog.getString(R.string.rp_ft);
            // This check keeps a second suffix off text that already ends with the unit.
            if (!heightStr.endsWith(displayUnit)) {
                this.dialog.feetInput.setText(heightStr + " " + displayUnit);
            }
        }
    }
 // end method onFocusChange
}
