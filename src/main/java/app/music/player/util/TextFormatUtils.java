package app.music.player.util;

import android.text.TextUtils;

/**
 * Text helpers for the music list.
 */
public class TextFormatUtils {
    /** "artist - album"; an empty part is left out with its separator. */
    public static String formatArtistAndAlbum(String artist, String album) {
        if (TextUtils.isEmpty(artist)) {
            return TextUtils.isEmpty(album) ? "" : album;
        }
        if (TextUtils.isEmpty(album)) {
            return artist;
        }
        return artist + " - " + album;
    }
}
