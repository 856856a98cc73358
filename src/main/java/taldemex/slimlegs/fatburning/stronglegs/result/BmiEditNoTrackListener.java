/*
 * Click handler for the BMI edit control. It logs a single AnalyticsUtils event under the
 * fragment's key, using the fragment's own activity field, and then opens the weight dialog.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class BmiEditNoTrackListener implements View.OnClickListener {
    final WeightHeightBmiFragment owner;

    BmiEditNoTrackListener(WeightHeightBmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AnalyticsUtils.trackEvent(owner.activity, owner.getKey(), "点击BMI EDIT", "");
        owner.showWeightDialog();
    }
}
