/*
 * Stops the result activity's animation only if it exists and is running. A null or idle animation
 * makes the call do nothing.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

class ResultAnimStopRunnable implements Runnable {
    final ExerciseResultActivity activity;

    ResultAnimStopRunnable(ExerciseResultActivity exerciseResultActivity) {
        this.activity = exerciseResultActivity;
    }

    @Override
    public void run() {
        if (this.activity.animation != null && this.activity.animation.isRunning()) {
            this.activity.animation.stop();
        }
    }
}
