// Stand-in for the ad SDK's banner/native view ad manager. There is no ad network: no view is
// ever delivered; the load failure is reported to the listener on the main thread. A destroyed
// manager reports nothing more; pause/resume have nothing to do.
package vendor.platform.ads.core.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import vendor.platform.ads.core.AdError;
import vendor.platform.ads.core.AdList;

public class AdManager {
    private boolean destroyed = false;

    public AdManager(final Activity activity, final AdList ads) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && ads != null && ads.listener != null) {
                    ads.listener.failAd(activity, new AdError("no ad network"));
                }
            }
        });
    }

    public void destroy(Activity activity) {
        destroyed = true;
    }

    public void pause() {
    }

    public void resume() {
    }
}
