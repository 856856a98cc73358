/*
 * On touch, the weight field takes focus and shows the bare number in the current weightUnit
 * without its label, or an empty field when the parsed weight is 0.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.MotionEvent;
import android.view.View;

import com.cylalor.thirtydaylib.utils.UnitConverter;

class WeightTouchListener implements View.OnTouchListener {
    final WeightHeightBmiFragment owner;

    WeightTouchListener(WeightHeightBmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.owner.weightInput.requestFocus();
        double w = this.owner.parseWeightInput();
        if (w == 0.0d) {
            this.owner.weightInput.setText("");
        } else {
            this.owner.weightInput.setText(UnitConverter.formatScale(2, UnitConverter.lbToUnit(w, this.owner.weightUnit)));
        }
        // Returning false lets the field also process the touch itself.
        return false;
    }
}
