/*
 * Sends select-content events to an optional AnalyticsListener, then to Firebase Analytics with
 * string and long parameters. Firebase logging needs a non-null context, a config switch read once
 * and cached in enabled, and an EnabledGate that is absent or returns true. Errors are printed and
 * the event is dropped.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import shared.support.base.config.AdConfigHelper;

import org.json.JSONObject;

public class Analytics {

    // Cached result of isEnabled(), read once per process
    private static Boolean enabled;
    /**
     * Optional veto, asked on every Firebase call after the cached switch; null lets events
     * through.
     */
    private static EnabledGate listener;

    public static void setListener(EnabledGate listener) {
        Analytics.listener = listener;
    }

    public static void selectContent(Context context, String contentType, String action) {
        // Runs before any gating, so the listener still gets events when the context is null or
        // Firebase logging is switched off.
        if (EventTracker.listener != null) {
            EventTracker.listener.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, contentType, action);
        }
        logFirebaseEvent(context, FirebaseAnalytics.Event.SELECT_CONTENT, new String[]{
                FirebaseAnalytics.Param.CONTENT_TYPE,
                FirebaseAnalytics.Param.ITEM_ID,
        }, new Object[]{contentType, action});
    }

    /**
     * contentType is used as the Firebase event name; key and value are parallel arrays.
     */
    public static void logFirebaseEvent(Context context, String contentType, String[] key, Object[] value) {
        if (context == null) {
            return;
        }

        boolean isEnabled;
        // Only the first call with a context parses the config, so later config changes are not
        // seen in this process.
        if (enabled == null) {
            isEnabled = isEnabled(context);
            enabled = isEnabled;
        } else {
            isEnabled = enabled;
        }

        if (!isEnabled) {
            return;
        }

        if (listener != null && !listener.isAllowed()) {
            return;
        }

        try {
            Bundle bundle = new Bundle();

            // Only String and Long values are put into the bundle
            for (int i = 0;i < key.length;i++) {
                if (value[i] instanceof String) {
                    bundle.putString(key[i], (String) value[i]);
                } else if (value[i] instanceof Long) {
                    bundle.putLong(key[i], (Long) value[i]);
                }
            }

            FirebaseAnalytics.getInstance(context).logEvent(contentType, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reads the "enable_FBA" switch from the config JSON; enabled unless it is set to something other than 1
    public static boolean isEnabled(Context context) {
        if (context == null) {
            return true;
        }
        String value = AdConfigHelper.getConfigJson(context);

        if (!value.equals("")) {
            try {
                JSONObject object = new JSONObject(value);

                if (object.has("enable_FBA")) {
                    // A non-integer value makes getInt throw, which falls through to true; any
                    // integer other than 1, such as 0, disables logging.
                    int enable = object.getInt("enable_FBA");

                    if (enable == 1) {
                        return true;
                    }

                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    public interface EnabledGate {
        boolean isAllowed();
    }
}
