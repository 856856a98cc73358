/*
 * Reads and writes two independent boolean flags in a private shared-preferences file. Each getter
 * falls back to true when its key has never been written, so a fresh install plays music in both
 * normal and half-speed workouts.
 */
package app.tools.media.music;

import android.content.Context;

/**
 * Whether workout music is on, stored separately for normal and half-speed workouts. Both default
 * to on.
 */
public class MusicSettings {
    private static final String NAME = "music_settings";
    private static final String KEY_ENABLED = "music_enabled";
    private static final String KEY_ENABLED_HALF_SPEED = "music_enabled_half_speed";

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        // apply() updates the in-memory preferences at once and writes the file in the background,
        // so a read right after this call already sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public static boolean isEnabledInHalfSpeed(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED_HALF_SPEED, true);
    }

    public static void setEnabledInHalfSpeed(Context context, boolean enabled) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED_HALF_SPEED, enabled).apply();
    }
}
