/*
 * Callback for the interstitial request list built by InterstitialAdManager.loadAd; it keeps the
 * Activity it was created for and uses it to release the manager.
 */
package taldemex.slimlegs.fatburning.stronglegs.ads;

import android.app.Activity;
import android.content.Context;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class FullScreenAdListener implements d.h.b.a.b.b_2 {
    final InterstitialAdManager owner;
    final Activity activity;

    FullScreenAdListener(InterstitialAdManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void b(Context context) {
    }

    @Override
    public void a(Context context, d.h.b.a.b_2 error) {

    }

    @Override
    public void a(Context context) {
        // Records an analytics click event; the label string is passed through unchanged.
        AnalyticsUtils.trackEventWithLabel(context,"fullScreen", "Full Screen", "click", "运动简介视频结束全屏");
    }

    /**
     * Order matters: release sets callback to null, so onFinished must run first or it would be
     * skipped.
     */
    @Override
    public void c(Context context) {
        if (owner.callback != null) {
            owner.callback.onFinished();
        }

        owner.release(activity);
    }
}
