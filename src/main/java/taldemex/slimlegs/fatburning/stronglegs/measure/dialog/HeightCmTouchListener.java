/*
 * On touch, focuses the centimetre height field, replaces its text with the bare current height
 * for editing, and puts the caret at the end.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.view.MotionEvent;
import android.view.View;

class HeightCmTouchListener implements View.OnTouchListener {
    final WeightHeightDialog dialog;

    HeightCmTouchListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        dialog.heightInput.requestFocus();
        double height = dialog.currentHeight();
        if (height == 0.0D) {
            dialog.heightInput.setText("");
        } else {
            // The value is written by plain string concatenation without cmToUnit, so 170.0 shows
            // as "170.0"; a height of zero clears the field instead.
            dialog.heightInput.setText(height + "");
        }
        dialog.heightInput.setSelection(dialog.heightInput.getText().toString().length());
        return false;
    }
}
