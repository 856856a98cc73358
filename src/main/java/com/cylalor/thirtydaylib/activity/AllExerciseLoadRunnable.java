/*
 * Loads the exercise list and then signals AllExerciseHandler to show it.
 */
package com.cylalor.thirtydaylib.activity;

class AllExerciseLoadRunnable implements Runnable {
   final AllExerciseActivity activity;

   AllExerciseLoadRunnable(AllExerciseActivity activity) {
      this.activity = activity;
   }

   public void run() {
      this.activity.exercises = this.activity.loadExercises();
      // The exercises field is assigned before the message is sent, so setupList reads the newly
      // loaded list.
      this.activity.handler.sendEmptyMessage(0);
   }
}
