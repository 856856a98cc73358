/*
 * On touch, focuses the weight field, replaces its text with the converted weight without the unit
 * label, and opens the keyboard; a weight of zero clears the field instead.
 */
package taldemex.slimlegs.fatburning.stronglegs.measure.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cylalor.thirtydaylib.utils.UnitConverter;

class WeightTouchListener implements View.OnTouchListener {
    final WeightHeightDialog dialog;

    WeightTouchListener(WeightHeightDialog weightHeightDialog) {
        dialog = weightHeightDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        dialog.weightInput.requestFocus();
        double weight = dialog.currentWeight();
        if (weight == 0.0D) {
            dialog.weightInput.setText("");
        } else {
            // This uses the same conversion and scale as WeightFocusListener, so the number stays
            // the same when the label is dropped here and restored on focus loss.
            dialog.weightInput.setText(UnitConverter.formatScale(2, UnitConverter.lbToUnit(weight, dialog.weightUnit)));
        }
        ((InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog.weightInput, 0);
        // Returning false leaves the touch unconsumed, so the field still receives it.
        return false;
    }
}
