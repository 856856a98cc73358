/*
 * Singleton that decides whether a full-screen splash ad may be loaded and shown, using remote
 * config and a stored last-show time. loadAd and checkAd refuse while fewer than showInterval
 * milliseconds have passed since the time saved by saveShowTime. Otherwise loadAd builds the
 * request list from AdConfig.getBannerAdsList with a SplashAdListener, and checkAd hands the
 * loader a SplashCheckListener that saves the time when the result is true. Config is read lazily
 * from the "splashAd" object of a JSON string, with a 300 000 ms interval and a 3 500 ms stop time
 * as defaults.
 */
package taldemex.slimlegs.fatburning.stronglegs.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import com.cylalor.thirtydaylib.utils.AdConfig;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

public class SplashAdManager {
    private static SplashAdManager instance;
    private d.h.b.a.a.e_2 adLoader;
    public SplashAdManager.CloseCallback closeCallback;
    /**
     * Epoch milliseconds of the last shown splash ad, 0 when never saved, so a first launch passes
     * the interval check.
     */
    private long getLastShowTime(Context context) {
        return d.h.b.b.e_2.q(context).getLong("last_splash_ad_show_time", 0L);
    }

    /**
     * Returns the "splashAd" object re-serialised, or the raw value when it is empty; a parse
     * error or a missing key yields an empty string.
     */
    private String getSplashConfig(Context context) {
        String config = d.h.b.b.e_2.f(context);
        if (!config.equals("")) {
            try {
                config = (new JSONObject(config)).getJSONObject("splashAd").toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        return config;
    }

    /**
     * -1 means config not yet read; a missing key becomes 0, and only a value of 1 turns the ad
     * off.
     */
    private int showAdSetting = -1;
    /**
     * 0 means not yet read; getShowInterval then loads it.
     */
    private int showInterval = 0;
    private int stopTime = 0;
    private int showSplashSetting = -1;
    /**
     * Reset to false when a new request is built; set to true by SplashCheckListener on a shown
     * result.
     */
    public boolean splashShown = false;

    /**
     * Called by SplashCheckListener after a true result; this restarts the interval wait.
     */
    final void saveShowTime(Context context) {
        d.h.b.b.e_2.q(context).edit().putLong("last_splash_ad_show_time", System.currentTimeMillis()).apply();
    }

    /**
     * Defaults are assigned before parsing, so they survive an empty config or a parse error. With
     * an empty config both flags stay -1, so the lazy getters call this again next time.
     */
    private void loadConfig(Context context) {
        try {
            this.showInterval = 300000;
            this.stopTime = 3500;
            String config = getSplashConfig(context);
            if (!TextUtils.isEmpty(config)) {
                JSONObject json = new JSONObject(config);
                this.showInterval = json.optInt("show_interval", 300000);
                this.stopTime = json.optInt("splash_stop_time", 3500);
                this.showAdSetting = json.optInt("show_ad", 0);
                this.showSplashSetting = json.optInt("show_splash", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false only when throttled. Example: last shown at 1 000 000 ms with the default
     * interval; a call at 1 200 000 ms is refused, one at 1 300 000 ms passes. A loader whose a()
     * is true is reused; otherwise a new one replaces it.
     */
    public synchronized boolean loadAd(Activity activity) {
        if (System.currentTimeMillis() - this.getLastShowTime(activity) < this.getShowInterval(activity)) {
            AnalyticsUtils.trackEvent(activity, "Splash", "小于五分钟加载", "");
            return false;
        } else if (this.adLoader != null && this.adLoader.a()) {
            return true;
        } else {
            this.splashShown = false;
            d.h.b.a.d_2 requestList = new d.h.b.a.d_2(new SplashAdListener(this, activity));
            requestList.addAll(AdConfig.getBannerAdsList(activity));
            this.adLoader = new d.h.b.a.a.e_2(activity, requestList);
            return true;
        }
    }

    public boolean isAdReady(Context context) {
        long now = System.currentTimeMillis();
        long interval = this.getShowInterval(context);
        // False inside the interval; otherwise true only when a loader exists and its a() returns
        // true.
        return now - this.getLastShowTime(context) < interval ? false : (this.adLoader != null ? this.adLoader.a() : false);
    }

    /**
     * Any value other than 1, including the -1 left after an empty config, counts as enabled.
     */
    public boolean isShowAdEnabled(Context context) {
        if (this.showAdSetting == -1) {
            this.loadConfig(context);
        }

        return this.showAdSetting != 1;
    }

    public boolean isSplashEnabled(Context context) {
        if (this.showSplashSetting == -1) {
            this.loadConfig(context);
        }

        return this.showSplashSetting != 1;
    }

    public static synchronized SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }

        return instance;
    }

    public void setCloseCallback(SplashAdManager.CloseCallback callback) {
        this.closeCallback = callback;
    }

    /**
     * Gives false at once when throttled or when no loader exists; otherwise the result arrives
     * through SplashCheckListener.
     */
    public void checkAd(Context context, SplashAdManager.LoadCallback callback) {
        if (System.currentTimeMillis() - this.getLastShowTime(context) < this.getShowInterval(context)) {
            callback.onResult(false);
            return;
        }

        if (this.adLoader != null) {
            this.adLoader.a(context, new SplashCheckListener(this, callback, context));
        } else {
            callback.onResult(false);
        }
    }

    /**
     * Shares the instance lock with loadAd; it clears the loader, close callback and singleton
     * reference.
     */
    public synchronized void release(Activity activity) {
        if (this.adLoader != null) {
            this.adLoader.a(activity);
            this.adLoader = null;
        }

        instance = null;
        this.closeCallback = null;
    }

    /**
     * 0 means not yet read; loading config fills it, with 3 500 ms as the default.
     */
    public int getStopTime(Context context) {
        if (this.stopTime == 0) {
            this.loadConfig(context);
        }

        return this.stopTime;
    }

    /**
     * Unlike loadConfig, this parses even an empty config; the JSONObject constructor then throws,
     * leaving the defaults set just before (300 000 ms and 3 500 ms).
     */
    public int getShowInterval(Context context) {
        if (this.showInterval == 0) {
            try {
                this.showInterval = 300000;
                this.stopTime = 3500;
                String config = this.getSplashConfig(context);
                JSONObject json = new JSONObject(config);
                this.showInterval = json.optInt("show_interval", 300000);
                this.stopTime = json.optInt("splash_stop_time", 3500);
                this.showAdSetting = json.optInt("show_ad", 0);
                this.showSplashSetting = json.optInt("show_splash", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return this.showInterval;
    }

    public interface CloseCallback {
        void onClose();
    }

    public interface LoadCallback {
        void onResult(boolean shown);
    }
}
