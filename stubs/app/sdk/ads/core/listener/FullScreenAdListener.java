// Stand-in for the ad SDK's full-screen ad listener.
package app.sdk.ads.core.listener;

import android.content.Context;

import app.sdk.ads.core.AdError;

public interface FullScreenAdListener {
    void onAdLoadFailed(Context context, AdError error);

    void onAdLoaded(Context context);

    void onAdClosed(Context context);

    void onAdClicked(Context context);
}
