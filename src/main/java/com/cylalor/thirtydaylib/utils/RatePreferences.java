/*
 * Stores a single rate counter in the private "instaget" preferences file and reads it back with a
 * default of 0 when it has never been set.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RatePreferences {
    private SharedPreferences prefs;
    /**
     * One editor is created in the constructor and reused for every write; apply writes to disk
     * asynchronously.
     */
    private SharedPreferences.Editor editor;

    public RatePreferences(Context context) {
        prefs = context.getSharedPreferences("instaget", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setRateCount(int count) {
        editor.putInt("rate_count", count);
        editor.apply();
    }

    public int getRateCount() {
        return prefs.getInt("rate_count", 0);
    }
}
