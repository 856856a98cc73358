/*
 * Runnable that, when run, moves the shared observer to background only if it still reports
 * foreground with zero activities, then reports visibility false for the stored activity.
 */
package com.obrobex.musiclib.application;

import android.app.Activity;
import android.util.Log;

class BackgroundCheckTask implements Runnable {

    final ForegroundObserver observer;
    final Activity activity;

    BackgroundCheckTask(ForegroundObserver observer, Activity activity) {
        this.observer = observer;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both fields are read at run time, so an activity counted after scheduling keeps the app
        // in foreground.
        if (observer.inForeground && observer.activityCount == 0) {
            observer.inForeground = false;
            Log.i("ForegroundObserver", "app in background");
            observer.notifyVisibility(activity, false);
        }
    }

}
