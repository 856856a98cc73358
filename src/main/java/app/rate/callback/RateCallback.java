package app.rate.callback;

/**
 * Answers from the rate dialog to its host. logEvent carries the dialog's analytics events;
 * onMarketOpened follows the dialog opening the store page itself; onFeedback follows a submitted
 * low-star feedback form; onRemindLater follows closing the star dialog without rating.
 */
public interface RateCallback {
    void logEvent(String category, String action, String label);

    void onException(Exception e);

    void onMarketOpened();

    void onFeedback();

    void onRemindLater();

    void onStarSelected(int starRate);

    void onDismissed(int starRate);
}
