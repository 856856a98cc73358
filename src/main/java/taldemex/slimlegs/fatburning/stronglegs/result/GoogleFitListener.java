/*
 * Handles clicks on the Google Fit switch row. If the switch is unchecked, it tries to start
 * sign-in through the fragment's googleFitManager and logs the bind attempt to both analytics
 * channels. If the switch is checked, it only signs out.
 */
package taldemex.slimlegs.fatburning.stronglegs.result;

import android.view.View;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import app.analytics.Analytics;

class GoogleFitListener implements View.OnClickListener {
    final WeightHeightBmiFragment owner;

    GoogleFitListener(WeightHeightBmiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Progress is shown before either branch, so sign-in and sign-out both start with it
        // visible.
        this.owner.showProgress();
        if (!this.owner.googleFitSwitch.isChecked()) {
            try {
                // A result of 0 means Google Play services are available. Sign-in is skipped when
                // they are not or when there is no manager. Any Exception or Error from these
                // calls is caught and printed, so the analytics below still run.
                boolean playServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.owner.activity) == 0;
                if (playServicesAvailable && this.owner.googleFitManager != null) {
                    this.owner.googleFitManager.startSignIn();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e2) {
                e2.printStackTrace();
            }
            Analytics.selectContent(this.owner.activity, "result_page", "点击绑定GOOGLE FIT");
            AnalyticsUtils.trackEvent(this.owner.activity, "运动结果输入界面", "点击绑定GOOGLE FIT", "");
            return;
        }
        // Sign-out sends no analytics event.
        if (this.owner.googleFitManager != null) {
            this.owner.googleFitManager.signOut2();
        }
    }
}
