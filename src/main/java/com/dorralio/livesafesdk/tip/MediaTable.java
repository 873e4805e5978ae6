/*
 * Keeps a local SQLite record of media attached to tips; each row holds the media URI, upload
 * status, media type, owning tip id and server media id. A single instance, created by init and
 * then read through getInstance, opens one writable database through the inner helper, which
 * creates the table on first use and drops and recreates it on a version change. Rows are written
 * by insert and read back into Media objects by get, getByMediaId and getByTipIdAndStatus. They
 * are changed by updateMediaId, delete and the three upload callbacks, and each callback writes
 * the new status and then pushes a media to the matching subject inherited from UploadTable.
 */
package com.dorralio.livesafesdk.tip;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.fullstory.instrumentation.InstrumentInjector;
import com.dorralio.livesafesdk.common.UploadStatus;
import com.dorralio.livesafesdk.common.UploadTable;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.ArrayList;

final class MediaTable
        extends UploadTable<Media> {

    private static final String TAG = MediaTable.class.getSimpleName();
    private static final String DATABASE_NAME = "com.dorralio.livesafesdk.media.db";
    private static final String TABLE_NAME = "mediaTable";
    private static final String ID_COLUMN = "_id";
    private static final String URI_COLUMN = "filePath";
    private static final String STATUS_COLUMN = "status";
    private static final String TYPE_COLUMN = "type";
    private static final String EVENT_ID_COLUMN = "eventId";
    private static final String MEDIA_ID_COLUMN = "mediaId";
    private static final int VERSION = 1;
    /**
     * Shared instance set by the first init call; it stays null until then.
     */
    private static MediaTable INSTANCE;

    /**
     * Opening the writable database here runs the helper's onCreate or onUpgrade on first open, so
     * the table exists before any query runs.
     */
    private MediaTable(Context context) {
        database = new DatabaseHelper(context).getWritableDatabase();
    }

    /**
     * Only the first call builds the instance; later calls return that instance and ignore their
     * own context.
     */
    static MediaTable init(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MediaTable(context);
        }

        return INSTANCE;
    }

    /**
     * Requires an earlier init; the instance is checked with Validate.notNull before it is
     * returned.
     */
    static MediaTable getInstance() {
        Validate.notNull(INSTANCE, "TipTable INSTANCE");
        return INSTANCE;
    }

    long insert(Media media) {
        Validate.notNull(media, "media");

        ContentValues values = new ContentValues();
        values.put(URI_COLUMN, media.getUri().toString());
        values.put(STATUS_COLUMN, media.getStatus().getValue());
        values.put(TYPE_COLUMN, media.getMediaType().getValue());
        values.put(EVENT_ID_COLUMN, media.getTipId());
        values.put(MEDIA_ID_COLUMN, media.getMediaId());

        // SQLiteDatabase.insert returns -1 when the row cannot be written, and that -1 is still
        // stored on the media and returned, so callers must check it.
        long rowId = database.insert(TABLE_NAME, null, values);
        media.setRowId(rowId);

        if(rowId == -1) {
            InstrumentInjector.log_d(TAG, "error inserting media: " + media.toString());
        } else {
            InstrumentInjector.log_d(TAG, "inserted media: " + media.toString());
        }

        return rowId;
    }

    Media get(long id) {
        String[] cols = new String[] {
                ID_COLUMN,
                URI_COLUMN,
                STATUS_COLUMN,
                TYPE_COLUMN,
                EVENT_ID_COLUMN,
                MEDIA_ID_COLUMN };
        String where = String.format("%s = ?", ID_COLUMN);
        String[] whereArgs = { Long.toString(id) };

        Cursor cursor = database.query(TABLE_NAME, cols, where, whereArgs, null, null, null, null);

        // The id column is the primary key, so an unknown id gives zero rows; that case closes the
        // cursor and throws IllegalStateException.
        if(cursor.getCount() != 1) {
            cursor.close();
            throw new IllegalStateException("invalid row id: " + id);
        }

        cursor.moveToFirst();
        long rowId = getLong(cursor, MEDIA_ID_COLUMN);
        long tipId = getLong(cursor, EVENT_ID_COLUMN);
        Uri path = Uri.parse(getString(cursor, URI_COLUMN));
        Media.MediaType type = Media.MediaType.from(getInt(cursor, TYPE_COLUMN));
        UploadStatus status = UploadStatus.from(getInt(cursor, STATUS_COLUMN));

        cursor.close();
        return new Media(rowId, tipId, path, type, status);
    }

    /**
     * Same lookup as get but on the server media id column; that column is not unique, so zero or
     * several matching rows both fail the count check and throw.
     */
    Media getByMediaId(long id) {
        String[] cols = new String[] {
                ID_COLUMN,
                URI_COLUMN,
                STATUS_COLUMN,
                TYPE_COLUMN,
                EVENT_ID_COLUMN,
                MEDIA_ID_COLUMN };
        String where = String.format("%s = ?", MEDIA_ID_COLUMN);
        String[] whereArgs = { Long.toString(id) };

        Cursor cursor = database.query(TABLE_NAME, cols, where, whereArgs, null, null, null, null);

        if(cursor.getCount() != 1) {
            cursor.close();
            throw new IllegalStateException("invalid mediaid: " + id);
        }

        cursor.moveToFirst();
        long rowId = getLong(cursor, MEDIA_ID_COLUMN);
        long tipId = getLong(cursor, EVENT_ID_COLUMN);
        Uri path = Uri.parse(getString(cursor, URI_COLUMN));
        Media.MediaType type = Media.MediaType.from(getInt(cursor, TYPE_COLUMN));
        UploadStatus status = UploadStatus.from(getInt(cursor, STATUS_COLUMN));

        cursor.close();
        return new Media(rowId, tipId, path, type, status);
    }

    ArrayList<Media> getByTipIdAndStatus(long tipId, UploadStatus status) {
        String[] cols = new String[] {
                ID_COLUMN,
                URI_COLUMN,
                STATUS_COLUMN,
                TYPE_COLUMN,
                EVENT_ID_COLUMN,
                MEDIA_ID_COLUMN };
        String where = String.format("%s = ? AND %s = ?", EVENT_ID_COLUMN, STATUS_COLUMN);
        // Status is matched by its integer value, the same form insert stores.
        String[] whereArgs = { Long.toString(tipId), Integer.toString(status.getValue()) };

        Cursor cursor = database.query(TABLE_NAME, cols, where, whereArgs, null, null, null, null);
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();

        ArrayList<Media> medias = new ArrayList<>();

        while(!cursor.isAfterLast()) {

            long rowId = getLong(cursor, MEDIA_ID_COLUMN);
            long eventId = getLong(cursor, EVENT_ID_COLUMN);
            Uri path = Uri.parse(getString(cursor, URI_COLUMN));
            Media.MediaType type = Media.MediaType.from(getInt(cursor, TYPE_COLUMN));
            UploadStatus uploadStatus = UploadStatus.from(getInt(cursor, STATUS_COLUMN));

            medias.add(new Media(rowId, eventId, path, type, uploadStatus));

            cursor.moveToNext();
        }

        cursor.close();
        return medias;
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has that id.
     */
    int delete(long id) {

        String where = String.format("%s = ?", ID_COLUMN);
        String[] whereArgs = { Long.toString(id) };

        return database.delete(TABLE_NAME, where, whereArgs);
    }

    /**
     * The status write is tried first and the row is then re-read with get and emitted; if no row
     * has that id, get throws before anything is emitted.
     */
    void onUploadStart(long rowId) {
        if(updateStatus(rowId, null, UploadStatus.IN_PROGRESS)) {
            InstrumentInjector.log_d(TAG, "set media to IN_PROGRESS: " + rowId);
        } else {
            InstrumentInjector.log_d(TAG, "could not set tip to IN_PROGRESS: " + rowId);
        }
        this.uploadStartSubject.onNext(get(rowId));
    }

    /**
     * When media is given, its row id is also written into the id column in the same update as the
     * status.
     */
    void onUploadSuccess(Media media, long rowId) {
        if(updateStatus(rowId, media, UploadStatus.SUCCEEDED)) {
            InstrumentInjector.log_d(TAG, "set media to SUCCEEDED: " + rowId);
        } else {
            InstrumentInjector.log_d(TAG, "could not set tip to SUCCEEDED: " + rowId);
        }
        this.uploadSuccessSubject.onNext(get(rowId));
    }

    /**
     * Unlike the other two callbacks, the media passed in is emitted as given rather than re-read
     * from the table.
     */
    void onUploadFail(Media media, long rowId) {
        if(updateStatus(rowId, null, UploadStatus.FAILED)) {
            InstrumentInjector.log_d(TAG, "set media to FAILED: " + rowId);
        } else {
            InstrumentInjector.log_d(TAG, "could not set tip to FAILED: " + rowId);
        }
        this.uploadFailSubject.onNext(media);
    }

    /**
     * Returns true when at least one row with that row id was changed.
     */
    public boolean updateMediaId(long rowId, long mediaId) {
        ContentValues values = new ContentValues();
        values.put(MEDIA_ID_COLUMN, mediaId);

        String where = String.format("%s = ?", ID_COLUMN);
        String[] whereArgs = { Long.toString(rowId) };

        long result = database.update(TABLE_NAME, values, where, whereArgs);
        return result > 0;
    }

    /**
     * Builds one UPDATE keyed by row id; true means some row matched.
     */
    private boolean updateStatus(long rowId, Media media, final UploadStatus status) {
        ContentValues values = new ContentValues();
        values.put(STATUS_COLUMN, status.getValue());
        if (media != null) {
            values.put(ID_COLUMN, media.getRowId());
        }

        String where = String.format("%s = ?", ID_COLUMN);
        String[] whereArgs = { Long.toString(rowId) };

        long result = database.update(TABLE_NAME, values, where, whereArgs);
        return result > 0;
    }

    private String getCreateTableSql() {
        // AUTOINCREMENT on the id column means SQLite never hands out the id of a deleted row
        // again.
        return String.format("CREATE TABLE %s (%s integer PRIMARY KEY AUTOINCREMENT, %s string, " +
                "%s integer, %s integer, %s integer, %s integer);", TABLE_NAME, ID_COLUMN, URI_COLUMN,
                STATUS_COLUMN, TYPE_COLUMN, EVENT_ID_COLUMN, MEDIA_ID_COLUMN);
    }

    private class DatabaseHelper
            extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(getCreateTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change discards every stored media row by dropping and recreating the
            // table.
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME));
            db.execSQL(getCreateTableSql());
        }
    }
}
