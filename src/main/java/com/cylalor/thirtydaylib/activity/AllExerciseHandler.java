/*
 * Runs on the handler's looper and, for any message, has AllExerciseActivity build its list from
 * the exercises loaded earlier.
 */
package com.cylalor.thirtydaylib.activity;

import android.os.Handler;
import android.os.Message;

class AllExerciseHandler extends Handler {
   final AllExerciseActivity activity;

   AllExerciseHandler(AllExerciseActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      this.activity.setupList();
   }
}
