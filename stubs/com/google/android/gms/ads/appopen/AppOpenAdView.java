// Stand-in for AdMob's app-open ad view. There is no ad network, so there is never an ad to
// present: once a presentation callback is set without an ad, it hears "closed" (on the main
// thread), so the host goes on.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AppOpenAdView extends FrameLayout {
    private AppOpenAd appOpenAd;

    public AppOpenAdView(Context context) {
        super(context);
    }

    public void setAppOpenAd(AppOpenAd appOpenAd) {
        this.appOpenAd = appOpenAd;
    }

    public void setAppOpenAdPresentationCallback(final AppOpenAdPresentationCallback callback) {
        if (appOpenAd == null && callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onAppOpenAdClosed();
                }
            });
        }
    }
}
