/*
 * MusicManager calls this listener once it is ready. On that call the current audio stops, and it
 * restarts only when NetworkChecker.isMusicEnabled approves it for the application and the
 * activity's isHalfSpeed flag.
 */
package com.cylalor.thirtydaylib.activity;

import com.cylalor.thirtydaylib.utils.NetworkChecker;
import com.obrobex.musiclib.service.AudioPlayer;

import app.music.MusicManager;

class AdReadyCallback implements MusicManager.ReadyListener {
   final BLDoActionActivity activity;

   AdReadyCallback(BLDoActionActivity activity) {
      this.activity = activity;
   }

   public void onReady() {
      // stop the music, then start it again if the check allows it
      try {
         AudioPlayer.get().stop();
         // When the check fails, the music stays stopped.
         if(NetworkChecker.isMusicEnabled(activity.getApplication(), activity.isHalfSpeed)) {
            AudioPlayer.get().play();
         }
      } catch (Exception e) {
         // Player errors are printed and swallowed, so a playback failure cannot crash the workout
         // screen.
         e.printStackTrace();
      }
   }
}
