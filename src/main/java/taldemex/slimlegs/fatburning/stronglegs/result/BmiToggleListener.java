/*
 * Toggles the BMI panel on the result page. Each click flips the fragment's enableBmiView flag and
 * shows or hides the panel to match. It logs the new state to both analytics channels, then
 * persists it through BmiVisibilityStore.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import app.analytics.Analytics;
import taldemex.slimlegs.fatburning.stronglegs.measure.prefs.BmiVisibilityStore;

class BmiToggleListener implements View.OnClickListener {
    final WeightHeightBmiFragment owner;

    BmiToggleListener(WeightHeightBmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The flag is updated before the view call, so the fragment already holds the new state
        // when the panel is shown or hidden.
        if (this.owner.enableBmiView) {
            this.owner.enableBmiView = false;
            this.owner.hideBmiView();
            AnalyticsUtils.trackEvent(this.owner.activity, this.owner.getKey(), "点击BMI标题", "隐藏BMI");
            Analytics.selectContent(this.owner.activity, "result_page", "隐藏BMI");
        } else {
            this.owner.enableBmiView = true;
            this.owner.showBmiView();
            AnalyticsUtils.trackEvent(this.owner.activity, this.owner.getKey(), "点击BMI标题", "显示BMI");
            Analytics.selectContent(this.owner.activity, "result_page", "显示BMI");
        }
        // Stored after either branch, so the saved visibility always equals the flag just set.
        BmiVisibilityStore.setVisible(this.owner.activity, this.owner.enableBmiView);
    }
}
