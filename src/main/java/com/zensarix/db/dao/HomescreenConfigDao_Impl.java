/*
 * Keeps one JSON configuration string per organization id in Room and reads it back. Every method
 * is a suspend function that runs through CoroutinesRoom. Insert goes through an adapter whose
 * INSERT OR REPLACE swaps out a conflicting row instead of failing, and delete reuses one shared
 * prepared statement. Both writes commit inside a transaction. The get method reads the config
 * column directly, while isEmpty runs the interface's default logic inside a single Room
 * transaction.
 */
package com.zensarix.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zensarix.db.model.HomescreenConfig;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Works on the table that Ls8Database_Impl creates for HomescreenConfig: `HomescreenConfig`, with
 * the columns `orgId` and `config`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomescreenConfigDao_Impl implements HomescreenConfigDao {
  // The database that runs every query, adapter and shared statement in this class.
  private final RoomDatabase __db;

  // Compiles its INSERT once and binds each entity in the column order of the SQL: orgId first,
  // then the JSON string.
  private final EntityInsertionAdapter<HomescreenConfig> __insertionAdapterOfHomescreenConfig;

  // Reuses one compiled DELETE between calls, so each acquire must be paired with a release, as
  // the delete method does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public HomescreenConfigDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomescreenConfig = new EntityInsertionAdapter<HomescreenConfig>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `HomescreenConfig` (`orgId`,`config`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final HomescreenConfig value) {
        statement.bindLong(1, value.getOrgId());
        statement.bindString(2, value.getStringifiedJsonConfig());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM HomescreenConfig WHERE orgId = ?";
      }
    };
  }

  @Override
  public Object get(final long orgId, final Continuation<? super String> $completion) {
    // Takes a pooled query with one argument slot. LIMIT 1 means at most one row is read even if
    // several rows share the orgId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT config FROM HomescreenConfig WHERE orgId = ? LIMIT 1", 1);
    _statement.bindLong(1, orgId);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Returns null both when no row matches and when the stored config is NULL, so callers
          // cannot tell these two cases apart.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            return _cursor.getString(0);
          }
          return null;
        } finally {
          _cursor.close();
          // Returns the query to Room's pool only after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final HomescreenConfig item, final Continuation<? super Unit> $completion) {
    // true: the callable runs on Room's transaction executor, and its body opens the transaction
    // itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHomescreenConfig.insert(item);
          // Without this mark, endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final long orgId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // orgId fills the single placeholder at index 1.
        _stmt.bindLong(1, orgId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, so the shared statement is handed back even when
          // the delete throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object isEmpty(final long orgId, final Continuation<? super Boolean> $completion) {
    // Wraps the interface's default isEmpty, called with this DAO, in a single transaction, so any
    // queries it makes see one consistent state.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> HomescreenConfigDao.DefaultImpls.isEmpty(HomescreenConfigDao_Impl.this, orgId, __cont), $completion);
  }

  // No type converters are needed, since orgId binds as a long and config as a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
