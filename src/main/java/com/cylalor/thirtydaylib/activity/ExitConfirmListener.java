package com.cylalor.thirtydaylib.activity;

import android.widget.Toast;

import app.resources.StringRes;
import app.resources.WorkoutManager;
import app.exitdialog.ExitDialog;

/**
 * Snooze and quit close the workout through confirmExit; dismissing resumes it.
 */
class ExitConfirmListener implements ExitDialog.ExitDialogListener {
   final BLDoActionActivity activity;

   ExitConfirmListener(BLDoActionActivity activity) {
      this.activity = activity;
   }

   public void onSnooze() {
      // The reminder is notified only when one is set.
      if(WorkoutManager.getInstance(this.activity).simpleListener != null) {
         WorkoutManager.getInstance(this.activity).simpleListener.onEvent();
      }

      // Duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(this.activity, this.activity.getString(StringRes.snooze_reminder), Toast.LENGTH_LONG).show();
      this.activity.confirmExit();
   }

   public void onQuit() {
      this.activity.confirmExit();
   }

   /**
    * Continue or close: the countdown paused by showExitDialog runs again. Skipped when the
    * activity is already finishing.
    */
   public void dismiss() {
      if(this.activity.currentFragment != null && !this.activity.isFinishing()) {
         this.activity.currentFragment.resumeTimer();
      }
   }
}
