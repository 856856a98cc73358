/*
 * Starts the result activity's animation only if one exists and is not running, so posting this
 * again never restarts a running animation.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

class ResultAnimStartRunnable implements Runnable {
    final ExerciseResultActivity activity;

    ResultAnimStartRunnable(ExerciseResultActivity exerciseResultActivity) {
        this.activity = exerciseResultActivity;
    }

    @Override
    public void run() {
        if (this.activity.animation != null && !this.activity.animation.isRunning()) {
            this.activity.animation.start();
        }
    }
}
