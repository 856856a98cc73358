/*
 * Runnable that asks ResultAdManager to load its ad for BLDoActionActivity whenever it is run.
 */
package com.cylalor.thirtydaylib.activity;

import app.result.ad.ResultAdManager;

class DelayedStarter implements Runnable {
   final BLDoActionActivity activity;

   DelayedStarter(BLDoActionActivity activity) {
      this.activity = activity;
   }

   public void run() {
      ResultAdManager.getInstance().loadAd(this.activity);
   }
}
