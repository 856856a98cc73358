/*
 * Load callback for SplashAdManager: a false result calls proceedToNext on the
 * LWActionIntroActivity, and a true result only logs without calling proceedToNext.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.util.Log;

import taldemex.slimlegs.fatburning.stronglegs.ads.SplashAdManager;

class FullAdLoadListener implements SplashAdManager.LoadCallback {
    final LWActionIntroActivity activity;

    FullAdLoadListener(LWActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean z) {
        if (!z) {
            this.activity.proceedToNext();
            return;
        }
        Log.e("----full ad---", "--splash--");
    }
}
