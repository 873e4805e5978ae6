/*
 * Stores upload event records in an SQLite table and reads them back. The caller passes in an open
 * SQLiteDatabase, and the table must already exist, built from TABLE_CREATE. getUploadEvents turns
 * every row into an UploadEvent. addToEventTbl writes a single event and then broadcasts that
 * event to receivers inside the app's own package, along with a flag saying whether the write
 * worked.
 */
package com.zensarix.model.database.tbls;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensarix.model.objects.event.UploadEvent;

import java.util.ArrayList;

/**
 * Class that calls the necessary methods to insert, update, and query against the event_tbl database table.
 * This table holds the information for each uploading event (key, message, event type, latitude, longitude).
 */
public class EventTbl
{
    public static final String TAG = "EventTbl";

    public static final String TABLE_NAME = "event_tbl";

    public static final String COL_KEY = "key_id";
    public static final String COL_MESSAGE = "message_id";
    public static final String COL_EVENT_TYPE = "event_type_id";
    public static final String COL_LAT = "col_lat";
    public static final String COL_LON = "col_lon";

    public static final String TABLE_CREATE = String.format("CREATE TABLE %s (%s integer PRIMARY KEY, %s string, %s integer, %s real, %s real)",
            TABLE_NAME, COL_KEY, COL_MESSAGE, COL_EVENT_TYPE, COL_LAT, COL_LON);

    /**
     * These are the extra keys that the broadcast intent carries. Receivers read the event and the
     * success flag with them.
     */
    public static final String EXTRA_EVENT_UPLOAD = "com.zensarix.model.database.tbls.eventtbl.upload";
    public static final String EXTRA_SUCCESS = "com.zensarix.model.database.tbls.eventtbl.success";

    /**
     * The database belongs to the caller and is never closed here.
     */
    private SQLiteDatabase db;

    public EventTbl(SQLiteDatabase db)
    {
        this.db = db;
    }

    /**
     * Get all records from the event table.
     */
    public ArrayList<UploadEvent> getUploadEvents()
    {
        ArrayList<UploadEvent> mUploadEvents = new ArrayList<UploadEvent>();

        // Passing null for every argument returns all columns and all rows, with no ordering.
        Cursor c = db.query(TABLE_NAME, null, null, null, null, null, null);

        // If the table is empty, the cursor is already after the last row, so the loop is skipped
        // and an empty list is returned.
        c.moveToFirst();

        int columnIndex = -1;

        while (!c.isAfterLast())
        {
            UploadEvent uploadEvent = new UploadEvent();

            // Each column is looked up by name, so the order of columns in the schema does not
            // matter.
            columnIndex = c.getColumnIndex(COL_MESSAGE);
            uploadEvent.message = c.getString(columnIndex);

            columnIndex = c.getColumnIndex(COL_KEY);
            uploadEvent.key = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex(COL_EVENT_TYPE);
            uploadEvent.eventtype = c.getInt(columnIndex);

            columnIndex = c.getColumnIndex(COL_LAT);
            uploadEvent.lat = c.getDouble(columnIndex);

            columnIndex = c.getColumnIndex(COL_LON);
            uploadEvent.lon = c.getInt(columnIndex);

            mUploadEvents.add(uploadEvent);
            c.moveToNext();
        }

        c.close();

        return mUploadEvents;
    }

    public void addToEventTbl(Context context, UploadEvent uploadEvent)
    {
        ContentValues values = new ContentValues();
        values.put(COL_KEY, uploadEvent.key);
        values.put(COL_MESSAGE, uploadEvent.message);
        values.put(COL_EVENT_TYPE, uploadEvent.eventtype);
        values.put(COL_LAT, uploadEvent.lat);
        values.put(COL_LON, uploadEvent.lon);

        // replace deletes any row that has the same key_id and then inserts the new one. It
        // returns the new row id, or -1 if there was an error.
        long success = db.replace(TABLE_NAME, null, values);
        // The broadcast goes out whether or not the write worked. When replace returned -1,
        // success is false.
        sendEventUploadBroadcast(context, uploadEvent, success != -1);
    }

    private void sendEventUploadBroadcast(Context context, UploadEvent uploadEvent, boolean success)
    {
        Intent i = new Intent();
        i.setAction("com.zensarix.activities.db.eventtbl.update");
        // Setting the package limits delivery to receivers in this app.
        i.setPackage(context.getPackageName());
        // This putExtra overload only accepts a Parcelable or Serializable value, so UploadEvent
        // travels in that form.
        i.putExtra(EXTRA_EVENT_UPLOAD, uploadEvent);
        i.putExtra(EXTRA_SUCCESS, success);
        context.sendBroadcast(i);
    }
}
