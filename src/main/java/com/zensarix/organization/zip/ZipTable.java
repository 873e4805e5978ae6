package com.zensarix.organization.zip;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fullstory.instrumentation.InstrumentInjector;
import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.common.Table;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles the storage of ZipInfo objects in a SQLite Database. After calling init on the ZipTable and calling
 * getInstance you will have a ZipTable instance.
 */

public class ZipTable extends Table {
    private static final String TAG = TipTypeTable.class.getSimpleName();

    private static final String DATABASE_NAME = "com.zensarix.organization.zip.db";
    private static final String TABLE_NAME = "zipTable";
    private static final int VERSION = 1;
    private static final String ID_COLUMN = "_id";
    private static final String DATE_UPDATED_COLUMN = "dateUpdated";

    /**
     * Set once by init and kept for the life of the process; getInstance fails until init has run.
     */
    private static ZipTable INSTANCE;

    private ZipTable(Context context) {
        super();
        // Opening a writable database runs onCreate or onUpgrade on first open, so the table
        // exists once the constructor returns.
        database = new DatabaseHelper(context).getWritableDatabase();
    }

    /**
     * Simple class to manage the database connection/version control. An upgrade drops and recreates the table.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(getCreateTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change discards every stored row; nothing is migrated.
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME));
            db.execSQL(getCreateTableSql());
        }
    }

    /**
     * Creates the ZipTable that will handle the storage of ZipInfo objects
     *
     * @param context The context used to open the database.
     * @return The singleton instance of the ZipTable
     */
    public static ZipTable init(Context context) {
        // Only the first context is used; later calls return the existing instance whatever
        // context they pass.
        if (INSTANCE == null) {
            INSTANCE = new ZipTable(context);
        }
        return INSTANCE;
    }

    static ZipTable getInstance() {
        Validate.notNull(INSTANCE, "TipTypeTable INSTANCE");
        return INSTANCE;
    }

    /**
     * Insert a new zip info into the Sqlite Database; if one with
     * the same ID already exists then it will be replaced.
     *
     * @param organizationId The organization ID.
     * @param dateUpdated    The date updated.
     */
    public void replace(long organizationId, Date dateUpdated) {
        final ContentValues cv = new ContentValues();
        cv.put(ID_COLUMN, organizationId);
        // Stored as milliseconds since the epoch. A null dateUpdated throws here, before anything
        // is written.
        cv.put(DATE_UPDATED_COLUMN, dateUpdated.getTime());

        // REPLACE is keyed on the primary key, so an existing row for this organization is
        // overwritten. A failure returns -1 and is only logged, never thrown.
        long retrunVal = database.replace(TABLE_NAME, null, cv);
        if (retrunVal == -1) {
            InstrumentInjector.log_d(TAG, "error replacing zip info: " + organizationId);
        }
    }

    /**
     * Delete a zip info object from the database.
     * @param organizationId The organization ID.
     * @return The number of rows affected.
     */
    public int delete(long organizationId) {
        final String[] whereArgs = {Long.toString(organizationId)};
        // Returns 0 when no row has this ID.
        return database.delete(TABLE_NAME, ID_COLUMN + " = ?", whereArgs);
    }

    /**
     * Get the zip info for a specific org.
     * @param organizationId The organization ID.
     * @return The zip info for a specific org.
     */
    public ZipInfo get(long organizationId) {
        final String[] whereArgs = {Long.toString(organizationId)};

        Cursor cursor = database.query(TABLE_NAME, null, ID_COLUMN + " = ?", whereArgs, null, null, null, null);

        // The ID is the primary key, so the only other case is zero rows, which returns null.
        if (cursor.getCount() != 1) {
            cursor.close();
            return null;
        }

        cursor.moveToFirst();

        ZipInfo ret = new ZipInfo(getLong(cursor, ID_COLUMN), new Date(getLong(cursor, DATE_UPDATED_COLUMN)));

        cursor.close();

        return ret;
    }

    /**
     * Get all committed zip info object from the database.
     *
     * @return All committed zip info object from the database.
     */
    public List<ZipInfo> getAll() {
        final String[] columns = {ID_COLUMN, DATE_UPDATED_COLUMN};

        List<ZipInfo> ret = new ArrayList<>();

        Cursor cursor = database.query(TABLE_NAME, columns, null, null, null, null, null);

        // On an empty table the cursor is already after the last row, so the loop is skipped and
        // an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            ret.add(new ZipInfo(getLong(cursor, ID_COLUMN), new Date(getLong(cursor, DATE_UPDATED_COLUMN))));
            cursor.moveToNext();
        }

        cursor.close();

        return ret;
    }

    /**
     * Reset the zip info table within the Database.
     */
    public void reset() {
        final String sql = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME);

        // Drop and then recreate, so every row is removed but the table still exists afterwards.
        database.execSQL(sql);

        database.execSQL(getCreateTableSql());
    }

    private String getCreateTableSql() {
        // The date column holds the millisecond value written by replace.
        return String.format("CREATE TABLE %s (%s integer PRIMARY KEY, %s long);", TABLE_NAME, ID_COLUMN, DATE_UPDATED_COLUMN);
    }

    public boolean isEmpty() {
        return isDbEmpty(database, TABLE_NAME);
    }
}
