/*
 * Counts started minus stopped activities and sets inForeground to true on the first start while
 * it is false. The stop side only decrements the count and schedules a delayed BackgroundCheckTask
 * on the main looper; it never clears the flag itself. init must run before any activity starts,
 * or those earlier starts are never counted.
 */
package com.obrobex.musiclib.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Tracks whether any activity of the app is visible. The switch to background is checked a moment
 * after the last activity stops (BackgroundCheckTask), so moving between screens does not count.
 */
public class ForegroundObserver implements Application.ActivityLifecycleCallbacks {
    private static final long CHECK_DELAY = 500L;

    /**
     * Package-private, so other classes in this package can read and change both fields.
     */
    boolean inForeground = false;
    int activityCount = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new ForegroundObserver());
    }

    void notifyVisibility(Activity activity, boolean visible) {
        Log.i("ForegroundObserver", activity.getClass().getSimpleName() + (visible ? " foreground" : " background"));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: leaving screen A for B starts B first (count 1 to 2) and then stops A (2 to 1),
        // so the count does not reach zero during the switch.
        activityCount++;
        if (!inForeground) {
            inForeground = true;
            Log.i("ForegroundObserver", "app in foreground");
            notifyVisibility(activity, true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The floor at zero keeps a stop without a counted start, such as for an activity started
        // before init, from driving the count negative.
        if (activityCount > 0) {
            activityCount--;
        }
        handler.postDelayed(new BackgroundCheckTask(this, activity), CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
