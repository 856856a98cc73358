/*
 * Takes the boolean passed to checkAd's listener and gives it to the caller first. On true it
 * saves the current time, which starts the show-interval wait in loadAd, checkAd and isAdReady,
 * and sets the manager's splashShown flag.
 */
package taldemex.slimlegs.fatburning.stronglegs.ads;

import android.content.Context;

class SplashCheckListener implements d.h.b.a.c.c_2.a_2 {
    final SplashAdManager splashManager;
    final SplashAdManager.LoadCallback callback;
    final Context context;

    SplashCheckListener(SplashAdManager splashManager, SplashAdManager.LoadCallback callback, Context context) {
        this.splashManager = splashManager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void a(boolean shown) {
        this.callback.onResult(shown);
        if (shown) {
            this.splashManager.saveShowTime(this.context);
            this.splashManager.splashShown = true;
        }

    }
}
