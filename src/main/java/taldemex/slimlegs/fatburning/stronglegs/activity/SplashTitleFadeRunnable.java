/*
 * Runs 800 ms into the splash animation: shows the line and slides it to translationY 0 over 500
 * ms, while both titles fade to full opacity over 1500 ms.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.view.View;

/*
    Title Fade
 */
class SplashTitleFadeRunnable implements Runnable {
    final StartActivity activity;
    SplashTitleFadeRunnable(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void run() {
        activity.lineView.setVisibility(View.VISIBLE);
        activity.lineView.animate().translationY(0).setDuration(500).start();
        activity.titleImage1.animate().alpha(1f).setDuration(1500).start();
        activity.titleImage2.animate().alpha(1f).setDuration(1500).start();
    }
}
