/*
 * Reads A/B-test switches from the remote ad config through AdConfigHelper, each with a default
 * value and a fallback for a null context. Two static caches are checked before the config: a
 * non-empty exitAdsCache or a non-negative skipCountDownCache takes precedence.
 * WorkoutConstants.enabled forces the exit-ads value to "1" and the white theme on. startPreload
 * runs all four lookups on a background ConfigPreloadThread.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.text.TextUtils;

public class AbTestConfig {

    /**
     * A negative value means unset; 1 means skip, and any other non-negative value means don't
     * skip.
     */
    public static int skipCountDownCache = -1;
    public static String exitAdsCache = "";


    /**
     * Ab 测试退出插页， 0、1
     */
    public static String getExitAdsConfig(Context context) {

        // Storing "1" in the cache makes this and every later call return "1" without reading the
        // config.
        if (app.common.ui.WorkoutConstants.enabled) {
            exitAdsCache = "1";
        }

        if (!TextUtils.isEmpty(exitAdsCache)) {
            return exitAdsCache;
        }
        if (context == null) {
            return "0";
        }
        // Whitespace is trimmed from the remote value before it is returned.
        return shared.support.base.config.AdConfigHelper.getString(context, "ab_exitapp_ads", "0").trim();

    }

    public static void startPreload(Context context) {
        ConfigPreloadThread configPreloadThread = new ConfigPreloadThread(context);
        configPreloadThread.start();
    }


    public static boolean isSkipCountDown(Context context) {
        if (skipCountDownCache >= 0) {
            return skipCountDownCache == 1;
        }
        if (context == null) return false;
        // Only the exact string "true" counts, and a missing key falls back to "true", so
        // countdown skipping is on by default.
        return TextUtils.equals(shared.support.base.config.AdConfigHelper.getString(context, "ab_show_skipCountDown", "true"), "true");
    }


    /**
     * Ab 测试启动页提醒
     */
    public static boolean isSplashReminder(Context context) {
        if (context == null) return false;
        return TextUtils.equals(shared.support.base.config.AdConfigHelper.getString(context, "ab_splash_reminder", "false"), "true");
    }

    /**
     * Ab 测试白色主题
     */
    public static boolean isWhiteTheme(Context context) {

        if (app.common.ui.WorkoutConstants.enabled) {
            return true;
        }

        if (context == null) return false;
        return TextUtils.equals(shared.support.base.config.AdConfigHelper.getString(context, "use_white_theme", "false"), "true");
    }
}
