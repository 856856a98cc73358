/*
 * A Runnable that, when run, starts the animations of the StartActivity it was built with.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

class SplashStartTask implements Runnable {

    final StartActivity activity;

    SplashStartTask(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void run() {
        activity.startAnimations();
    }
}
