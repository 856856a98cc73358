/*
 * Switches weight to unit code 1 and sets the waist unit to code 0 in the same step. The weight
 * read under the old unit is converted with lbToUnit into weightRaw. It is shown with two decimals
 * and the label in the field and lastWeightText. The selection is then refreshed, and the change
 * is saved through the fragment and AppPrefs.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.UnitConverter;

import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;

class WeightUnitKgListener implements View.OnClickListener {
    final WeightHeightBmiFragment owner;

    WeightUnitKgListener(WeightHeightBmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.weightUnit != 1) {
            // The value must be read before weightUnit changes, because lbToUnit converts using the
            // new unit.
            double weight = this.owner.readWeightValue();
            this.owner.weightUnit = 1;
            // Only the weight field is reconverted here; the waist field's text is left unchanged
            // even though waistUnit is reassigned.
            this.owner.waistUnit = 0;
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
            this.owner.saveWaistUnitIn();
            // AppPrefs receives code 1, matching the weightUnit assigned above.
            AppPrefs.setWeightUnit(this.owner.activity, 1);
        }
        // Logged on every click, including when weightUnit is already 1 and nothing else runs.
        AnalyticsUtils.trackEvent(this.owner.activity, this.owner.getKey(), "体重单位切换", "KG");
    }
}
