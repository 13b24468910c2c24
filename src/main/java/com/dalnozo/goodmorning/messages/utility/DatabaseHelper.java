/*
 * SQLite store with one table of eight TEXT columns in settings.db; COLUMNS fixes both the schema
 * and the order in which insertAdIds takes its arguments and querySettings returns them.
 */
package com.dalnozo.goodmorning.messages.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the ad ids of the last config answer, read back in this column order.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TABLE = "ad_ids";
    private static final String[] COLUMNS = {"admob_banner", "admob_inter", "admob_banner1", "admob_inter1",
            "fb_banner", "fb_inter", "fb_banner1", "fb_inter1"};

    public DatabaseHelper(Context context) {
        super(context, "settings.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The join gives CREATE TABLE ad_ids (admob_banner TEXT, admob_inter TEXT, ..., fb_inter1
        // TEXT).
        db.execSQL("CREATE TABLE " + TABLE + " (" + String.join(" TEXT, ", COLUMNS) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops the stored ids rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void insertAdIds(String... ids) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            // Needs at least eight ids: fewer throws ArrayIndexOutOfBoundsException, and extras
            // are ignored. Each call adds one row.
            values.put(COLUMNS[i], ids[i]);
        }
        getWritableDatabase().insert(TABLE, null, values);
    }

    public Cursor querySettings() {
        return getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null);
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
