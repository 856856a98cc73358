/*
 * Static event-tracking hook taking context, category, action and label.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

public class EventTracker {

    public static void trackEvent(Context context,String category, String action,String label) {

    }
}
