/*
 * Wraps SqliteDBHelper to open ZensaRix.db and expose upload and event table objects bound to it.
 * open must be called before close, isOpen or the table fields are used, because sqlDB and the
 * tables stay null until then.
 */
package com.zensarix.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.model.database.tbls.EventTbl;
import com.zensarix.model.database.tbls.UploadTbl;

public class ZensaRixDB {

	private static final String TAG = ZensaRixDB.class.getSimpleName();

	private final SqliteDBHelper dbhelper;
	private final Context mContext;
	public SQLiteDatabase sqlDB;

	public UploadTbl tblUpload;
	public EventTbl tblEvent;

	public ZensaRixDB(Context c) {
		mContext = c;
		dbhelper = new SqliteDBHelper(mContext);
	}

	public void close() {
		sqlDB.close();
	}

	public boolean isOpen() {
		return sqlDB.isOpen();
	}

	public void open() throws SQLiteException {
		try {
			sqlDB = dbhelper.getWritableDatabase();
		} catch (SQLiteException ex) {
			InstrumentInjector.log_w(TAG, "Caught SQLException opening writable sqlDB");
			sqlDB = dbhelper.getReadableDatabase();
		}

		// The table objects are rebuilt on each open and bound to the database just opened.
		tblEvent = new EventTbl(sqlDB);
		tblUpload = new UploadTbl(sqlDB);
	}
}
