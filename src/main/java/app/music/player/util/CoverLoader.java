package app.music.player.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.music.player.helper.ContextHelper;
import app.music.player.model.MusicItem;

/**
 * Cover art for the music list. Tracks carry no art of their own here, so every track gets the
 * default cover, decoded once.
 */
public class CoverLoader {
    private static class SingletonHolder {
        private static CoverLoader instance = new CoverLoader();
    }

    private Bitmap defaultCover;

    public static CoverLoader getInstance() {
        return SingletonHolder.instance;
    }

    private CoverLoader() {
    }

    public Bitmap loadThumb(MusicItem music) {
        if (defaultCover == null && ContextHelper.getContext() != null) {
            defaultCover = BitmapFactory.decodeResource(ContextHelper.getContext().getResources(), R.drawable.default_cover);
        }
        return defaultCover;
    }
}
