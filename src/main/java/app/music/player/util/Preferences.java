package app.music.player.util;

import android.content.Context;

/**
 * Music player settings kept in their own preferences file.
 */
public class Preferences {
    private static final String NAME = "music_player";
    private static final String KEY_PLAY_MODE = "play_mode";

    /** The stored PlayMode value; 0 (LOOP) when none is stored. */
    public static int getPlayMode(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(KEY_PLAY_MODE, 0);
    }

    public static void savePlayMode(Context context, int mode) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(KEY_PLAY_MODE, mode).apply();
    }
}
