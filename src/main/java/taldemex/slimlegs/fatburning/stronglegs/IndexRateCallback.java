/*
 * Handles rating-dialog outcomes for the index activity. Feedback, store opening and remind-later
 * each write a rate count of 10 to the shared RatePreferences, and feedback also starts a feedback
 * email.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import com.cylalor.thirtydaylib.utils.EmailUtils;
import com.cylalor.thirtydaylib.utils.RatePreferences;

class IndexRateCallback implements app.rate.callback.RateCallback {
    final LWIndexActivity activity;
    final RatePreferences rater;

    IndexRateCallback(LWIndexActivity activity, RatePreferences rater) {
        this.activity = activity;
        this.rater = rater;
    }

    @Override public void onFeedback() {
        rater.setRateCount(10);
        EmailUtils.sendFeedbackEmailWithVersionConfig(activity);
    }

    @Override public void onMarketOpened() {
        // RateDialog has already opened the store page for this package.
        rater.setRateCount(10);
    }

    @Override public void onRemindLater() { rater.setRateCount(10); }

    /**
     * Star selection, event logging, exceptions and dismissal are accepted and ignored.
     */
    @Override public void onStarSelected(int starRate) {
    }

    @Override public void logEvent(String category, String action, String label) {
    }

    @Override public void onException(Exception throwable) {
    }

    @Override public void onDismissed(int starRate) {
    }
}
