/*
 * Lazily creates one process-wide MusicDao: the holder class builds the singleton the first time
 * getInstance runs, and getDao opens the database named "database" on first use. If opening
 * throws, the error is printed and dao stays null, so getDao retries on the next call and callers
 * may receive null.
 */
package app.player.db;

import android.content.Context;

import com.obrobex.musiclib.db.greendao.MusicDaoMaster;
import com.obrobex.musiclib.db.greendao.MusicDao;

import org.greenrobot.greendao.database.Database;

public class DbManager {

    private static class InstanceHolder {
        private static DbManager instance = new DbManager();
    }

    public static DbManager getInstance() {
        return InstanceHolder.instance;
    }

    private MusicDao dao;

    public void initDatabase(Context context) {
        try {
            Database database = new MusicDaoMaster.DropAllOpenHelper(context, "database").getWritableDb();
            dao = new MusicDaoMaster(database).newSession().getMusicDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DbManager() {

    }

    // opens the database on first access
    public MusicDao getDao(Context context) {
        if (dao == null) {
            initDatabase(context);
        }
        return dao;
    }
}
