// Stand-in for the ad SDK's full-screen ad loader. There is no ad network: the load fails
// (reported to the listener on the main thread, as the SDK does), isLoaded is always false and
// show reports "not shown". A destroyed loader reports nothing more.
package app.sdk.ads.core.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.sdk.ads.core.AdError;
import app.sdk.ads.core.AdRequestList;
import app.sdk.ads.core.display.AdDisplay;

public class FullScreenAd {
    private boolean destroyed = false;

    public FullScreenAd(final Activity activity, final AdRequestList requests) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && requests != null && requests.listener != null) {
                    requests.listener.onAdLoadFailed(activity, new AdError("no ad network"));
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Context context, AdDisplay.OnShowListener listener) {
        if (listener != null) {
            listener.onShowResult(false);
        }
    }

    public void destroy(Activity activity) {
        destroyed = true;
    }
}
