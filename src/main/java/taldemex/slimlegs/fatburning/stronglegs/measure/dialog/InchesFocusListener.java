/*
 * Counterpart of FeetFocusListener for the inches field. On losing focus it appends a space and
 * the rp_in string. It shows 0 for an empty field and skips text that already ends with that unit.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.text.TextUtils;
import android.view.View;

import taldemex.slimlegs.fatburning.stronglegs.R;

class InchesFocusListener implements View.OnFocusChangeListener {
    final WeightHeightDialog dialog;

    InchesFocusListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String heightStr = dialog.inchInput.getText().toString().trim();
            if (TextUtils.isEmpty(heightStr)) {
                heightStr = "0";
            }
            String displayUnit = dialog.getString(R.string.rp_in);
            if (!heightStr.endsWith(displayUnit)) {
                // InchesTouchListener removes this suffix again when the field is touched.
                dialog.inchInput.setText(heightStr + " " + displayUnit);
            }
        }
    }

 // end method onFocusChange
}
