package com.zensarix.model.database.tbls;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.service.FileInfo;

import java.util.ArrayList;

/**
 * Class that calls the necessary methods to insert, update, and query against the uploads_tbl database table.
 * This table holds the information for each uploading event (event id, key, file name, file type).
 */
public class UploadTbl
{
    public static final String TAG = "UploadTbl";
    private SQLiteDatabase db;

    /**
     * Stored in the "uploaded" column; only STATUS_COMPLETE rows are excluded from the pending
     * queries.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_COMPLETING = 2;
    public static final int STATUS_COMPLETE = 3;
    public static final int STATUS_FAILED_COMPLETING = 4;

    public static final int TYPE_TIP_UPLOAD = 0;
    public static final int TYPE_CHAT_UPLOAD = 1;

    public static final String TABLE_NAME = "uploads_tbl";

    public static final String COL_KEY = "key_id";
    public static final String COL_AMAZON_KEY = "amazon_key";
    public static final String COL_DEVICE_DIR = "device_dir";
    public static final String COL_FILE_NAME = "file_name";
    public static final String COL_TYPE_NAME = "type_name";
    public static final String COL_EVENT_ID = "event_id";
    public static final String COL_TYPE_ID = "type_id";
    public static final String COL_STATUS = "uploaded";
    public static final String COL_DATE_CREATED = "date_created";
    public static final String COL_MD5 = "MD5";
    public static final String COL_UPLOAD_TYPE = "upload_type";

    /**
     * Under SQLite affinity rules, the declared types "string" and "long" give NUMERIC affinity,
     * while "integer" gives INTEGER.
     */
    public static final String TABLE_CREATE = String.format("CREATE TABLE  %s (%s integer PRIMARY KEY, %s string," +
                    "%s string, %s string, %s string, %s string, %s integer, %s integer, %s long, %s string, %s integer);", TABLE_NAME, COL_KEY,
            COL_AMAZON_KEY, COL_DEVICE_DIR, COL_FILE_NAME, COL_TYPE_NAME, COL_EVENT_ID,
            COL_TYPE_ID, COL_STATUS, COL_DATE_CREATED, COL_MD5, COL_UPLOAD_TYPE);

    public UploadTbl(SQLiteDatabase db)
    {
        this.db = db;
    }

    /**
     * Insert method calls all of the upload item details, builds them into a
     * ContentValues object, and inserts that object into the database. If an
     * item with the same amazonKey is already present, nothing is inserted
     * and -1 is returned.
     *
     * @param fInfo FileInfo object:
     */
    public long insertUpload(FileInfo fInfo)
    {
        long rval = -1;

        try
        {
            boolean exists = UploadExists(fInfo.getAmazonKey());
            if (!exists)
            {
                ContentValues vals = new ContentValues();
                vals.put(COL_AMAZON_KEY, fInfo.getAmazonKey());
                vals.put(COL_DEVICE_DIR, fInfo.getDeviceDir());
                vals.put(COL_EVENT_ID, fInfo.getEventId());
                vals.put(COL_FILE_NAME, fInfo.getLocalFileName());
                vals.put(COL_TYPE_ID, fInfo.getMediaType());
                vals.put(COL_TYPE_NAME, fInfo.getTypeName());
                // New rows start at STATUS_NONE, so they count as pending at once.
                vals.put(COL_STATUS, STATUS_NONE);
                vals.put(COL_DATE_CREATED, fInfo.geteDateCreated());
                vals.put(COL_UPLOAD_TYPE, fInfo.getUploadType());

                rval = this.db.insert(TABLE_NAME, null, vals);
            }

        }
        catch (SQLiteException e)
        {
            InstrumentInjector.log_w(TAG, "Insert into uploads table ", e);
        }

        return rval;
    }

    /**
     * Method used to check whether an item has already been inserted into the database
     * using the item's key. Returns true if the query finds any row.
     *
     * @param amazonKey
     * @return boolean
     */
    public boolean UploadExists(String amazonKey)
    {
        String sql = "select 1 from uploads_tbl where amazon_key=?";
        Cursor c = this.db.rawQuery(sql, new String[]{amazonKey});
        boolean exists = (c.getCount() > 0);
        c.close();
        return exists;
    }

    /**
     * Method used to update the upload status of a single file, indicating whether
     * it is complete or not.
     *
     * @param fInfo  FileInfo object
     * @param status new upload status stored for the row with the same key
     * @return number of rows updated
     */
    public long updateUploadStatus(FileInfo fInfo, int status)
    {
        // The in-memory status changes before the write, even when no row has this key and update
        // returns 0.
        String[] whereArgs = new String[]{fInfo.getAmazonKey()};
        fInfo.setStatus(status);
        ContentValues vals = new ContentValues();
        vals.put(COL_STATUS, status);
        return db.update(TABLE_NAME, vals, "amazon_key=?", whereArgs);
    }

    /**
     * Method used to acquire list of uploads that are still pending.
     *
     * @return ArrayList
     */
    public ArrayList<FileInfo> getPendingUploads()
    {
        // Bound arguments are strings; the column's INTEGER affinity turns "3" back into a number
        // before the comparison.
        final String[] selectionArgs = new String[]{String.valueOf(STATUS_COMPLETE)};
        final ArrayList<FileInfo> mUploads = new ArrayList<FileInfo>();
        // Pending means any status other than STATUS_COMPLETE, so NONE, UPLOADING, COMPLETING and
        // FAILED_COMPLETING rows are all returned.
        final Cursor c = db.query(TABLE_NAME, null, COL_STATUS + "!=?", selectionArgs, null, null, null);

        c.moveToFirst();

        int columnIndex = -1;
        while (!c.isAfterLast())
        {
            // The same column mapping is repeated in getAllUploads; a new column has to be read in
            // both.
            final FileInfo f = new FileInfo();
            columnIndex = c.getColumnIndex(COL_AMAZON_KEY);
            f.setAmazonKey(c.getString(columnIndex));

            columnIndex = c.getColumnIndex(COL_DEVICE_DIR);
            f.setDeviceDir(c.getString(columnIndex));

            columnIndex = c.getColumnIndex(COL_EVENT_ID);
            f.setEventId(c.getString(columnIndex));

            columnIndex = c.getColumnIndex(COL_FILE_NAME);
            f.setLocalFileName(c.getString(columnIndex));

            columnIndex = c.getColumnIndex(COL_TYPE_ID);
            f.setMediaType(c.getInt(columnIndex));

            columnIndex = c.getColumnIndex(COL_TYPE_NAME);
            f.setTypeName(c.getString(columnIndex));

            columnIndex = c.getColumnIndex(COL_STATUS);
            f.setStatus(c.getInt(columnIndex));

            columnIndex = c.getColumnIndex(COL_DATE_CREATED);
            f.seteDateCreated(c.getLong(columnIndex));

            columnIndex = c.getColumnIndex(COL_UPLOAD_TYPE);
            f.setUploadType(c.getInt(columnIndex));

            mUploads.add(f);

            c.moveToNext();
        }
        c.close();
        return mUploads;
    }

    public ArrayList<FileInfo> getAllUploads()
    {
        final ArrayList<FileInfo> mUploads = new ArrayList<FileInfo>();
        final Cursor c = db.query(TABLE_NAME, null, null, null, null, null, null);

        c.moveToFirst();

        int columnIndex = -1;
        while (!c.isAfterLast())
        {
            final FileInfo f = new FileInfo();
            columnIndex = c.getColumnIndex(COL_AMAZON_KEY);
            f.setAmazonKey(c.getString(columnIndex));

            columnIndex = c.getColumnIndex(COL_DEVICE_DIR);
            f.setDeviceDir(c.getString(columnIndex));

            columnIndex = c.getColumnIndex(COL_EVENT_ID);
            f.setEventId(c.getString(columnIndex));

            columnIndex = c.getColumnIndex(COL_FILE_NAME);
            f.setLocalFileName(c.getString(columnIndex));

            columnIndex = c.getColumnIndex(COL_TYPE_ID);
            f.setMediaType(c.getInt(columnIndex));

            columnIndex = c.getColumnIndex(COL_TYPE_NAME);
            f.setTypeName(c.getString(columnIndex));

            columnIndex = c.getColumnIndex(COL_STATUS);
            f.setStatus(c.getInt(columnIndex));

            columnIndex = c.getColumnIndex(COL_DATE_CREATED);
            f.seteDateCreated(c.getLong(columnIndex));

            columnIndex = c.getColumnIndex(COL_UPLOAD_TYPE);
            f.setUploadType(c.getInt(columnIndex));

            mUploads.add(f);

            c.moveToNext();

        }
        c.close();
        return mUploads;
    }

    public boolean hasPendingUploads()
    {
        final String[] selectionArgs = new String[]{String.valueOf(STATUS_COMPLETE)};

        // True when at least one row has a status other than STATUS_COMPLETE.
        final Cursor c = db.query(TABLE_NAME, null, COL_STATUS + "!=?", selectionArgs, null, null, null);
        final boolean pending = (c.getCount() > 0);
        c.close();
        return pending;
    }

    public boolean hasNoCompletingUploads()
    {
        final String[] selectionArgs = new String[]{String.valueOf(STATUS_COMPLETING)};

        // True only when no row has status STATUS_COMPLETING.
        final Cursor c = db.query(TABLE_NAME, null, COL_STATUS + "=?", selectionArgs, null, null, null);
        final boolean none = (c.getCount() == 0);
        c.close();
        return none;
    }
}
