/*
 * Runs 1200 ms into the splash animation and enlarges both titles, the line and the background to
 * 1.05 times their size over 3000 ms, all started together so they grow in step.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

/*
    Scale
 */
class SplashScaleRunnable implements Runnable {
    final StartActivity activity;
    SplashScaleRunnable(StartActivity startActivity) {
        this.activity = startActivity;
    }
    @Override
    public void run() {
        activity.titleImage1.animate().scaleX(1.05f).scaleY(1.05f).setDuration(3000).start();
        activity.titleImage2.animate().scaleX(1.05f).scaleY(1.05f).setDuration(3000).start();
        activity.lineView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(3000).start();
        activity.splashBg.animate().scaleX(1.05f).scaleY(1.05f).setDuration(3000).start();
    }
}
