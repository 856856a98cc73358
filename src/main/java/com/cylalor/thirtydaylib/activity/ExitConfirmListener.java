package com.cylalor.thirtydaylib.activity;

import android.widget.Toast;

import app.resources.StringRes;
import app.resources.WorkoutManager;
import app.exitdialog.ExitDialog;

/**
 * Every path clears the current fragment's running flag. Snooze and quit then close through
 * confirmExit.
 */
class ExitConfirmListener implements ExitDialog.ExitDialogListener {
   final BLDoActionActivity activity;

   ExitConfirmListener(BLDoActionActivity activity) {
      this.activity = activity;
   }

   public void onSnooze() {
      if(this.activity.currentFragment != null) {
         this.activity.currentFragment.running = false;
      }

      // The reminder is notified only when one is set.
      if(WorkoutManager.getInstance(this.activity).snoozeReminder != null) {
         WorkoutManager.getInstance(this.activity).snoozeReminder.onSnooze();
      }

      // Duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(this.activity, this.activity.getString(StringRes.snooze_reminder), 1).show();
      this.activity.confirmExit();
   }

   public void onQuit() {
      if(this.activity.currentFragment != null) {
         this.activity.currentFragment.running = false;
      }
      this.activity.confirmExit();
   }

   /**
    * On dismissal the workout is left paused rather than resumed. Skipped when the activity is
    * already finishing.
    */
   public void dismiss() {
      if(this.activity.currentFragment != null && !this.activity.isFinishing()) {
         this.activity.currentFragment.running = false;
         this.activity.currentFragment.pause();
      }
   }
}
