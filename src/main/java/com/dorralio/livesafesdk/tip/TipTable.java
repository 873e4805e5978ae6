/*
 * Keeps tips in a local SQLite table through a single shared instance, which opens the database
 * for writing when it is built. Each row has two ids: the auto-increment `_id` for this table, and
 * `tipId`, which holds the tip's own id once it is known. `insert` adds new tips as QUEUED.
 * `bulkReplace` merges tips by `tipId`. The upload callbacks change a row's status by `_id` and
 * then publish a tip on the base class's subjects. Reads turn rows back into `Tip` objects,
 * resolving the type through `TipTypeTable` and the media list from JSON.
 */
package com.dorralio.livesafesdk.tip;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.common.UploadStatus;
import com.dorralio.livesafesdk.common.UploadTable;
import com.dorralio.livesafesdk.location.LatLng;
import com.dorralio.livesafesdk.utils.Validate;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A table to store tips
 */
@SuppressWarnings({"TryFinallyCanBeTryWithResources", "WeakerAccess"})
public final class TipTable extends UploadTable<Tip> {
    private static final String TAG = "TipTable";
    private static final String DATABASE_NAME = "com.dorralio.livesafesdk.tip.db";
    // Changing this value runs `onUpgrade`, which drops the table and loses every stored tip,
    // including queued ones.
    private static final int VERSION = 5;
    private static final String TABLE_NAME = "tipTable";
    // Local auto-increment key, returned by `insert` and taken by `get` and the upload callbacks.
    // It is distinct from `TIP_ID_COLUMN`.
    private static final String ID_COLUMN = "_id";

    private static final String DESCRIPTION_COLUMN = "description";
    private static final String TYPE_COLUMN = "type";
    private static final String TYPE_NAME_COLUMN = "typeName";
    private static final String TYPE_ICON_COLUMN = "typeIcon";
    private static final String TYPE_MAP_ICON_COLUMN = "typeMapIcon";
    private static final String IS_ANONYMOUS_COLUMN = "isAnonymous";
    private static final String LATITUDE_COLUMN = "latitude";
    private static final String LONGITUDE_COLUMN = "longitude";
    private static final String UPLOAD_STATUS_COLUMN = "uploadStatus";
    private static final String MEDIA_FILES_COLUMN = "mediaFiles";
    private static final String TIP_ID_COLUMN = "tipId";
    // Stored in seconds: `updateStatus` divides milliseconds by 1000, and `buildTip` reads the
    // value back with `setDateCreatedInSeconds`.
    private static final String DATE_CREATED_COLUMN = "dateCreated";
    private static final String ORG_ID_COLUMN = "orgId";

    // Set by the first `init` call and kept for the life of the process.
    private static TipTable INSTANCE = null;

    // `getWritableDatabase` creates or upgrades the schema through `DatabaseHelper` before the
    // instance is usable.
    private TipTable(Context context) {
        this.context = context;
        SQLiteOpenHelper sqLiteOpenHelper = new DatabaseHelper(context);
        this.database = sqLiteOpenHelper.getWritableDatabase();
    }

    private Context context;

    // Only the first call builds the table. Later calls return the existing instance, and their
    // context is not used.
    public static TipTable init(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TipTable(context);
        }

        return INSTANCE;
    }

    // Requires a prior `init` call, because `Validate.notNull` is given the still-null instance
    // otherwise.
    public static TipTable getInstance() {
        Validate.notNull(INSTANCE, "TipTable INSTANCE");

        return INSTANCE;
    }

    // Runs every replace inside one transaction, so the batch commits together. Returns false if
    // any exception is thrown, true otherwise.
    public boolean bulkReplace(List<Tip> dtos) {
        try {
            database.beginTransaction();
            for (Tip dto : dtos) {
                replace(dto);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // Updates the rows whose `tipId` equals `dto.getId()` and inserts only when none matched. For
    // example, id 42 with no stored row gives an update count of 0, which leads to an insert.
    // Columns not set by `tipToContentValues` keep their existing values on update.
    private void replace(Tip dto) {
        ContentValues v = tipToContentValues(dto);

        String updateString = String.format("%s = ?", TIP_ID_COLUMN);
        final String[] updateArgs = new String[]{String.valueOf(dto.getId())};

        long result = database.update(TABLE_NAME, v, updateString, updateArgs);
        if (result == 0) {
            database.insert(TABLE_NAME, null, v);
        }
    }

    // Returns tips newest first and skips rows whose `tipId` is not above zero. Rows queued by
    // `insert` have no `tipId` until upload success or `bulkReplace` sets one.
    List<Tip> getAll() {
        final List<Tip> models = new ArrayList<>();

        String orderByString = String.format("%s DESC", DATE_CREATED_COLUMN);
        final Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, orderByString);
        try {
            // On an empty cursor, `isAfterLast` is already true, so the loop never runs and an
            // empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                if (getLong(cursor, TIP_ID_COLUMN) > 0) {
                    Tip tip = cursorToTip(cursor);
                    models.add(tip);
                }

                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }

        return models;
    }

    private Tip cursorToTip(Cursor cursor) {
        LatLng latLng = new LatLng(getDouble(cursor, LATITUDE_COLUMN), getDouble(cursor, LONGITUDE_COLUMN));
        // A location of exactly 0,0 is treated as having no location.
        latLng = (latLng.latitude == 0 && latLng.longitude == 0 ? null : latLng);

        // The type is looked up from `TipTypeTable` by its stored value. The name and icon columns
        // written for the type are not read back here.
        TipType type = TipTypeTable.init(context).get(getLong(cursor, TYPE_COLUMN));

        String json = getString(cursor, MEDIA_FILES_COLUMN);
        List<Media> media = null;
        if (json != null) {
            // The `TypeToken` keeps the generic element type, so Gson builds `Media` objects
            // instead of plain maps.
            Type mediaType = new TypeToken<List<Media>>() {}.getType();
            Gson gson = new Gson();
            media = gson.fromJson(json, mediaType);
        }

        return buildTip(
                getLong(cursor, ID_COLUMN),
                getString(cursor, DESCRIPTION_COLUMN),
                type,
                getBoolean(cursor, IS_ANONYMOUS_COLUMN),
                latLng,
                getLong(cursor, TIP_ID_COLUMN),
                media,
                getLong(cursor, ORG_ID_COLUMN),
                getLong(cursor, DATE_CREATED_COLUMN));
    }

    // Shared by `insert` and `replace`. It never sets upload status, media or date created. The
    // type columns, `tipId` and coordinates are set only when the tip has a type, a positive id
    // and a location.
    private ContentValues tipToContentValues(Tip dto) {
        final ContentValues v = new ContentValues();

        v.put(DESCRIPTION_COLUMN, dto.getDescription());
        v.put(IS_ANONYMOUS_COLUMN, dto.isAnonymous());
        v.put(ORG_ID_COLUMN, dto.getOrgId());

        if (dto.getType() != null) {
            v.put(TYPE_COLUMN, dto.getType().getValue());
            v.put(TYPE_NAME_COLUMN, dto.getType().getName());
            v.put(TYPE_ICON_COLUMN, dto.getType().getIcon());
            v.put(TYPE_MAP_ICON_COLUMN, dto.getType().getMapIcon());
        }

        if (dto.getId() > 0) {
            v.put(TIP_ID_COLUMN, dto.getId());
        }

        if (dto.getLatLng() != null) {
            v.put(LATITUDE_COLUMN, dto.getLatLng().latitude);
            v.put(LONGITUDE_COLUMN, dto.getLatLng().longitude);
        }

        return v;
    }

    public long insert(Tip tip) {
        Validate.notNull(tip, "tip");

        final ContentValues v = tipToContentValues(tip);
        // Every newly inserted tip starts as QUEUED.
        v.put(UPLOAD_STATUS_COLUMN, UploadStatus.QUEUED.getValue());

        if (tip.getMedia() != null && !tip.getMedia().isEmpty()) {
            // Media JSON is written only when the list is non-empty, so `cursorToTip` sees null
            // and leaves the media unset.
            v.put(MEDIA_FILES_COLUMN, new Gson().toJson(tip.getMedia()));
        }

        // `SQLiteDatabase.insert` returns the new `_id`, or -1 on failure. The caller receives
        // that value unchanged.
        final long id = database.insert(TABLE_NAME, null, v);
        if (id == -1) {
            InstrumentInjector.log_d(TAG, "error inserting tip: " + tip.toString());
        } else {
            InstrumentInjector.log_d(TAG, "inserted tip: " + tip.toString());
        }

        return id;
    }

    // Looks up by the local `_id` and returns null unless exactly one row matches.
    public Tip get(long id) {
        final String[] selectionArgs = {Long.toString(id)};
        final Cursor cursor = database.query(TABLE_NAME, null, ID_COLUMN + " = ?", selectionArgs, null, null, null, null);
        try {
            if (cursor.getCount() != 1) {
                return null;
            }

            cursor.moveToFirst();
            return cursorToTip(cursor);
        } finally {
            cursor.close();
        }
    }

    // Looks up by `tipId` and returns the first row when several share it.
    public Tip getById(long id) {
        final String[] selectionArgs = {Long.toString(id)};
        final Cursor cursor = database.query(TABLE_NAME, null, TIP_ID_COLUMN + " = ?", selectionArgs, null, null, null, null);
        try {
            if (cursor.getCount() == 0) {
                return null;
            }

            cursor.moveToFirst();
            return cursorToTip(cursor);
        } finally {
            cursor.close();
        }
    }

    // Changes only the status. The emitted tip is reloaded by `_id` and is null if the row no
    // longer exists.
    void onUploadStart(long id) {
        boolean didUpdate = updateStatus(id, null, UploadStatus.IN_PROGRESS);
        if (didUpdate) {
            InstrumentInjector.log_d(TAG, "set tip to IN_PROGRESS: " + id);
        } else {
            InstrumentInjector.log_d(TAG, "could not set tip to IN_PROGRESS: " + id);
        }

        uploadStartSubject.onNext(get(id));
    }

    // Besides SUCCEEDED, this copies the tip's id and creation time into the row, which makes the
    // row visible to `getAll`.
    void onUploadSuccess(Tip tip, long id) {
        boolean didUpdate = updateStatus(id, tip, UploadStatus.SUCCEEDED);
        if (didUpdate) {
            InstrumentInjector.log_d(TAG, "set tip to SUCCEEDED: " + id);
        } else {
            InstrumentInjector.log_d(TAG, "could not set tip to SUCCEEDED: " + id);
        }

        uploadSuccessSubject.onNext(get(id));
    }

    // Emits the tip passed in rather than a reloaded row.
    void onUploadFail(Tip tip, long id) {
        boolean didUpdate = updateStatus(id, null, UploadStatus.FAILED);
        if (didUpdate) {
            InstrumentInjector.log_d(TAG, "set tip to FAILED: " + id);
        } else {
            InstrumentInjector.log_d(TAG, "could not set tip to FAILED: " + id);
        }

        uploadFailSubject.onNext(tip);
    }

    // A non-null tip must have a non-null creation date. For example, 1,700,000 ms is stored as
    // 1,700 seconds. Returns true when at least one row matched `_id`.
    private boolean updateStatus(long id, Tip tip, UploadStatus status) {
        final ContentValues values = new ContentValues();
        values.put(UPLOAD_STATUS_COLUMN, status.getValue());

        if (tip != null) {
            values.put(TIP_ID_COLUMN, tip.getId());
            values.put(DATE_CREATED_COLUMN, tip.getDateCreated().getTime() / 1000);
        }

        final String query = String.format("%s = ?", ID_COLUMN);
        final String[] args = new String[]{Long.toString(id)};
        final long result = database.update(TABLE_NAME, values, query, args);

        return result > 0;
    }


    private Tip buildTip(long id, String description, TipType type, boolean isAnonymous, LatLng latLng, long tipId, List<Media> media, long orgId, long dateCreated) {
        Tip.Builder builder = new Tip.Builder()
                .setDescription(description)
                .setTipTableId(id)
                .setType(type)
                .setAnonymous(isAnonymous)
                .setId(tipId)
                .setOrgId(orgId)
                .setDateCreatedInSeconds(dateCreated);
        if (media != null) {
            builder.addMedia(media);
        }

        if (latLng != null) {
            builder.setLatLng(latLng);
        }

        return builder.build();
    }

    // Deletes every tip, whatever its status, by dropping the table and recreating the same schema
    // `onCreate` uses.
    public void reset() {
        final String sql = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME);
        database.execSQL(sql);
        database.execSQL(getCreateTableSql());
    }

    private String getCreateTableSql() {
        // The placeholder order must match the argument order: 15 placeholders for the table name
        // plus 14 columns.
        return String.format("CREATE TABLE %s (%s integer PRIMARY KEY AUTOINCREMENT, %s string, %s integer, %s string, %s string, %s string, %s boolean, %s double, %s double, %s integer, %s string, %s integer, %s integer, %s long);",
                TABLE_NAME, ID_COLUMN, DESCRIPTION_COLUMN, TYPE_COLUMN, TYPE_NAME_COLUMN, TYPE_ICON_COLUMN, TYPE_MAP_ICON_COLUMN, IS_ANONYMOUS_COLUMN, LATITUDE_COLUMN, LONGITUDE_COLUMN, UPLOAD_STATUS_COLUMN, MEDIA_FILES_COLUMN, TIP_ID_COLUMN, ORG_ID_COLUMN, DATE_CREATED_COLUMN);
    }

    private class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            database.execSQL(getCreateTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // No migration is done: any version change discards all stored tips and recreates an
            // empty table.
            database.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME));
            database.execSQL(getCreateTableSql());
        }
    }
}
