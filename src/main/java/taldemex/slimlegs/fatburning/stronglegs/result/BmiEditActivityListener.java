/*
 * Click handler for the BMI edit control. It logs the click twice, once through AnalyticsUtils
 * under the fragment's key and once as a result_page select-content event, using the activity
 * passed in, and then opens the fragment's weight dialog.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.app.Activity;
import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import app.analytics.Analytics;

class BmiEditActivityListener implements View.OnClickListener {
    final WeightHeightBmiFragment owner;
    final Activity activity;

    BmiEditActivityListener(WeightHeightBmiFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsUtils.trackEvent(activity, owner.getKey(), "点击BMI EDIT", "");
        Analytics.selectContent(activity, "result_page", "点击BMI EDIT");
        owner.showWeightDialog();
    }
}
