/*
 * Process-wide singleton that creates each typeface on first request and caches it in an instance
 * field for later calls. The getDinTypeface face is loaded from an app asset font. The medium face
 * comes from the platform family "sans-serif-medium" and falls back to Typeface.DEFAULT if
 * creation throws. applyFont always uses the getDinTypeface face and passes its fontFamily
 * argument on to AppUtils.setTextOrEmpty, not to the typeface choice.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceManager {
    private static TypefaceManager instance;

    private TypefaceManager() {

    }

    public static synchronized TypefaceManager getInstance() {
        if (instance == null) {
            instance = new TypefaceManager();
        }
        return instance;
    }

    private Typeface sansSerifTypeface;
    private Typeface dinTypeface;
    private Typeface mediumTypeface;

    public Typeface getSansSerifTypeface(Context context) {
        if (sansSerifTypeface == null) {
            sansSerifTypeface = Typeface.SANS_SERIF;
        }
        return sansSerifTypeface;
    }

    public Typeface getDinTypeface(Context context) {
        if (dinTypeface == null) {
            // Loaded once; the context only supplies the AssetManager on the first call.
            dinTypeface = Typeface.createFromAsset(context.getAssets(), "td_fonts/DINEngschriftStd.otf");
        }
        return dinTypeface;
    }

    public Typeface getMediumTypeface() {
        if (mediumTypeface == null) {
            try {
                mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            } catch (Exception e) {
                e.printStackTrace();
                mediumTypeface = Typeface.DEFAULT;
            }
        }
        return mediumTypeface;
    }

    public static void applyFont(TextView tv, String fontFamily) {
        if (tv != null && tv.getContext() != null) {
            Typeface typeface = getInstance().getDinTypeface(tv.getContext());
            applyFontWithTypeface(tv, fontFamily, typeface);
        }
    }

    public static void applyFontWithTypeface(TextView tv, String fontFamily, Typeface typeface) {
        // A null typeface leaves the view's current face in place, but the text is still set.
        if (typeface != null) {
            tv.setTypeface(typeface);
        }
        AppUtils.setTextOrEmpty(tv, fontFamily);
    }

}
