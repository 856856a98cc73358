/*
 * Decides on message 0 whether the splash screen moves on with an ad. The first such message sets
 * activity.skipSplash, so later ones do nothing. The ad path is taken only when the splash is
 * enabled, SplashAdManager allows ads and SplashAdManager reports one ready. Every branch calls
 * setShowAd and launchNext with the same flag, and other message codes are ignored.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cylalor.thirtydaylib.utils.CrashLogger;
import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;
import app.settings.AppSettings;

class SplashHandler extends Handler {
    final StartActivity activity;

    SplashHandler(StartActivity startActivity) {
        super();
        activity = startActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // This guard makes the launch happen once, even if message 0 arrives more than once.
            if (!activity.skipSplash) {
                activity.skipSplash = true;
                Log.e("splash ads", "is new user" + AppSettings.getInstance().hasTested);
                if (activity.isSplashEnabled()) {
                    if (SplashAdManager.getInstance().isShowAdEnabled(activity)) {
                        if (SplashAdManager.getInstance().isAdReady(activity)) {
                            Log.e("splash ads", "check has ad - show");
                            CrashLogger.getInstance();
                            CrashLogger.appendLog(activity, "check has ad - show");

                            activity.setShowAd(true);
                            activity.launchNext(true);
                        } else {
                            // Each failed check ends the same way: the next screen launches
                            // without an ad.
                            activity.setShowAd(false);
                            activity.launchNext(false);
                        }
                    } else {
                        activity.setShowAd(false);
                        activity.launchNext(false);
                    }
                } else {
                    activity.setShowAd(false);
                    activity.launchNext(false);
                }
            }
        }
    }
}
