/*
 * Callback for the splash request built by SplashAdManager.loadAd; it logs each outcome to logcat,
 * analytics and CrashLogger. The error callback releases the manager only when its context is an
 * Activity. The c callback runs the close callback before release, because release sets
 * closeCallback to null. Exceptions from release are printed, so they never leave these callbacks.
 * Analytics labels are passed through unchanged.
 */
package taldemex.slimlegs.fatburning.stronglegs.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;
import com.cylalor.thirtydaylib.utils.CrashLogger;

class SplashAdListener implements d.h.b.a.b.b_2 {
    final SplashAdManager splashManager;
    final Activity activity;

    SplashAdListener(SplashAdManager splashManager, Activity activity) {
        this.splashManager = splashManager;
        this.activity = activity;
    }

    @Override
    public void b(Context context) {
        Log.e("Ads", "onInterstitialAdLoad");
        AnalyticsUtils.trackEvent(context, "Splash", "广告加载成功", "");
        // The getInstance result is discarded; appendLog is called statically.
        CrashLogger.getInstance();
        CrashLogger.appendLog(context, "SplashM - onInterstitialAdLoad");
    }

    @Override
    public void a(Context context, d.h.b.a.b_2 error) {
        AnalyticsUtils.trackEvent(context, "Splash", "广告加载失败", "");
        Log.e("Ads", "onInterstitialAdFailed");
        CrashLogger.getInstance();
        CrashLogger.appendLog(context, "SplashM - onInterstitialAdFailed");
        if (context instanceof Activity) {
            try {
                this.splashManager.release((Activity)context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void a(Context context) {
    }

    @Override
    public void c(Context context) {
        // Uses the Activity captured at construction rather than the callback's context, both for
        // analytics and for release.
        AnalyticsUtils.trackEvent(this.activity, "Splash", "广告关闭", "");
        if (this.splashManager.closeCallback != null) {
            this.splashManager.closeCallback.onClose();
        }

        try {
            this.splashManager.release(this.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Ads", "onInterstitialAdClosed");
        CrashLogger.getInstance();
        CrashLogger.appendLog(this.activity, "SplashM - onInterstitialAdClosed");
    }
}
