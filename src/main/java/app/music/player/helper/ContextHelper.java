package app.music.player.helper;

import android.content.Context;

/**
 * Keeps the application context for the music helpers that have no context of their own.
 */
public class ContextHelper {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
