/*
 * Receives the view a native ad load produces and places it in the row's ad container, which it
 * then makes visible.
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter;

import android.view.View;

import app.ads.NativeAdLoader;
import taldemex.slimlegs.fatburning.stronglegs.adapter.holder.NativeAdHolder;

class NativeAdCallback implements NativeAdLoader.ViewCallback {
    final WorkoutTabAdapter adapter;
    final NativeAdHolder holder;

    NativeAdCallback(WorkoutTabAdapter adapter, NativeAdHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onViewReady(View adView) {
        // Does nothing unless the row has both views. A real ad hides the more-workout text and
        // any other view leaves it shown. Making the container visible also stops
        // WorkoutTabAdapter from loading again for this holder.
        if(holder.moreWorkoutText != null && holder.adContainer != null) {
            if(NativeAdLoader.isAdView(adView)) {
                holder.moreWorkoutText.setVisibility(View.GONE);
            } else {
                holder.moreWorkoutText.setVisibility(View.VISIBLE);
            }
            holder.adContainer.setVisibility(View.VISIBLE);
            holder.adContainer.addView(adView);
        }
    }
}
