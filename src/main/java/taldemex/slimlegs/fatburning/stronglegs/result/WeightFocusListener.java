/*
 * When the weight field loses focus, it is rewritten from the parsed input. The value goes through
 * lbToUnit for the current weightUnit, is formatted to scale 2, and is followed by a space and the
 * weight unit label.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.View;

import com.cylalor.thirtydaylib.utils.UnitConverter;

class WeightFocusListener implements View.OnFocusChangeListener {
    final WeightHeightBmiFragment owner;

    WeightFocusListener(WeightHeightBmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean focused) {
        // Only the blur branch acts; gaining focus leaves the text as it is.
        if (!focused) {
            StringBuilder builder = new StringBuilder();
            builder.append(UnitConverter.formatScale(2, UnitConverter.lbToUnit(this.owner.parseWeightInput(), this.owner.weightUnit)));
            builder.append(" ");
            builder.append(this.owner.getWeightUnitLabel(this.owner.weightUnit));
            this.owner.weightInput.setText(builder.toString());
        }
    }
}
