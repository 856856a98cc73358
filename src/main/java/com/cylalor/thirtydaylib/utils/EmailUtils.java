/*
 * Builds and launches a feedback email. The body carries the app version, device model, OS
 * release, screen size, locale and time zone, and the subject is formatted from string resources.
 * When storage write permission is granted and crash.log exists, the log goes along as an
 * attachment. Both public methods send an ACTION_SEND_MULTIPLE intent aimed first at a detected
 * mail app package; if no activity handles it, they send the same intent again with no package
 * set. sendFeedbackEmail puts a caller message first, while the version-config variant appends a
 * suffix read from the asset config.properties to the version.
 */
package com.cylalor.thirtydaylib.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import taldemex.slimlegs.fatburning.stronglegs.R;

public class EmailUtils {
    public static void sendFeedbackEmail(Context context, String customMsg) {
        // Checked once and reused, so the attachment list and the EXTRA_STREAM extra follow the
        // same decision.
        boolean hasStorageAccess = hasStoragePermission(context);

        ArrayList<Uri> uris = new ArrayList<Uri>();
        if (hasStorageAccess) {
            try {
                File file = new File(AppStorage.getStoragePath(context) + "/crash.log");
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uris.add(FileProvider.getUriForFile(context, "taldemex.slimlegs.fatburning.stronglegs.fileprovider", file));
                    } else {
                        uris.add(Uri.fromFile(file));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        // Stays empty if the package lookup fails, so the body then reads "(App , Model ...".
        String verName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verName = "v" + pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AnalyticsUtils.logException(context, "EmailUtils-1", e, false);
            e.printStackTrace();
        }
        StringBuffer content = new StringBuffer();
        content.append(customMsg);
        content.append("\n");
        content.append("\n");
        content.append(context.getString(R.string.td_feedback_mail_text));
        content.append("(App " + verName);
        content.append(", Model " + Build.MODEL);
        content.append(", OS v" + Build.VERSION.RELEASE);
        content.append(", Screen ");
        // Raw pixel size from the current display metrics, e.g. "1080x2340".
        content.append(context.getResources().getDisplayMetrics().widthPixels + "x" + context.getResources().getDisplayMetrics().heightPixels);
        content.append(", ");
        Locale locale = context.getResources().getConfiguration().locale;
        // Joins language and country with " _ ", e.g. "en _ US". The country part is blank for
        // locales that have none.
        content.append(locale.getLanguage() + " _ " + locale.getCountry());
        content.append(", ");
        // Short standard-time name of the device default zone, ignoring daylight saving.
        content.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        content.append(", ");
        content.append("engine " + " " + " / " + " ");
        content.append(", ");
        content.append(", ");
        content.append("):");
        System.out.println(content.toString());

        // The td_feedback_email_title resource is a format template, and app_name fills its first
        // argument.
        String title = String.format(context.getString(R.string.td_feedback_email_title), context.getString(R.string.app_name));
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            emailIntent.setType("application/octet-stream");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mailbox.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            emailIntent.putExtra(Intent.EXTRA_TEXT, content.toString());
            if (hasStorageAccess) {
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            }
            // Prefers one mail client package over the other. If neither check passes, the intent
            // carries no package and the system picks a handler.
            if (MailClientChecker.getInstance().isGmailInstalled(context)) {
                emailIntent.setPackage("com.google.android.gm");
            } else if (MailClientChecker.getInstance().isEmailAppInstalled(context)) {
                emailIntent.setPackage("com.android.email");
            }
            context.startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            AnalyticsUtils.logException(context, "EmailUtils-2", e, false);
            try {
                e.printStackTrace();
                Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                emailIntent.setType("application/octet-stream");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mailbox.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                emailIntent.putExtra(Intent.EXTRA_TEXT, content.toString());
                if (hasStorageAccess) {
                    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                }
                context.startActivity(emailIntent);
            } catch (ActivityNotFoundException e2) {
                AnalyticsUtils.logException(context, "EmailUtils-3", e2, false);

                e2.printStackTrace();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void sendFeedbackEmailWithVersionConfig(Context context) {
        String title;
        String verName = "";
        boolean hasStorageAccess = hasStoragePermission(context);

        ArrayList<Uri> uris = new ArrayList<Uri>();
        if (hasStorageAccess) {
            try {
                File file = new File(AppStorage.getStoragePath(context) + "/crash.log");
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uris.add(FileProvider.getUriForFile(context, "taldemex.slimlegs.fatburning.stronglegs.fileprovider", file));
                    } else {
                        uris.add(Uri.fromFile(file));
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();

            }
        }
        try {
            Properties properties = new Properties();
            try {
                // A missing or unreadable config.properties is caught below, which leaves
                // properties empty and the suffix blank.
                InputStream in = context.getAssets().open("config.properties");
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            String version = "";
            if (properties.containsKey("version")) {
                version = properties.getProperty("version");
            }
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The suffix is appended directly, e.g. versionName "1.2" with version "b" gives
            // "v1.2b".
            verName = "v" + pi.versionName + version;
        } catch (PackageManager.NameNotFoundException e) {
            AnalyticsUtils.logException(context, "EmailUtils-1", e, false);
            e.printStackTrace();
        }
        StringBuffer content = new StringBuffer();
        content.append("\n\n");
        content.append(context.getString(R.string.td_feedback_mail_text));
        content.append("(App " + verName);
        content.append(", Model " + Build.MODEL);
        content.append(", OS v" + Build.VERSION.RELEASE);
        content.append(", Screen ");
        content.append(context.getResources().getDisplayMetrics().widthPixels + "x" + context.getResources().getDisplayMetrics().heightPixels);
        content.append(", ");
        Locale locale = context.getResources().getConfiguration().locale;
        content.append(locale.getLanguage() + " _ " + locale.getCountry());
        content.append(", ");
        content.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        // Unlike sendFeedbackEmail, the body opens with two blank lines instead of a caller
        // message and closes right after the time zone.
        content.append(")");
        System.out.println(content.toString());

        title = String.format(context.getString(R.string.td_feedback_email_title), context.getString(R.string.app_name));
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            emailIntent.setType("application/octet-stream");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mailbox.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            emailIntent.putExtra(Intent.EXTRA_TEXT, content.toString());
            if (hasStorageAccess) {
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            }
            if (MailClientChecker.getInstance().isGmailInstalled(context)) {
                emailIntent.setPackage("com.google.android.gm");
            } else if (MailClientChecker.getInstance().isEmailAppInstalled(context)) {
                emailIntent.setPackage("com.android.email");
            }
            context.startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            AnalyticsUtils.logException(context, "EmailUtils-2", e, false);
            // Same fallback as in sendFeedbackEmail: retry with no package restriction.
            try {
                e.printStackTrace();
                Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                emailIntent.setType("application/octet-stream");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mailbox.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                emailIntent.putExtra(Intent.EXTRA_TEXT, content.toString());
                if (hasStorageAccess) {
                    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                }
                context.startActivity(emailIntent);
            } catch (ActivityNotFoundException e2) {
                AnalyticsUtils.logException(context, "EmailUtils-3", e, false);
                e2.printStackTrace();
            }
        }
    }

    /**
     * Same check as CrashLogger.hasStoragePermission, so a null context counts as not granted.
     */
    public static boolean hasStoragePermission(Context context) {
        int res;
        if (context == null) {
            res = -100;
        } else {
            res = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return res == PackageManager.PERMISSION_GRANTED;
    }
}
