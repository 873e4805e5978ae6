package com.dorralio.livesafesdk.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the SQLite tables: holds the open database and reads typed columns by name.
 */
public abstract class Table {

    protected SQLiteDatabase database;

    protected static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    protected static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    protected static double getDouble(Cursor cursor, String column) {
        return cursor.getDouble(cursor.getColumnIndexOrThrow(column));
    }

    protected static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Booleans are stored as integers; any nonzero value is true.
     */
    protected static boolean getBoolean(Cursor cursor, String column) {
        return getInt(cursor, column) != 0;
    }

    protected static boolean isDbEmpty(SQLiteDatabase db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + tableName, null);
        try {
            return !cursor.moveToFirst() || cursor.getLong(0) == 0;
        } finally {
            cursor.close();
        }
    }
}
