/*
 * When the splash ad reports that it has closed, this hands control back to the intro activity so
 * it moves on to its next step.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;

class ActionIntroCloseListener implements SplashAdManager.CloseCallback {
    final LWActionIntroActivity activity;

    ActionIntroCloseListener(LWActionIntroActivity lWActionIntroActivity) {
        this.activity = lWActionIntroActivity;
    }

    @Override
    public void onClose() {
        this.activity.proceedToNext();
    }
}
