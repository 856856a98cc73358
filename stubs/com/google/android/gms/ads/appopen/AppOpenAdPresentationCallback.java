// Stand-in for AdMob's app-open ad presentation callback.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAdPresentationCallback {
    public void onAppOpenAdClosed() {
    }
}
