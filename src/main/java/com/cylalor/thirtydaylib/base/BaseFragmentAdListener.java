/*
 * Ad listener for BaseFragment: when a banner view arrives, it puts it in the fragment's ad
 * container. Failure and close events are ignored.
 */
package com.cylalor.thirtydaylib.base;

import android.content.Context;
import android.view.View;

import vendor.platform.ads.core.AdError;
import vendor.platform.ads.core.listener.AdListener;

class BaseFragmentAdListener implements AdListener {
   final BaseFragment fragment;

   BaseFragmentAdListener(BaseFragment fragment) {
      this.fragment = fragment;
   }

   public void failAd(Context context, AdError error) {
   }

   public void showAd(Context context, View adView) {
      // Old views are removed first, so the container holds at most one banner. Nothing is shown
      // before loadAd has found the container.
      if(adView != null && this.fragment.adContainer != null) {
         this.fragment.adContainer.removeAllViews();
         this.fragment.adContainer.addView(adView);
      }

   }

   public void closeAd(Context context) {
   }
}
