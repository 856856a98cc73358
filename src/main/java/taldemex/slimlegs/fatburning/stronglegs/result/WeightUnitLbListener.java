/*
 * Switches weight to unit code 0 and sets the waist unit to code 3 together. The weight read under
 * the old unit is converted with lbToUnit into weightRaw, then written with two decimals and the
 * label into the field and lastWeightText. The selection is refreshed and the choice is saved via
 * saveWeightUnitLb and AppPrefs.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.UnitConverter;

import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;

class WeightUnitLbListener implements View.OnClickListener {
    final WeightHeightBmiFragment owner;

    WeightUnitLbListener(WeightHeightBmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.weightUnit != 0) {
            // Read while the previous unit is still set, since lbToUnit is called after the switch.
            double weight = this.owner.readWeightValue();
            this.owner.weightUnit = 0;
            // waistUnit is reassigned without reconverting the waist field; only the weight text
            // is rewritten below.
            this.owner.waistUnit = 3;
            this.owner.weightRaw = UnitConverter.lbToUnit(weight, this.owner.weightUnit);
            String d = UnitConverter.formatScale(2, this.owner.weightRaw);
            StringBuilder appendedText = new StringBuilder();
            appendedText.append(d);
            appendedText.append(" ");
            appendedText.append(this.owner.getWeightUnitLabel(this.owner.weightUnit));
            String appendedText2 = appendedText.toString();
            this.owner.weightInput.setText(appendedText2);
            this.owner.lastWeightText = appendedText2;
            this.owner.updateWeightUnitSelection();
            this.owner.saveWeightUnitLb();
            // AppPrefs receives code 0, matching the weightUnit assigned above.
            AppPrefs.setWeightUnit(this.owner.activity, 0);
        }
        // Sent on every click, so a click on the already selected unit only logs this event.
        AnalyticsUtils.trackEvent(this.owner.activity, this.owner.getKey(), "体重单位切换", "LB");
    }
}
