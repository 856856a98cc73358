/*
 * greenDAO schema entry point for a one-table schema at version 1: it registers MusicDao, creates
 * sessions over the registered config, and offers open helpers. CreateTablesOpenHelper creates the
 * MusicDao table when the database is first created; DropAllOpenHelper extends it and, on a
 * version upgrade, drops that table and recreates it, discarding stored rows.
 */
package com.obrobex.musiclib.db.greendao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class MusicDaoMaster extends AbstractDaoMaster {

  public static final int SCHEMA_VERSION = 1;

  /** Creates underlying database table using DAOs. */
  public static void createAllTables(Database db, boolean ifNotExists) {
    MusicDao.createTable(db, ifNotExists);
  }
  
  /** Drops underlying database table using DAOs. */
  public static void dropAllTables(Database db, boolean ifExists) {
    MusicDao.dropTable(db, ifExists);
  }
  
  public static abstract class CreateTablesOpenHelper extends DatabaseOpenHelper {
    public CreateTablesOpenHelper(Context context, String name) {
        super(context, name, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
      Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
      // Passing false omits IF NOT EXISTS, so this fails if the table already exists.
      createAllTables(db, false);
    }
  }
  
  /** WARNING: Drops all table on Upgrade! */
  public static class DropAllOpenHelper extends com.obrobex.musiclib.db.greendao.MusicDaoMaster.CreateTablesOpenHelper {
    public DropAllOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
      // Passing true tolerates a missing table; onCreate then rebuilds it empty.
      dropAllTables(db, true);
      onCreate(db);
    }
  }
  
  public MusicDaoMaster(Database db) {
    super(db, SCHEMA_VERSION);
    // Registration fills daoConfigMap, which each newSession call hands to its session.
    registerDaoClass(MusicDao.class);
  }

  public MusicDaoSession newSession() {
    // The default session uses a per-session identity scope, caching entities loaded within it.
    return new MusicDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
  }

  public MusicDaoSession newSession(IdentityScopeType type) {
    return new MusicDaoSession(this.db, type, this.daoConfigMap);
  }

}
