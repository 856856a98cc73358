/*
 * Holds an analytics tracking id, copied from WorkoutManager.packageId when the class loads, and a
 * process-wide enabled switch. disableTracking turns the switch off and also writes false under
 * "enable_ga", so the choice survives a restart of the process.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import app.resources.WorkoutManager;

public class AnalyticsUtils {
    public static String trackingId;
    private static boolean enabled = true;
    static {
        trackingId = WorkoutManager.packageId;
    }
    public static void disableTracking(Context context) {
        enabled = false;
        ThirtyDayPrefs.putBoolean2(context, "enable_ga", false);
    }

    public static void trackEventWithLabel(Context context, String category, String action, String label, String value) {

    }

    public static void trackEvent(Context context, String category, String action, String label) {

    }

    public static void logException(Context context, String location, Throwable t, boolean sendNow) {

    }
}
