/*
 * Named shortcuts that each call Analytics.selectContent with a fixed content type and the given
 * name as action. The reminder methods instead share the type "reminder" with three fixed actions.
 */
package app.analytics;

import android.content.Context;

public class EventTracker {

    /**
     * Read by Analytics on every event before Firebase gating; null means no callback.
     */
    public static AnalyticsListener listener;

    public static void sendPageView(Context context, String name) {
        Analytics.selectContent(context, "PV", name);
    }

    public static void sendClick(Context context, String name) {
        Analytics.selectContent(context, "click", name);
    }

    public static void sendExerciseStart(Context context, String name) {
        Analytics.selectContent(context, "exercise_start", name);
    }

    public static void sendExerciseComplete(Context context, String name) {
        Analytics.selectContent(context, "exercise_complete", name);
    }

    public static void sendReminderShow(Context context) {
        Analytics.selectContent(context, "reminder", "reminder_show");
    }

    public static void sendReminderSnooze(Context context) {
        Analytics.selectContent(context, "reminder", "reminder_snooze");
    }

    public static void sendReminderClick(Context context) {
        Analytics.selectContent(context, "reminder", "reminder_click");
    }

    public static void sendExercisePause(Context context, String name) {
        Analytics.selectContent(context, "exercise_pause", name);
    }

    /**
     * Lets the caller pick any content type, unlike the fixed ones above.
     */
    public static void logEvent(Context context, String contentType, String name) {
        Analytics.selectContent(context, contentType, name);
    }
}
