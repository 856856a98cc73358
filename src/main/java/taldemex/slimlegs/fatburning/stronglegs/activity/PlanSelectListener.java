/*
 * When the native ad loader delivers a title and description, this forwards both as one event to
 * EventTracker, and to AnalyticsUtils with an empty label.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import app.ads.NativeAdLoader;
import app.analytics.EventTracker;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class PlanSelectListener implements NativeAdLoader.TextCallback {
    final ExercisePlanActivity activity;

    PlanSelectListener(ExercisePlanActivity exercisePlanActivity) {
        this.activity = exercisePlanActivity;
    }

    @Override
    public void onTextReady(String title, String desc) {
        EventTracker.logEvent(this.activity, title, desc);
        AnalyticsUtils.trackEvent(this.activity, title, desc, "");
    }
}
