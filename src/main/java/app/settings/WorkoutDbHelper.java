/*
 * Opens the "taldemex.db" SQLite database at version 1 and creates its single workout table the
 * first time.
 */
package app.settings;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WorkoutDbHelper extends SQLiteOpenHelper {
    /**
     * _id increments on its own, uid defaults to 0, and the temp columns are spare TEXT and
     * INTEGER fields.
     */
    private final String createTableSql = "CREATE TABLE workout (_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,uid INTEGER DEFAULT 0,date INTEGER,during INTEGER,calories REAL,category INTEGER,level INTEGER,day INTEGER,temp1 TEXT,temp2 TEXT,temp3 TEXT,temp4 INTEGER,temp5 INTEGER,temp6 INTEGER,temp7 INTEGER,temp8 TEXT)";

    public WorkoutDbHelper(Context context) {
        super(context, "taldemex.db", null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    /**
     * Empty, so a version raise changes no schema.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
