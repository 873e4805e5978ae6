/*
 * Caches tip types in a SQLite database of their own, keyed by each type's value. One instance is
 * built by init, and getInstance fails if init has not run yet. prePopulate fills an empty table
 * from the bundled tip_types.json asset. insert leaves rows that already exist untouched, while
 * replace overwrites them. get looks up a type by id and returns a fixed "Other" type when no row
 * matches. A schema version bump drops every row, and the table is refilled the next time
 * prePopulate runs.
 */
package com.dorralio.livesafesdk.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.gson.Gson;
import com.dorralio.livesafesdk.common.Table;
import com.dorralio.livesafesdk.tip.TipType;
import com.dorralio.livesafesdk.utils.Assets;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.List;

public final class TipTypeTable extends Table {

    private static final String TAG = TipTypeTable.class.getSimpleName();

    private static final String DATABASE_NAME = "com.dorralio.livesafesdk.tiptype.db";

    private static final String TABLE_NAME = "tipTypeTable";

    private static final String ID_COLUMN = "_id";

    private static final String NAME_COLUMN = "name";
    private static final String ICON_COLUMN = "icon";
    private static final String MAP_ICON_COLUMN = "mapIcon";
    private static final String HINT_COLUMN = "hint";
    private static final String CHAT_COLUMN = "chat";
    private static final String IS_ANONYMOUS_DISABLED_COLUMN = "anonymous";
    private static final String IS_VISIBLE = "isVisible";

    /**
     * Raising this number makes onUpgrade drop and recreate the table on existing installs.
     */
    private static final int VERSION = 4;

    private static TipTypeTable INSTANCE;

    private boolean empty;

    /**
     * Opens a writable database at once, so the first init call pays for creating or upgrading it.
     */
    private TipTypeTable(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    public static TipTypeTable init(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TipTypeTable(context);
        }
        return INSTANCE;
    }

    /**
     * Throws through Validate when init has not been called first.
     */
    static TipTypeTable getInstance() {
        Validate.notNull(INSTANCE, "TipTypeTable INSTANCE");
        return INSTANCE;
    }

    /**
     * The asset is read only while the table has no rows, so rows that are already stored are
     * never refreshed from it.
     */
    public void prePopulate(Context context) {
        if (isDbEmpty(database, TABLE_NAME)) {
            insertFromJson(context);
        }
    }

    /**
     * Each item goes through the single-row insert, so ids that already exist keep their stored
     * data.
     */
    void insert(List<TipType> tipTypeList) {
        for (TipType tipType : tipTypeList) {
            insert(tipType);
        }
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
            // Ignores both versions and drops every stored row; the new empty table is refilled by
            // prePopulate.
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME));
            db.execSQL(getCreateTableSql());
        }
    }


    /**
     * Parses the asset into TipTypeRsp and inserts its tipTypes list through the insert that skips
     * existing ids.
     */
    private void insertFromJson(Context context) {
        String jsonEventTypes = Assets.readFile(context, "tip_types.json");
        Gson gson = new Gson();
        TipTypeRsp tipTypeRsp = gson.fromJson(jsonEventTypes, TipTypeRsp.class);

        insert(tipTypeRsp.tipTypes);
    }

    void replace(TipType tipType) {
        ContentValues cv = tipTypeToContentValues(tipType);
        // REPLACE on the _id primary key swaps out any row with the same value; a failure, shown
        // by -1, is only logged.
        long result = database.replace(TABLE_NAME, null, cv);
        if (result == -1) {
            InstrumentInjector.log_d(TAG, "error replacing tip type: " + tipType.toString());
        }
    }

    void insert(TipType tipType) {
        String[] vals = {Long.toString(tipType.getValue())};
        // Counts the rows that already have this id and returns early when there are any. If id 5
        // is stored, a new type 5 with another name is ignored.
        if (DatabaseUtils.queryNumEntries(database, TABLE_NAME, ID_COLUMN + " = ?", vals) > 0) {
            return;
        }
        ContentValues cv = tipTypeToContentValues(tipType);
        long result = database.insert(TABLE_NAME, null, cv);
        if (result == -1) {
            InstrumentInjector.log_d(TAG, "error inserting tip type: " + tipType.toString());
        }
    }

    private ContentValues tipTypeToContentValues(TipType tipType) {
        Validate.notNull(tipType, "tipType");
        ContentValues cv = new ContentValues();
        // The tip type's value becomes the primary key, which both insert and get use to find
        // rows.
        cv.put(ID_COLUMN, tipType.getValue());
        cv.put(NAME_COLUMN, tipType.getName());
        cv.put(ICON_COLUMN, tipType.getIcon());
        cv.put(MAP_ICON_COLUMN, tipType.getMapIcon());
        cv.put(HINT_COLUMN, tipType.getHintText());
        cv.put(CHAT_COLUMN, tipType.getChatText());
        cv.put(IS_ANONYMOUS_DISABLED_COLUMN, tipType.isAnonymousDisabled());
        cv.put(IS_VISIBLE, tipType.isVisible());
        return cv;
    }

    public TipType get(long id) {
        String[] vals = {Long.toString(id)};
        Cursor cursor = database.query(TABLE_NAME, null, ID_COLUMN + " = ?", vals, null, null, null, null);

        // Since _id is the primary key the count is 0 or 1, so this branch covers an unknown id
        // and returns an id-0 "Other" type in place of null.
        if (cursor.getCount() != 1) {
            cursor.close();
            // return Other type
            return new TipType(0, "Other", "https://static.example/images/tiptypes/default/eventtype0.png", "https://static.example/images/tiptypes/map/mapeventtype0.png", "", "");
        }
        // The cursor starts before the first row and must be moved onto it before any column is
        // read.
        cursor.moveToFirst();
        TipType type = new TipType(
                getInt(cursor, ID_COLUMN),
                getString(cursor, NAME_COLUMN),
                getString(cursor, ICON_COLUMN),
                getString(cursor, MAP_ICON_COLUMN),
                getString(cursor, HINT_COLUMN),
                getString(cursor, CHAT_COLUMN),
                getBoolean(cursor, IS_ANONYMOUS_DISABLED_COLUMN),
                getBoolean(cursor, IS_VISIBLE)
        );
        cursor.close();
        return type;
    }

    /**
     * hint and chat default to '' so that rows missing those values read back as empty strings.
     */
    private String getCreateTableSql() {
        return String.format(
                "CREATE TABLE %s (%s integer PRIMARY KEY, %s string, %s string, %s string, %s string DEFAULT '', %s string DEFAULT '', %s boolean, %s boolean);",
                TABLE_NAME,
                ID_COLUMN,
                NAME_COLUMN,
                ICON_COLUMN,
                MAP_ICON_COLUMN,
                HINT_COLUMN,
                CHAT_COLUMN,
                IS_ANONYMOUS_DISABLED_COLUMN,
                IS_VISIBLE
        );
    }


    public boolean isEmpty(){
        return isDbEmpty(database, TABLE_NAME);
    }
}
