/*
 * Forwards each text the native ad loader reports to the event tracker, logged under the given
 * category with the prefix "index : ".
 */
package taldemex.slimlegs.fatburning.stronglegs.adapter;

import app.ads.NativeAdLoader;
import app.analytics.EventTracker;

class IndexLogger implements NativeAdLoader.TextCallback {
    final WorkoutTabAdapter adapter;

    IndexLogger(WorkoutTabAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTextReady(String category, String text) {
        EventTracker.logEvent(adapter.context, category, "index : " + text);
    }
}
