/*
 * On touch, focuses the feet field and turns its text back into a bare whole number for editing,
 * then moves the caret to the end.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.view.MotionEvent;
import android.view.View;

import taldemex.slimlegs.fatburning.stronglegs.R;

class FeetTouchListener implements View.OnTouchListener {
    final WeightHeightDialog dialog;

    FeetTouchListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        dialog.feetInput.requestFocus();
        if (dialog.feetInput.getText() != null) {
            String textFt = dialog.feetInput.getText().toString().trim().replace(dialog.getString(R.string.rp_ft), "").trim();
            // Empty text and a lone dot are not parsed and stay as they are.
            if (!textFt.equals("") && !textFt.equals(".")) {
                try {
                    // Parsing normalises the digits, so "05" plus the suffix becomes "5". Text
                    // such as "5.5" throws; the exception is logged and the text is left
                    // unchanged.
                    Integer feetValue = Integer.parseInt(textFt);
                    // A zero value clears the field instead of showing 0.
                    if (feetValue == 0) {
                        dialog.feetInput.setText("");
                    } else {
                        dialog.feetInput.setText(feetValue + "");
                    }
                } catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                }
            }
            dialog.feetInput.setSelection(dialog.feetInput.getText().toString().length());
        }
        // Returning false leaves the event unconsumed, so the field's own touch handling still
        // runs.
        return false;
    }
}
