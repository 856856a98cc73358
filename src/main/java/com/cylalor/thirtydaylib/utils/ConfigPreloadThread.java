/*
 * A thread that calls the four AbTestConfig lookups in sequence off the caller's thread and
 * discards their results; it holds the given context until run finishes.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

final class ConfigPreloadThread extends Thread {
    final Context context;

    ConfigPreloadThread(Context context) {
        this.context = context;

    }

    @Override
    public void run() {
        super.run();
        AbTestConfig.isWhiteTheme(context);
        AbTestConfig.isSplashReminder(context);
        AbTestConfig.isSkipCountDown(context);
        AbTestConfig.getExitAdsConfig(context);
    }
}
