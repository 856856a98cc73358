/*
 * Switches the waist input to unit code 0. The current value is converted with cmToUnit and stored
 * in waistRaw. It is written with two decimals and the unit label into the field and
 * lastWaistText. Finally, the unit selection is refreshed and saved through saveWaistUnitCm.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.UnitConverter;

class WaistUnitKgListener implements View.OnClickListener {
    final WeightHeightBmiFragment owner;

    WaistUnitKgListener(WeightHeightBmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // When unit 0 is already selected, the conversion is skipped, so the value is never
        // converted twice; the analytics event below is still sent.
        if (this.owner.waistUnit != 0) {
            // Read the value before waistUnit changes, since cmToUnit runs with the new unit.
            double waist = this.owner.readWaistValue();
            this.owner.waistUnit = 0;
            this.owner.waistRaw = UnitConverter.cmToUnit(waist, this.owner.waistUnit);
            String d2 = UnitConverter.formatScale(2, this.owner.waistRaw);
            StringBuilder appendedText = new StringBuilder();
            appendedText.append(d2);
            appendedText.append(" ");
            appendedText.append(this.owner.getWaistUnitLabel(this.owner.waistUnit));
            String appendedText2 = appendedText.toString();
            this.owner.waistInput.setText(appendedText2);
            // lastWaistText keeps the exact labelled string just written to the field.
            this.owner.lastWaistText = appendedText2;
            this.owner.updateWaistUnitSelection();
            this.owner.saveWaistUnitCm();
        }
        // Logged on every click, including clicks on the already selected unit.
        AnalyticsUtils.trackEvent(this.owner.activity, this.owner.getKey(), "腰围单位切换", "KG");
    }
}
