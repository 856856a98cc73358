// Stand-in for the ad SDK's view ad listener: failAd on a failed load, showAd with the loaded ad
// view, closeAd when the ad is closed.
package vendor.platform.ads.core.listener;

import android.content.Context;
import android.view.View;

import vendor.platform.ads.core.AdError;

public interface AdListener {
    void failAd(Context context, AdError error);

    void showAd(Context context, View adView);

    void closeAd(Context context);
}
