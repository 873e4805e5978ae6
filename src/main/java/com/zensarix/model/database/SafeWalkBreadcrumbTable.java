/*
 * Stores walk breadcrumb points (latitude, longitude, timestamp and status) in one SQLite table.
 * The constructor opens a writable database through the inner helper. That helper creates the
 * table on first open, and on any version change it drops and recreates the table, which discards
 * every stored point. Callers insert points one at a time, read the newest timestamp, read all
 * coordinates back, count rows, or clear the table.
 */
package com.zensarix.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Breadcrumbs live in their own file, safeWalk.db, with a version separate from ZensaRix.db.
 */
class SafeWalkBreadcrumbTable {

    private final static String TAG = SafeWalkBreadcrumbTable.class.getSimpleName();

    private static final String TABLE_NAME = "breadcrumbs";
    private static final String ID_COLUMN = "_id";
    private static final String LATITUDE_COLUMN = "latitude";
    private static final String LONGITUDE_COLUMN = "longitude";
    private static final String DATE_COLUMN = "date";
    private static final String STATUS_COLUMN = "status";
    private static final String DATABASE_NAME = "safeWalk.db";
    /**
     * Raising VERSION makes onUpgrade drop the table, so all stored breadcrumbs are discarded.
     */
    private static final int VERSION = 2;

    private final SQLiteDatabase database;

    SafeWalkBreadcrumbTable(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        // getWritableDatabase runs onCreate or onUpgrade on first open and throws if the database
        // cannot be opened for writing.
        database = databaseHelper.getWritableDatabase();
    }

    void insert(BreadcrumbLatLng breadcrumbLatLng) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(LATITUDE_COLUMN, breadcrumbLatLng.getLatitude());
        contentValues.put(LONGITUDE_COLUMN, breadcrumbLatLng.getLongitude());
        // The date is stored as the long from getDateCreatedLong, and getLastUpdate reads it back
        // with new Date(long), so both ends must use the same unit.
        contentValues.put(DATE_COLUMN, breadcrumbLatLng.getDateCreatedLong());
        contentValues.put(STATUS_COLUMN, breadcrumbLatLng.getStatusId());
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and here that failure
        // is only logged.
        long id = database.insert(TABLE_NAME, null, contentValues);
        if (id == -1) {
            InstrumentInjector.log_d(TAG, "error insert location: " + breadcrumbLatLng.toString());
        } else {
            InstrumentInjector.log_d(TAG, "inserted location: " + breadcrumbLatLng.toString());
        }

    }

    Date getLastUpdate() {
        String[] columns = new String[]{DATE_COLUMN};
        // Ordering by date descending with a limit of "1" returns only the newest row.
        Cursor c = database.query(TABLE_NAME, columns, null, null, null, null, DATE_COLUMN + " desc", "1");
        c.moveToFirst();
        // On an empty table the cursor has no rows, so the epoch, new Date(0), is returned as the
        // last update.
        if (c.isAfterLast()) {
            c.close();
            return new Date(0L);
        }
        long time = c.getLong(c.getColumnIndex(DATE_COLUMN));
        c.close();
        return new Date(time);
    }

    List<BreadcrumbLatLng> getAll() {
        // Only coordinates are read back, with no ORDER BY, so the row order is whatever SQLite
        // returns.
        String[] columns = new String[]{LONGITUDE_COLUMN, LATITUDE_COLUMN};
        List<BreadcrumbLatLng> breadcrumbs = new ArrayList<>();
        Cursor c = database.query(TABLE_NAME, columns, null, null, null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            // Each point's status comes from the current WatcherDataSource state rather than the
            // stored status column, and no date is set on the point.
            BreadcrumbLatLng breadcrumbLatLng = new BreadcrumbLatLng.Builder()
                    .setLatitude(c.getDouble(c.getColumnIndex(LATITUDE_COLUMN)))
                    .setLongitude(c.getDouble(c.getColumnIndex(LONGITUDE_COLUMN)))
                    .setStatus(WatcherDataSource.getInstance().getState().statusId)
                    .build();
            breadcrumbs.add(breadcrumbLatLng);
            c.moveToNext();
        }
        c.close();
        return breadcrumbs;
    }

    int count() {
        String[] columns = new String[]{LONGITUDE_COLUMN, LATITUDE_COLUMN};
        // Counts rows by running the same unfiltered query as getAll and reading the cursor's row
        // count.
        Cursor c = database.query(TABLE_NAME, columns, null, null, null, null, null);
        int count = c.getCount();
        c.close();
        return count;
    }


    private boolean tableExists() {
        String selection = "type = ? AND name = ?";
        String[] selectionArgs = new String[]{"table", TABLE_NAME};
        // Looks in sqlite_master for an entry of type table with this table's name.
        Cursor c = database.query("sqlite_master", null, selection, selectionArgs, null, null, null);
        boolean exists = c.getCount() > 0;
        c.close();
        return exists;
    }

    void deleteAll() {
        // The tableExists guard keeps the DELETE from failing when the table is absent; rows are
        // removed but the table itself remains.
        if (tableExists()) {
            String deleteStatement = String.format("DELETE FROM %s", TABLE_NAME);
            database.execSQL(deleteStatement);
        }
    }

    private String getCreateTableSql() {
        // The _id column is the autoincrement key, and the date column is declared datetime but
        // holds the long written by insert.
        return String.format("CREATE TABLE %s (%s integer PRIMARY KEY AUTOINCREMENT, %s double, %s double, %s datetime, %s integer);",
                TABLE_NAME, ID_COLUMN, LATITUDE_COLUMN, LONGITUDE_COLUMN, DATE_COLUMN, STATUS_COLUMN);
    }

    /**
     * A non-static inner class, so onCreate can call the outer getCreateTableSql.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String createStatement = getCreateTableSql();
            db.execSQL(createStatement);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every upgrade, whatever the oldVersion, drops and recreates the table, so stored
            // breadcrumbs do not survive it.
            String dropStatement = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME);
            db.execSQL(dropStatement);
            onCreate(db);
        }
    }
}
