/*
 * Maps MusicItem objects to rows of the MUSIC_ITEM SQLite table for greendao. createTable and
 * dropTable manage the schema, the two bindValues overloads turn an entity into statement
 * parameters, and readKey and both readEntity overloads turn a cursor row back into an entity. The
 * Properties ordinals, the CREATE TABLE column list, the 1-based bind indexes (ordinal plus one)
 * and the cursor offsets all share one column order, so a new column goes in the same place in
 * each.
 */
package com.obrobex.musiclib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.music.player.model.MusicItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MUSIC_ITEM", written by hand in the form greendao's generator gives. DaoConfig
 * reads TABLENAME and the Properties class by reflection, so both must keep these names.
 */
public class MusicDao extends AbstractDao<MusicItem, Long> {

    public static final String TABLENAME = "MUSIC_ITEM";

    /**
     * Properties of entity MusicItem. Can be used for QueryBuilder and for referencing column
     * names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, mapped to the _id column; the other columns use upper-case
         * names derived from the field names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Artist = new Property(2, String.class, "artist", false, "ARTIST");
        public final static Property Album = new Property(3, String.class, "album", false, "ALBUM");
        /**
         * Position and Duration are primitive long, matching their NOT NULL columns, so they are
         * always bound and never read back as null.
         */
        public final static Property Position = new Property(4, long.class, "position", false, "POSITION");
        public final static Property Duration = new Property(5, long.class, "duration", false, "DURATION");
        public final static Property Uri = new Property(6, String.class, "uri", false, "URI");
        public final static Property DisplayName = new Property(7, String.class, "displayName", false, "DISPLAY_NAME");
    }

    public MusicDao(DaoConfig config) {
        super(config);
    }

    public MusicDao(DaoConfig config, MusicDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so a repeated
        // call on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"ARTIST\" TEXT," + // 2: artist
                "\"ALBUM\" TEXT," + // 3: album
                "\"POSITION\" INTEGER NOT NULL ," + // 4: position
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"URI\" TEXT," + // 6: uri
                "\"DISPLAY_NAME\" TEXT);"); // 7: displayName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicItem entity) {
        // Clearing first matters when the statement is reused: a field that is null now but was
        // set for the previous entity would otherwise keep that old value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // An unbound id stays NULL, and SQLite gives a NULL INTEGER PRIMARY KEY a fresh row id
            // on insert, normally one more than the largest, e.g. 5 when 4 is the largest existing
            // id.
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(3, artist);
        }
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(4, album);
        }
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getDuration());
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(7, uri);
        }
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(8, displayName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicItem entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(3, artist);
        }
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(4, album);
        }
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getDuration());
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(7, uri);
        }
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(8, displayName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every column read when this entity's columns do not start at cursor index
        // 0; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MusicItem readEntity(Cursor cursor, int offset) {
        // isNull guards keep a NULL column as null rather than whatever getLong or getString would
        // return for it; the two NOT NULL columns are read directly.
        return new MusicItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // artist
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // album
                cursor.getLong(offset + 4), // position
                cursor.getLong(offset + 5), // duration
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // uri
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // displayName
        );
    }

    @Override
    public void readEntity(Cursor cursor, MusicItem entity, int offset) {
        // Refills an existing instance in place, field by field in the same column order, so
        // references already held to that object stay valid.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArtist(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosition(cursor.getLong(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
        entity.setUri(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplayName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(MusicItem entity, long rowId) {
        // Because _id is the INTEGER PRIMARY KEY, the row id SQLite returns is the id itself, so
        // the entity and its stored key agree after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicItem entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicItem entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greendao update and refresh stored rows from these entities.
        return true;
    }
}
