package app.music.player.helper;

import android.content.Context;

import app.music.player.model.MusicItem;
import app.player.db.DbManager;

import com.obrobex.musiclib.db.greendao.MusicDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The play list. Built-in tracks are added on every start; other tracks added here are also kept
 * in the music table and read back by init.
 */
public class MusicRepository {
    private static final String BUILT_IN_PREFIX = "android.resource://";

    private static class SingletonHolder {
        private static MusicRepository instance = new MusicRepository();
    }

    private final List<MusicItem> musicList = new ArrayList<>();
    private Context context;

    public static MusicRepository getInstance() {
        return SingletonHolder.instance;
    }

    private MusicRepository() {
    }

    /**
     * Reads the saved tracks once the context is known. A database that cannot be opened leaves
     * only the built-in tracks.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        MusicDao dao = DbManager.getInstance().getDao(this.context);
        if (dao != null) {
            for (MusicItem item : dao.loadAll()) {
                addToList(item);
            }
        }
    }

    /**
     * A track whose uri is already listed is not added twice.
     */
    public void add(MusicItem item) {
        if (!addToList(item)) {
            return;
        }
        if (context != null && item.getUri() != null && !item.getUri().startsWith(BUILT_IN_PREFIX)) {
            MusicDao dao = DbManager.getInstance().getDao(context);
            if (dao != null) {
                dao.insertOrReplace(item);
            }
        }
    }

    private boolean addToList(MusicItem item) {
        for (MusicItem m : musicList) {
            if (m.getUri() != null && m.getUri().equals(item.getUri())) {
                return false;
            }
        }
        musicList.add(item);
        return true;
    }

    public List<MusicItem> getMusicList() {
        return musicList;
    }
}
