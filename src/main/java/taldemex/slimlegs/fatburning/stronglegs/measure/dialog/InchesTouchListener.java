/*
 * On touch, focuses the inches field, strips the rp_in suffix, rewrites the rest as a parsed
 * decimal, and moves the caret to the end. Unlike the feet field, fractional inches parse here.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.view.MotionEvent;
import android.view.View;

import taldemex.slimlegs.fatburning.stronglegs.R;

class InchesTouchListener implements View.OnTouchListener {
    final WeightHeightDialog dialog;

    InchesTouchListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        dialog.inchInput.requestFocus();
        if (this.dialog.inchInput.getText() != null) {
            String textIn = this.dialog.inchInput.getText().toString().trim().replace(this.dialog.getString(R.string.rp_in), "").trim();
            if (!textIn.equals("") && !textIn.equals(".")) {
                try {
                    // Double's string form drives the result: "7" becomes "7.0" and "7.50" becomes
                    // "7.5". Zero clears the field, and unparseable text is logged and left as it
                    // was.
                    Double inchValue = Double.parseDouble(textIn);
                    if (inchValue == 0.0) {
                        this.dialog.inchInput.setText("");
                    } else {
                        this.dialog.inchInput.setText(inchValue + "");
                    }
                } catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                }
            }
            this.dialog.inchInput.setSelection(this.dialog.inchInput.getText().toString().length());
        }
        // Returning false lets the field still handle the touch as usual.
        return false;
    }
}
