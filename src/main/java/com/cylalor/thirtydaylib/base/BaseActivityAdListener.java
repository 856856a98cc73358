/*
 * Ad listener for BaseActivity: when a banner view arrives, it puts it in the activity's ad
 * container. Failure and close events are ignored.
 */
package com.cylalor.thirtydaylib.base;

import android.content.Context;
import android.view.View;

import vendor.platform.ads.core.AdError;
import vendor.platform.ads.core.listener.AdListener;

class BaseActivityAdListener implements AdListener {
   final BaseActivity activity;

   BaseActivityAdListener(BaseActivity activity) {
      this.activity = activity;
   }

   public void failAd(Context context, AdError error) {
   }

   public void showAd(Context context, View adView) {
      // Old views are removed first, so the container holds at most one banner. Nothing is shown
      // if the container was never found.
      if(adView != null && this.activity.adContainer != null) {
         this.activity.adContainer.removeAllViews();
         this.activity.adContainer.addView(adView);
      }

   }

   public void closeAd(Context context) {
   }
}
