/*
 * Crash handler that counts crashes in the "Global" preferences and inspects each throwable before
 * handing it to the handler that was default at construction. The exception class name, message,
 * stack frame class names and thread name decide whether to record an ad error through AdConfig,
 * disable analytics tracking, or switch off flags in AppPrefs. The constructor also stores a
 * random id once, if none exists.
 */
package taldemex.slimlegs.fatburning.stronglegs.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylalor.thirtydaylib.utils.AdConfig;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import java.util.Random;

/**
 * 统计ANR
 */
public class AnrTracker implements Thread.UncaughtExceptionHandler {

    /**
     * Captured when the tracker is constructed; every crash ends by delegating to it.
     */
    private Thread.UncaughtExceptionHandler  defaultHandler;
    private Context mContext;

    public AnrTracker(Context context) {
        mContext = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Stored as the decimal text of a random long, which may be negative.
        if (getUuid(context).equals("")) {
            setUuid(context, "" + new Random().nextLong());
        }

    }

    /**
     * This "Global" file is separate from the "thirtyDayFit" file used by AppPrefs.
     */
    public static SharedPreferences getPrefs(Context context){
        return context.getSharedPreferences("Global", Context.MODE_PRIVATE);
    }

    /**
     * 获取anr记录的次数
     */
    public int getTracker(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt("anr_tracker", 0);
    }

    public static String getUuid(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString("anr_uuid", "");
    }


    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Below 1000 the counter jumps to 1000; from there each crash adds one, so 0 becomes 1000
        // and 1000 becomes 1001.
        int anrTracker = getTracker(mContext);
        if (anrTracker >= 1000) {
            setTracker(mContext, anrTracker + 1);
        } else {
            setTracker(mContext, 1000);
        }
        StackTraceElement[] elements = e.getStackTrace();
        String exception = "";
        // Exact class-name comparison, so subclasses of these exceptions do not match.
        if (e.getClass() != null) {
            exception += e.getClass().getName();
        }
        if (exception.equals("java.lang.NullPointerException") || exception.equals("java.lang.IllegalArgumentException")) {
            // Each matching frame records its own error, so one crash can record several.
            for (StackTraceElement element : elements) {
                String clazz = element.getClassName() + "";
                if (clazz.contains("zo") && element.getMethodName().equals("a") && element.getLineNumber() == 172) {
                    AdConfig.recordAdError(mContext);
                }
                if (clazz.contains("android.webkit.WebViewClassic")) {
                    AdConfig.recordAdError(mContext);
                }
                if (clazz.contains("com.google.android.gms.ads")) {
                    AdConfig.recordAdError(mContext);
                }
                if (clazz.contains("com.android.webview.chromium")) {
                    AdConfig.recordAdError(mContext);
                }
            }
        } else if (exception.equals("java.lang.SecurityException")) {
            String msg = e.getMessage() + "";
            if (msg.contains("READ_GSERVICES")) {
                AdConfig.recordAdError(mContext);
            }
        }
        // Independent of the block above, a SecurityException with a frame from gms analytics
        // turns tracking off.
        if (exception.equals("java.lang.SecurityException")) {
            for (StackTraceElement element : elements) {
                String clazz = element.getClassName() + "";
                if (clazz.contains("com.google.android.gms.analytics")) {
                    AnalyticsUtils.disableTracking(mContext);
                }
            }
        }
        // Appending "" turns a null message into "null", so contains needs no null check; this
        // test applies to every exception type.
        String s = e.getMessage() + "";
        if (s.contains("Cannot load WebView")) {
            AdConfig.recordAdError(mContext);
        }
        if (thread.getName() != null && thread.getName().contains("AdWorker")) {
            AdConfig.recordAdError(mContext);
        }

        // The flags go to AppPrefs' "thirtyDayFit" file, not to "Global".
        for (StackTraceElement e1 : elements) {
            String clazz = e1.getClassName() + "";
            if (clazz.contains("com.crashlytics.android") || clazz.contains("io.fabric.sdk.android")) {
                AppPrefs.putBoolean(mContext, "enable_fabric", false);
            }
            if (clazz.contains("mobvista")) {
                AppPrefs.putBoolean(mContext, "enable_mobvista", false);
            }
        }

        String s1 = e.getMessage() + "";
        if (s1.contains("com.android.server.job.controllers.JobStatus.getUid()")) {
            AppPrefs.putBoolean(mContext, "enable_job", false);
        }

        // Delegation is the last step, so the previous handler still sees every crash.
        defaultHandler.uncaughtException(thread, e);
    }

    /**
     * apply() writes asynchronously.
     */
    public static void setUuid(Context context, String strUuid) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString("anr_uuid", strUuid).apply();
    }

    public void setTracker(Context context, int tracker) {
        SharedPreferences prefs = getPrefs(context);
        // commit() writes synchronously, so the count is on disk before the crash reaches the
        // previous handler.
        prefs.edit().putInt("anr_tracker", tracker).commit();
    }
}
