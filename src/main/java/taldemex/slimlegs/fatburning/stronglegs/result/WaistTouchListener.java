/*
 * On touch, the waist field takes focus and its text becomes the bare number in the current unit,
 * with no label, so only digits are edited.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.MotionEvent;
import android.view.View;

import com.cylalor.thirtydaylib.utils.UnitConverter;

class WaistTouchListener implements View.OnTouchListener {
    final WeightHeightBmiFragment owner;

    WaistTouchListener(WeightHeightBmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.owner.waistInput.requestFocus();
        double waist = this.owner.parseWaistInput();
        // A parsed value of 0 clears the field instead of showing a zero.
        if (waist == 0) {
            this.owner.waistInput.setText("");
        } else {
            this.owner.waistInput.setText(UnitConverter.formatScale(2, UnitConverter.cmToUnit(waist, this.owner.waistUnit)));
        }
        // Returning false leaves the touch unconsumed, so the field still handles it normally.
        return false;
    }
}
