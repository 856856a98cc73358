package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's own storage folder (crash.log lives here): the external files folder when there is
 * one, else the internal files folder.
 */
public class AppStorage {
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
