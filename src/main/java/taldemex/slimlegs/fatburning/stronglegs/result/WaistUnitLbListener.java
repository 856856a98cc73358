/*
 * Switches the waist input to unit code 3. The value read under the old unit is converted with
 * cmToUnit into waistRaw, then written with two decimals and the unit label into the field and
 * lastWaistText. The unit selection is refreshed afterwards.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.UnitConverter;

class WaistUnitLbListener implements View.OnClickListener {
    final WeightHeightBmiFragment owner;

    WaistUnitLbListener(WeightHeightBmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Same flow as the other waist unit button, but with unit code 3. It persists through
        // saveWaistUnitIn.
        if (this.owner.waistUnit != 3) {
            // Read while the previous unit code is still set, before the assignment below.
            double waist = this.owner.readWaistValue();
            this.owner.waistUnit = 3;
            this.owner.waistRaw = UnitConverter.cmToUnit(waist, this.owner.waistUnit);
            String d = UnitConverter.formatScale(2, this.owner.waistRaw);
            StringBuilder appendedText = new StringBuilder();
            appendedText.append(d);
            appendedText.append(" ");
            appendedText.append(this.owner.getWaistUnitLabel(this.owner.waistUnit));
            String appendedText2 = appendedText.toString();
            this.owner.waistInput.setText(appendedText2);
            this.owner.lastWaistText = appendedText2;
            this.owner.updateWaistUnitSelection();
            this.owner.saveWaistUnitIn();
        }
        // Sent on every click; for example, with waistUnit already 3, this event is the only
        // effect.
        AnalyticsUtils.trackEvent(this.owner.activity, this.owner.getKey(), "腰围单位切换", "LB");
    }
}
