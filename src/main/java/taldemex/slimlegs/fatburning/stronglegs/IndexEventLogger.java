/*
 * Relays UI event-listener callbacks to EventTracker.logEvent, using the index activity as context
 * and passing tag and action unchanged.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import app.analytics.EventTracker;

import app.base.ui.view.event.OnEventListener;

class IndexEventLogger implements OnEventListener {
    final LWIndexActivity activity;

    IndexEventLogger(LWIndexActivity activity) { this.activity = activity; }

    @Override public void onEvent(String tag, String action) {
        EventTracker.logEvent(activity, tag, action);
    }
}
