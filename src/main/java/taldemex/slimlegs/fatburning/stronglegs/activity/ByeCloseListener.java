/*
 * After the splash ad closes, schedules the bye activity to finish 1200 ms later through its
 * handler. If the handler is null, nothing is scheduled.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;

class ByeCloseListener implements SplashAdManager.CloseCallback {
    final ByeActivity activity;

    ByeCloseListener(ByeActivity byeActivity) {
        this.activity = byeActivity;
    }

    @Override
    public void onClose() {
        if (this.activity.mHandler != null) {
            this.activity.mHandler.postDelayed(new DelayedFinishRunnable(this), 1200);
        }
    }
}
