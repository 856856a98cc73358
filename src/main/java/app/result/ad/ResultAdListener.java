/*
 * Receives full-screen ad events for the result page and relays them to the manager's listener,
 * records analytics and frees the ad on close. Load success and failure both check and set the
 * manager's adShown, so only the first of them per load cycle reaches the listener.
 */
package app.result.ad;

import android.app.Activity;
import android.content.Context;

import app.analytics.Analytics;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

/**
 * 结果页广告监听器
 */
class ResultAdListener implements app.sdk.ads.core.listener.FullScreenAdListener {

    /**
     * 外部类引用
     */
    final ResultAdManager owner;

    /**
     * 当前Activity
     */
    final Activity activity;

    ResultAdListener(ResultAdManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onAdLoadFailed(Context context, app.sdk.ads.core.AdError error) {
        // 加载失败
        if (owner.listener != null && !owner.adShown) {
            // Marking adShown only when a listener exists means a load event with no listener
            // attached is not counted.
            owner.listener.onFailed();
            owner.adShown = true;
        }
        if (context != null) {
            Analytics.selectContent(activity, "ResultPageFullAds", "failed");
        }
    }

    @Override
    public void onAdLoaded(Context context) {
        // 加载成功
        owner.lastLoadTime = System.currentTimeMillis();

        if (owner.listener != null && !owner.adShown) {
            owner.listener.onLoaded();
            owner.adShown = true;
        }
        if (context != null) {
            Analytics.selectContent(context, "ResultPageFullAds", "loaded");
        }
    }

    @Override
    public void onAdClosed(Context context) {
        // 关闭广告
        if (owner.listener != null) {
            // Close is forwarded without the adShown check, so each close reaches the current
            // listener.
            owner.listener.onClosed();
        }

        if (context != null) {
            Analytics.selectContent(context, "ResultPageFullAds", "closeed");
        }

        // destroyAd also clears the listener, so the next load needs setListener again.
        owner.destroyAd(activity);
    }

    @Override
    public void onAdClicked(Context context) {
        // 点击广告
        AnalyticsUtils.trackEventWithLabel(context, "fullScreen", "Full Screen", "click", "30天结果页");
    }
}
