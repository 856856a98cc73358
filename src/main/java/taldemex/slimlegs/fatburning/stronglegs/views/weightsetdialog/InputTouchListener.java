/*
 * Touching the weight field clears a shown error; the touch itself is left to the field.
 */
package taldemex.slimlegs.fatburning.stronglegs.views.weightsetdialog;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener implements View.OnTouchListener {
    final WeightSetDialog owner;

    InputTouchListener(WeightSetDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.inputLayout.setError("");
        return false;
    }
}
