/*
 * Singleton that prepares a full-screen ad and tells the screen, through InterstitialCallback,
 * when the ad flow ends. loadAd builds a request list from AdConfig.getMainAds with a
 * FullScreenAdListener. showAd hands the loader an InterstitialCheckListener. The screen's
 * onFinished then runs when that listener gets false, when FullScreenAdListener's c callback runs,
 * or at once if no loader exists.
 */
package taldemex.slimlegs.fatburning.stronglegs.ads;

import android.app.Activity;

import com.cylalor.thirtydaylib.utils.AdConfig;

public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    private d.h.b.a.a.e_2 adLoader;
    /**
     * Set by showAd and read by both listeners; release resets it to null.
     */
    InterstitialAdManager.InterstitialCallback callback = null;

    public void loadAd(Activity activity) {
        // Builds a new loader when none exists or its a() returns false; otherwise the existing
        // loader is kept.
        if (this.adLoader == null || !this.adLoader.a()) {
            d.h.b.a.d_2 requestList = new d.h.b.a.d_2(new FullScreenAdListener(this, activity));
            requestList.addAll(AdConfig.getMainAds(activity));
            this.adLoader = new d.h.b.a.a.e_2(activity, requestList);
        }

    }

    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }

        return instance;
    }

    /**
     * Returns false on every path, so callers learn the outcome only through the callback; with no
     * loader the callback runs synchronously.
     */
    public boolean showAd(Activity activity, InterstitialAdManager.InterstitialCallback callback) {
        this.callback = callback;
        if (this.adLoader != null) {
            this.adLoader.a(activity, new InterstitialCheckListener(this));
        } else if (this.callback != null) {
            this.callback.onFinished();
        }

        return false;
    }

    public void release(Activity activity) {
        if (this.adLoader != null) {
            this.adLoader.a(activity);
            this.adLoader = null;
        }

        instance = null;
        this.callback = null;
    }

    public interface InterstitialCallback {
        void onFinished();
    }
}
