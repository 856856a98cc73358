/*
 * Shows messages through one shared toast and hides it after a timed delay. show checks the
 * enabled switch, then showWithDuration clears any pending cancel, turns the duration code into
 * milliseconds, reuses or creates the toast, and posts ToastCanceler for that delay.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtils {
    public static boolean enabled = true;
    private static Handler handler = new Handler();
    private static Runnable cancelRunnable = new ToastCanceler();
    static Toast toast = null;


    public static void show(Context context, CharSequence str) {
        if (!enabled) {
           return;
        }
        showWithDuration(context, str, 0);
    }

    private static void showWithDuration(Context context, CharSequence str, int duration) {
        // Dropping the pending cancel first stops an earlier message's timer from hiding this one
        // too soon.
        handler.removeCallbacks(cancelRunnable);

        switch (duration) {
            case 1:
                duration = 3000;
                break;
            case 0:
                duration = 1000;
                break;
        }

        // Only the first call creates the toast, so later calls keep its first context and
        // duration and just swap the text.
        if (toast != null) {
            toast.setText(str);
        } else {
            toast = Toast.makeText(context, str, duration);
        }

        handler.postDelayed(cancelRunnable, duration);
        toast.show();
    }

}
