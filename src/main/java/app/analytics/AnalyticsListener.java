/*
 * Callback given each select-content event name, content type and action.
 */
package app.analytics;

public interface AnalyticsListener {
    void logEvent(String event, String contentType, String action);
}
