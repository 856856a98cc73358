/*
 * Click handler for the BMI edit control. It records one AnalyticsUtils event under the fragment's
 * key with the fragment's activity, then calls showWeightDialog on the fragment.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class BmiEditPlainListener implements View.OnClickListener {
    final WeightHeightBmiFragment owner;

    BmiEditPlainListener(WeightHeightBmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AnalyticsUtils.trackEvent(owner.activity, owner.getKey(), "点击BMI EDIT", "");
        owner.showWeightDialog();
    }
}
