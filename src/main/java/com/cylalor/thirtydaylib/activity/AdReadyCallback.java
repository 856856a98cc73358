package com.cylalor.thirtydaylib.activity;

import com.cylalor.thirtydaylib.utils.NetworkChecker;
import com.obrobex.musiclib.service.MusicService;

import vendor.platform.notify.ReadyNotifier;

/**
 * Exceptions from the music service are printed and swallowed, so readiness never fails because of
 * playback.
 */
class AdReadyCallback implements ReadyNotifier.ReadyListener {
   final BLDoActionActivity activity;

   AdReadyCallback(BLDoActionActivity activity) {
      this.activity = activity;
   }

   public void onReady() {
      // stop the music, then start it again if the check allows it
      try {
         MusicService.getInstance().stop();
         if(NetworkChecker.isConnected(activity.getApplication(), activity.isHalfSpeed)) {
            MusicService.getInstance().play();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
