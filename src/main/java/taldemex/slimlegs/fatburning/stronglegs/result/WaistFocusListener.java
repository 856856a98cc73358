/*
 * When the waist field loses focus, it is rewritten from the parsed input. The value goes through
 * cmToUnit for the current waistUnit, is formatted to scale 2, and is followed by a space and the
 * unit label.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.View;

import com.cylalor.thirtydaylib.utils.UnitConverter;

class WaistFocusListener implements View.OnFocusChangeListener {
    final WeightHeightBmiFragment owner;

    WaistFocusListener(WeightHeightBmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean focused) {
        // Gaining focus changes nothing here; only the blur restores the labelled display.
        if (!focused) {
            StringBuilder builder = new StringBuilder();
            builder.append(UnitConverter.formatScale(2, UnitConverter.cmToUnit(this.owner.parseWaistInput(), this.owner.waistUnit)));
            builder.append(" ");
            builder.append(this.owner.getWaistUnitLabel(this.owner.waistUnit));
            this.owner.waistInput.setText(builder.toString());
        }
    }
}
