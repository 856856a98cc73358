/*
 * Finishes the splash activity once the app-open ad is dismissed, logging the event through
 * Tracker first.
 */
package com.obrobex.admob.activity;

import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;

import shared.support.base.log.Tracker;

class AdmobSplashAdCloseCallback extends AppOpenAdPresentationCallback {
    /**
     * Held so the close event finishes this particular activity.
     */
    final AdmobSplashAdActivity activity;

    AdmobSplashAdCloseCallback(AdmobSplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppOpenAdClosed() {
        Tracker.getInstance().log(this.activity, "onAppOpenAdClosed");
        this.activity.finish();
    }
}
