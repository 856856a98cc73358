/*
 * Answers whether two fixed mail packages are installed by asking the package manager about each
 * one. It also builds a plain-text share intent and shows it through a chooser. The single shared
 * instance keeps no state.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Finds the installed mail apps for the feedback mail, and shares the app as text.
 */
public class MailClientChecker {
    private static final MailClientChecker INSTANCE = new MailClientChecker();

    public static MailClientChecker getInstance() {
        return INSTANCE;
    }

    public boolean isGmailInstalled(Context context) {
        return isInstalled(context, "com.google.android.gm");
    }

    public boolean isEmailAppInstalled(Context context) {
        return isInstalled(context, "com.android.email");
    }

    private boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareApp(Activity activity, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The text is the app name, a space, then the store details link built from this app's own
        // package name, so the shared link always points at the running app.
        intent.putExtra(Intent.EXTRA_TEXT, appName + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        try {
            activity.startActivity(Intent.createChooser(intent, appName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
