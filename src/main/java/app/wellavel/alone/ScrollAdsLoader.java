/*
 * Background thread started by ScrollAdsManager.loadAdsAsync. It parses the promoted apps off the
 * UI thread, since parsing may query installed packages, and posts a ScrollAdsDisplayTask to the
 * activity's UI thread only when at least one ad survived.
 */
package app.wellavel.alone;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import app.ads.NativeAdLoader;
import app.wellavel.model.SpreadCard;

class ScrollAdsLoader extends Thread {
    final ScrollAdsManager manager;
    final Activity activity;
    final ViewGroup container;
    final SpreadCard ad;
    final NativeAdLoader.ViewCallback listener;

    ScrollAdsLoader(ScrollAdsManager manager, Activity activity, ViewGroup container, SpreadCard ad, NativeAdLoader.ViewCallback listener) {
        this.manager = manager;
        this.activity = activity;
        this.container = container;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        // 10 is the Android background thread priority, so parsing yields to the UI thread.
        android.os.Process.setThreadPriority(10);
        if (this.activity == null) {
            return;
        }
        List parseAds = this.manager.parseAds(this.activity);
        if (parseAds != null) {
            // A null or empty list ends the thread quietly, and the ViewCallback is then never
            // called.
            if (parseAds.size() >= 1) {
                Activity activity = this.activity;
                if (activity != null) {
                    activity.runOnUiThread(new ScrollAdsDisplayTask(this, parseAds));
                }
            }
        }
    }
}
