package taldemex.slimlegs.fatburning.stronglegs;

import com.cylalor.thirtydaylib.utils.LinkUtils;
import com.cylalor.thirtydaylib.utils.RatePreferences;

import taldemex.slimlegs.fatburning.stronglegs.storage.RateDialog;

/**
 * Answers from the rate dialog. Every acted-on choice stores a rate count of 10; the other
 * callbacks do nothing.
 */
class IndexRateCallback implements app.common.rate.dialog.RateCallback {
    final LWIndexActivity activity;
    final RatePreferences rater;

    IndexRateCallback(LWIndexActivity activity, RatePreferences rater) {
        this.activity = activity;
        this.rater = rater;
    }

    @Override public void onFeedback() {
        // Stores the count before the feedback dialog opens.
        rater.setRateCount(10);
        RateDialog.show(activity);
    }

    @Override public void onRateNow() {
        // Opens the store page for this package.
        LinkUtils.getInstance().openLink(activity, "https://play.google.com/store/apps/details?id=taldemex.slimlegs.fatburning.stronglegs");
        rater.setRateCount(10);
    }

    @Override public void onRemindLater() { rater.setRateCount(10); }

    @Override public void onStarSelected(int starRate) {
    }

    @Override public void onEvent(String category, String action, String label) {
    }

    @Override public void onError(Throwable throwable) {
    }

    @Override public void onDismissed(int starRate) {
    }
}
