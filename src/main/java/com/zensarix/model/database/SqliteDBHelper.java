/*
 * Opens ZensaRix.db through SQLiteOpenHelper, creating the upload and event tables on first open.
 * On any version change it drops its known tables and recreates them empty.
 */
package com.zensarix.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.model.database.tbls.EventTbl;
import com.zensarix.model.database.tbls.UploadTbl;

import timber.log.Timber;

public class SqliteDBHelper extends SQLiteOpenHelper {

	private static final String TAG = SQLiteOpenHelper.class.getSimpleName();

	public static final String EVENT_TYPES_TABLE_NAME = "eventtypes_tbl";

	private static String DB_NAME = "ZensaRix.db";
	/**
	 * Raising DB_VERSION triggers onUpgrade on the next open, which wipes the stored data.
	 */
	private static int DB_VERSION = 9;

	public SqliteDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		InstrumentInjector.log_v("DB_NAME", "" + DB_NAME);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		InstrumentInjector.log_v("Database Created", "Created");
		// A failing CREATE is logged and swallowed, so opening still succeeds with whichever
		// tables were created before the failure.
		try {
			db.execSQL(UploadTbl.TABLE_CREATE);
            db.execSQL(EventTbl.TABLE_CREATE);
		} catch (SQLiteException e) {
			Timber.e(e);
			e.printStackTrace();
		}
	}

	public void open() throws SQLiteException {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		InstrumentInjector.log_v("Version", "Sqlite version changed");

		// Drops every listed table regardless of oldVersion, after which onCreate recreates only
		// the upload and event tables.
		db.execSQL("DROP TABLE IF EXISTS MESSAGECENTRE");
		db.execSQL("DROP TABLE IF EXISTS CONTACTLIST");
		db.execSQL("DROP TABLE IF EXISTS uploads_tbl");
		db.execSQL("DROP TABLE IF EXISTS eventtypes_tbl");
		db.execSQL("DROP TABLE IF EXISTS chat_tbl");
		db.execSQL("DROP TABLE IF EXISTS event_tbl");
		onCreate(db);

	}

}
