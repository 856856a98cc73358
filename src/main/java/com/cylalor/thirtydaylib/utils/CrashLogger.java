/*
 * Appends timestamped text to crash.log under AppStorage's storage path, but only while
 * WRITE_EXTERNAL_STORAGE is granted. appendLog gets the file from getLogFile, which first runs
 * trimLogFile. trimLogFile creates the file if it is absent and empties it once it grows past
 * about 1000 KiB, so each append checks the size before writing. I/O failures are printed and
 * swallowed, so callers never see an exception.
 */
package com.cylalor.thirtydaylib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.Time;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CrashLogger {
    private static CrashLogger instance;

    private CrashLogger() {
    }

    public static synchronized CrashLogger getInstance() {
        if (instance == null) {
            instance = new CrashLogger();
        }
        return instance;
    }

    /**
     * Synchronized on the class, so concurrent callers cannot interleave their header and body
     * bytes in the file.
     */
    public static synchronized void appendLog(Context context, String log) {
        // Fail silently if we don't have external storage
        // permission.
        if (!hasStoragePermission(context)) {
            return;
        }

        try {
            File logFile = getLogFile(context);
            String header = "\r\n" + getTimestamp() + ("-->");
            // Opened in append mode. Each entry is a line break, the timestamp, "-->", then the
            // log text in the platform default charset.
            try (FileOutputStream fos = new FileOutputStream(logFile, true)) {
                fos.write(header.getBytes());
                fos.write(log.getBytes());
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean hasStoragePermission(Context context) {
        int res;
        if (context == null) {
            // Any value other than PERMISSION_GRANTED (0) reads as denied, so a null context
            // yields false.
            res = -100;
        } else {
            res = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return res == PackageManager.PERMISSION_GRANTED;
    }

    public static File getLogFile(Context context) {
        try {
            trimLogFile(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new File(AppStorage.getStoragePath(context) + "/crash.log");
    }

    public static String getTimestamp() {
        Time time = new Time();
        time.setToNow();
        // Time.month is zero-based, hence the +1. Fields are not zero-padded, so a minute of 7
        // prints as "7".
        return (time.year) + "-" + (time.month + 1) + "-" + (time.monthDay) + " " + (time.hour) + ":" + (time.minute) + ":" + (time.second);
    }

    public static void trimLogFile(Context context) throws IOException {
        if (!hasStoragePermission(context)) {
            return;
        }
        File file = new File(AppStorage.getStoragePath(context) + "/crash.log");
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            int available = fis.available();
            fis.close();
            // On a fresh local stream, available() gives the file size. Example: 1,100,000 bytes /
            // 1024 ≈ 1074.2 > 1000, so the log is deleted and recreated empty; the limit is
            // 1,024,000 bytes.
            if (1.0 * available / 1024 > 1000) {
                file.delete();
                file.createNewFile();
            }
        } else {
            file.createNewFile();
        }
    }
}
