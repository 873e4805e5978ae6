/*
 * Stores the places of each zip layer in a separate SQLite database, one row per place, tagged
 * with the parent key given at insert. init creates the single instance, and getInstance returns
 * it after checking that init has run. insertList adds places under a parent key, get rebuilds
 * every place for a key as ZipPlace objects, and deleteAll clears the table. Any version change
 * drops and rebuilds the table, losing all stored places.
 */
package com.zensarix.map.layer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.gms.maps.model.LatLng;
import com.dorralio.livesafesdk.common.Table;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.ArrayList;

public class OrgZipPlaceTable extends Table {

    private static final String TAG = OrgZipPlaceTable.class.getSimpleName();

    private static final String DATABASE_NAME = "com.zensarix.map.layer.place.db";
    /**
     * Raising VERSION makes onUpgrade drop every stored place the next time the database opens.
     */
    private static final int VERSION = 2;

    private static final String TABLE_NAME = "orgZipPlaceTable";
    private static final String ID_COLUMN = "_id";
    private static final String DISPLAY_NAME_COLUMN = "displayName";
    private static final String TYPE_COLUMN = "type";
    private static final String DISPLAY_TYPE_COLUMN = "displayType";
    private static final String ICON_COLUMN = "icon";
    private static final String DESCRIPTION_COLUMN = "description";
    private static final String ADDRESS1_COLUMN = "address1";
    private static final String ADDRESS2_COLUMN = "address2";
    private static final String CITY_COLUMN = "city";
    private static final String STATE_COLUMN = "state";
    private static final String ZIP_COLUMN = "zip";
    private static final String LATITUDE_COLUMN = "latitude";
    private static final String LONGITUDE_COLUMN = "longitude";
    /**
     * Holds the parentKey given to insertList; get filters rows on it.
     */
    private static final String PARENT_ITEM_KEY_COLUMN = "parentItemKey";

    private static OrgZipPlaceTable INSTANCE;


    /**
     * Never creates the instance, so init(Context) must have been called first.
     */
    static OrgZipPlaceTable getInstance() {
        Validate.notNull(INSTANCE, "OrgZipPlaceTable INSTANCE");
        return INSTANCE;
    }

    public static OrgZipPlaceTable init(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new OrgZipPlaceTable(context);
        }
        return INSTANCE;
    }

    /**
     * Private, so instances come only from init.
     */
    private OrgZipPlaceTable(Context context) {
        database = new OrgZipPlaceTable.DatabaseHelper(context).getWritableDatabase();
    }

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
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME));
            db.execSQL(getCreateTableSql());
        }
    }

    /**
     * Every place in the list is stored under the same parentKey; an empty list stores nothing.
     */
    void insertList(ArrayList<ZipPlace> zipPlaces, String parentKey) {
        for (ZipPlace zipPlace : zipPlaces) {
            insert(zipPlace, parentKey);
        }
    }

    private void insert(ZipPlace zipPlace, String parentKey) {
        ContentValues cv = zipPlaceToContentValues(zipPlace);
        // The converted values do not include the parent key, so it is added here.
        cv.put(PARENT_ITEM_KEY_COLUMN, parentKey);

        if (database.insert(TABLE_NAME, null, cv) == -1) {
            InstrumentInjector.log_d(TAG, "error inserting zip place: " + zipPlace.toString());
        }
    }

    /**
     * Latitude and longitude are split into two double columns, and get joins them back into a
     * LatLng.
     */
    private ContentValues zipPlaceToContentValues(ZipPlace zipPlace) {

        Validate.notNull(zipPlace, "zipPlace");

        ContentValues cv = new ContentValues();
        cv.put(ADDRESS1_COLUMN, zipPlace.getAddress1());
        cv.put(ADDRESS2_COLUMN, zipPlace.getAddress2());
        cv.put(CITY_COLUMN, zipPlace.getCity());
        cv.put(DESCRIPTION_COLUMN, zipPlace.getDescription());
        cv.put(DISPLAY_NAME_COLUMN, zipPlace.getDisplayName());
        cv.put(DISPLAY_TYPE_COLUMN, zipPlace.getDisplayType());
        cv.put(ICON_COLUMN, zipPlace.getIcon());
        // getLatLng() must not return null here, because both coordinates are read from it.
        cv.put(LATITUDE_COLUMN, zipPlace.getLatLng().latitude);
        cv.put(LONGITUDE_COLUMN, zipPlace.getLatLng().longitude);
        cv.put(STATE_COLUMN, zipPlace.getState());
        cv.put(TYPE_COLUMN, zipPlace.getType());

        return cv;
    }

    /**
     * Returns a new list, empty when no row has this parent key, in the table's own row order.
     */
    ArrayList<ZipPlace> get(String parentItemKey) {
        String selection = String.format("%s = ?", PARENT_ITEM_KEY_COLUMN);

        String[] selectionArgs = new String[1];
        selectionArgs[0] = parentItemKey;

        Cursor cursor = database.query(TABLE_NAME, null, selection, selectionArgs, null, null, null, null);

        ArrayList<ZipPlace> zipPlaces = new ArrayList<>();

        while (cursor.moveToNext()) {
            // Arguments are passed by position, so their order must match the ZipPlace
            // constructor; swapping two string columns would still compile but would mix up the
            // fields.
            zipPlaces.add(new ZipPlace(
                    getString(cursor, ADDRESS1_COLUMN),
                    getString(cursor, ADDRESS2_COLUMN),
                    getString(cursor, CITY_COLUMN),
                    getString(cursor, DESCRIPTION_COLUMN),
                    getString(cursor, DISPLAY_NAME_COLUMN),
                    getInt(cursor, DISPLAY_TYPE_COLUMN),
                    getString(cursor, ICON_COLUMN),
                    new LatLng(getDouble(cursor, LATITUDE_COLUMN), getDouble(cursor, LONGITUDE_COLUMN)),
                    getString(cursor, STATE_COLUMN),
                    getInt(cursor, TYPE_COLUMN)
            ));
        }

        cursor.close();

        return zipPlaces;
    }

    /**
     * Looks in sqlite_master for this table, so deleteAll runs its DELETE only when the table is
     * present.
     */
    private boolean tableExists() {
        String[] selectionArgs = new String[2];
        selectionArgs[0] = "table";
        selectionArgs[1] = TABLE_NAME;

        Cursor cursor = database.query("sqlite_master", null, "type = ? AND name = ?", selectionArgs, null, null, null);

        int count = cursor.getCount();
        cursor.close();

        return count > 0;
    }

    void deleteAll(){
        if(tableExists() == true) {
            final String delete = String.format("DELETE FROM %s", TABLE_NAME );
            database.execSQL(delete);
        }
    }

    /**
     * Each %s is filled by position, so the type words in the template must stay aligned with the
     * names listed below. For example, the thirteenth and fourteenth slots are latitude and
     * longitude, both declared double.
     */
    private String getCreateTableSql() {
        return String.format("CREATE TABLE %s (%s integer PRIMARY KEY AUTOINCREMENT, %s string, %s integer, %s string, %s string, %s string, %s string, %s string, %s string, %s string, %s string, %s double, %s double, %s string);",
                TABLE_NAME,
                ID_COLUMN,
                DISPLAY_NAME_COLUMN,
                TYPE_COLUMN,
                DISPLAY_TYPE_COLUMN,
                ICON_COLUMN,
                DESCRIPTION_COLUMN,
                ADDRESS1_COLUMN,
                ADDRESS2_COLUMN,
                CITY_COLUMN,
                STATE_COLUMN,
                ZIP_COLUMN,
                LATITUDE_COLUMN,
                LONGITUDE_COLUMN,
                PARENT_ITEM_KEY_COLUMN);
    }
}
