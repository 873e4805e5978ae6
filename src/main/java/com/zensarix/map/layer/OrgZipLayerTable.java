/*
 * Keeps zip layer descriptions in their own SQLite database behind one shared instance. init opens
 * or creates that database; its helper builds one table and drops and rebuilds it on any version
 * change, which loses every row. insertList writes one row per layer, and getAll and get read rows
 * back, turning bus-type rows into VehicleLayer with their refresh interval and all other rows
 * into ZipLayer. deleteAll empties the table when it exists.
 */
package com.zensarix.map.layer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fullstory.instrumentation.InstrumentInjector;
import com.dorralio.livesafesdk.common.Table;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.ArrayList;
import java.util.List;

public class OrgZipLayerTable extends Table {

    private static final String TAG = OrgZipPlaceTable.class.getSimpleName();

    private static final String DATABASE_NAME = "com.zensarix.map.layer.layer.db";
    private static final int VERSION = 1;

    private static final String TABLE_NAME = "orgZipLayerTable";
    private static final String ID_COLUMN = "_id";
    private static final String DISPLAY_NAME_COLUMN = "displayName";
    private static final String ICON_COLUMN = "icon";
    private static final String ITEM_KEY_COLUMN = "itemKey";
    private static final String LAYER_TYPE_COLUMN = "layerTypeId";
    private static final String REFRESH_INTERVAL = "refreshInterval";

    private static OrgZipLayerTable INSTANCE;

    public static OrgZipLayerTable init(Context context) {
        // Lazy and unsynchronised: the first context passed wins, and later ones are ignored.
        if (INSTANCE == null) {
            INSTANCE = new OrgZipLayerTable(context);
        }
        return INSTANCE;
    }

    public OrgZipLayerTable(Context context) {
        // Opens the database at once, so onCreate or onUpgrade runs here on the calling thread.
        database = new OrgZipLayerTable.DatabaseHelper(context).getWritableDatabase();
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
            // An upgrade discards every stored layer instead of migrating it.
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME));
            db.execSQL(getCreateTableSql());
        }
    }

    private String getCreateTableSql() {
        // The autoincrement _id is never read back; rows are found by itemKey.
        return String.format("CREATE TABLE %s (%s integer PRIMARY KEY AUTOINCREMENT, %s string, %s string, %s string, %s integer, %s integer);",
                TABLE_NAME,
                ID_COLUMN,
                DISPLAY_NAME_COLUMN,
                ICON_COLUMN,
                ITEM_KEY_COLUMN,
                LAYER_TYPE_COLUMN,
                REFRESH_INTERVAL);
    }

    /**
     * Returns the layer whose itemKey matches, or null when no row or more than one row matches.
     */
    ZipLayer get(String itemKey ) {
        String selection = String.format("%s = ?",
                ITEM_KEY_COLUMN);

        String[] selectionArgs = new String[1];
        selectionArgs[0] = itemKey;

        // The key is bound as a query argument rather than formatted into the SQL.
        Cursor cursor = database.query(TABLE_NAME, null, selection, selectionArgs, null, null, null, null);

        ZipLayer foundZipLayer = null;

        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            foundZipLayer = cursorToLayer(cursor);
        }
        cursor.close();

        return foundZipLayer;
    }

    public List<ZipLayer> getAll(){

        // Rows come back in the table's own order, with no ORDER BY.
        Cursor cursor = database.rawQuery(String.format("select * from %s", TABLE_NAME), null);
        List<ZipLayer> layers = new ArrayList<>();

        while (cursor.moveToNext()) {
            layers.add(cursorToLayer(cursor));
        }
        cursor.close();

        return layers;
    }

    private ZipLayer cursorToLayer(Cursor cursor) {
        int layerType = getInt(cursor, LAYER_TYPE_COLUMN);
        // Only the bus type passes the stored refresh interval into the object; for other types
        // that value is not read.
        if(layerType == ZipLayer.BUS_TYPE_ID){

            return new VehicleLayer(getString(cursor, DISPLAY_NAME_COLUMN),
                    getString(cursor, ICON_COLUMN),
                    getString(cursor, ITEM_KEY_COLUMN),
                    layerType,
                    getInt(cursor, REFRESH_INTERVAL)
            );

        }else{

            return new ZipLayer(getString(cursor, DISPLAY_NAME_COLUMN),
                    getString(cursor, ICON_COLUMN),
                    getString(cursor, ITEM_KEY_COLUMN),
                    layerType
            );

        }
    }

    /**
     * itemKey is not required to be unique, so inserting the same key twice stores two rows, and
     * get then returns null for that key.
     */
    void insertList(ArrayList<ZipLayer> zipLayers) {
        for (ZipLayer zipLayer : zipLayers) {
            insert(zipLayer);
        }
    }

    private void insert(ZipLayer zipLayer) {
        ContentValues cv = zipLayerToContentValues(zipLayer);
        // insert returns -1 on failure; the layer is then logged at debug level and skipped, and
        // insertList goes on with the next one.
        if (database.insert(TABLE_NAME, null, cv) == -1) {
            InstrumentInjector.log_d(TAG, "error inserting zip layer: " + zipLayer.toString());
        }
    }

    /**
     * Looks in sqlite_master for a table with this name; deleteAll relies on it so the DELETE is
     * not run against a missing table.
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

    private ContentValues zipLayerToContentValues(ZipLayer zipLayer) {

        Validate.notNull(zipLayer, "zipLayer");
        ContentValues cv = new ContentValues();

        cv.put(DISPLAY_NAME_COLUMN, zipLayer.getDisplayName());
        cv.put(ICON_COLUMN, zipLayer.getIconPath() );
        cv.put(ITEM_KEY_COLUMN, zipLayer.getItemKey());
        cv.put(LAYER_TYPE_COLUMN, zipLayer.getLayerType());
        cv.put(REFRESH_INTERVAL,zipLayer.getRefreshInterval());

        return cv;
    }
}
