/*
 * greenDAO session that copies the registered MusicDao config, applies the requested identity
 * scope to the copy, and exposes one MusicDao registered for MusicItem entities.
 */
package com.obrobex.musiclib.db.greendao;

import app.music.player.model.MusicItem;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class MusicDaoSession extends AbstractDaoSession {

    private final DaoConfig daoConfig;

    private final MusicDao musicDao;

    public MusicDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session and leaves the master's shared config
        // unchanged; a missing MusicDao registration makes this throw NullPointerException.
        daoConfig = daoConfigMap.get(MusicDao.class).clone();
        daoConfig.initIdentityScope(type);

        musicDao = new MusicDao(daoConfig, this);

        registerDao(MusicItem.class, musicDao);
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }
}
