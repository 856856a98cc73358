/*
 * Single shared manager for the result page's full-screen ad. loadAd either reports a cached ad at
 * once or builds a new loader with a ResultAdListener and the configured ad list; showAd shows
 * through ShowCallbackAdapter or reports false with no loader. The listener must be set before
 * loading, and destroyAd, also run on ad close, clears both loader and listener.
 */
package app.result.ad;

import android.app.Activity;

import app.sdk.ads.core.fullscreen.FullScreenAd;
import app.analytics.Analytics;
import com.cylalor.thirtydaylib.utils.AdConfig;

public class ResultAdManager {
    //全屏广告提前缓存
    private FullScreenAd adLoader;
    private static ResultAdManager instance;

    /**
     * Limits each load cycle to at most one onLoaded or onFailed; loadAd resets it.
     */
    boolean adShown = false;

    AdListener listener = null;
    //最后一次缓存成功时间
    long lastLoadTime = 0;

    public interface AdListener {
        void onLoaded();
        void onClosed();
        void onFailed();
    }

    public interface ShowCallback {
        void onResult(boolean result);
    }

    public static synchronized ResultAdManager getInstance() {
        if(instance == null){
            instance = new ResultAdManager();
        }
        return instance;
    }

    /**
     * 加载全屏广告
     */
    public void loadAd(Activity activity) {
        // Reset first so the cached-ad branch below and the new loader's callbacks can each notify
        // once.
        adShown = false;
        //若广告已缓存,直接通知,不再重新加载
        if(adLoader != null && adLoader.isLoaded()) {
                if(listener != null && !adShown) {
                    // An already cached ad is reported through onLoaded.
                    listener.onLoaded();
                    adShown = true;
                }
            // A cached ad skips creating a loader, so no analytics init event is sent.
            return;
        }

            app.sdk.ads.core.AdRequestList options = new app.sdk.ads.core.AdRequestList(new ResultAdListener(this, activity));
            options.addAll(AdConfig.getMainAdsList(activity));
            // A new loader replaces any unloaded one, which is destroyed first.
            if(adLoader != null){
                // The old loader is destroyed before the new one replaces it, so only one loader
                // stays active.
                adLoader.destroy(activity);
            }
            adLoader  = new FullScreenAd(activity, options);
            Analytics.selectContent(activity,"ResultPageFullAds","init");
    }

    /**
     * 显示广告,若没有广告直接返回失败
     */
    public void showAd(Activity activity, final ShowCallback callback) {
        if(adLoader != null){
            adLoader.show(activity, new ShowCallbackAdapter(this, callback));
        }else{
            // With no loader the callback gets false at once, so callers always receive a result.
            callback.onResult(false);
        }
    }

    /**
     * Safe to call twice: a second call finds the loader null and just clears the listener again.
     */
    public void destroyAd(Activity activity) {
        if(adLoader != null){
            adLoader.destroy(activity);
            adLoader = null;
        }
        //销毁所有监听
        listener = null;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }
}
