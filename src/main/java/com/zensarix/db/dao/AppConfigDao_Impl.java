/*
 * Room-backed storage for AppConfigEntity rows. Inserts go through an EntityInsertionAdapter that
 * binds the four fields in column order, and deleteAll reuses one shared DELETE statement.
 * getAllConfigs wraps a SELECT in an RxJava Single that maps each cursor row back into an entity.
 * Both writes run inside a transaction that ends in a finally block, so a failing write is rolled
 * back instead of committed.
 */
package com.zensarix.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zensarix.db.model.AppConfigEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/**
 * Works on the table that Ls8Database_Impl creates for AppConfigEntity: `app_config_db`, with the
 * columns `id`, `email`, `phone` and `hasSeenTerms`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppConfigDao_Impl implements AppConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppConfigEntity> __insertionAdapterOfAppConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppConfigDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppConfigEntity = new EntityInsertionAdapter<AppConfigEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE overwrites a row that clashes on a key. nullif turns an id of 0 into
        // NULL instead of storing 0.
        return "INSERT OR REPLACE INTO `app_config_db` (`id`,`email`,`phone`,`hasSeenTerms`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final AppConfigEntity value) {
        statement.bindLong(1, value.getId());
        // email and phone are bound with bindString and no null check, so the entity must supply
        // non-null strings.
        statement.bindString(2, value.getEmail());
        statement.bindString(3, value.getPhone());
        // Stored as 1 or 0; getAllConfigs reads any non-zero value back as true.
        statement.bindLong(4, value.getHasSeenTerms() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM app_config_db";
      }
    };
  }

  @Override
  public void insertConfig(final AppConfigEntity appConfigEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppConfigEntity.insert(appConfigEntity);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached, endTransaction rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the finally block, so
    // later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * The query runs on each subscription.
   */
  @Override
  public Single<List<AppConfigEntity>> getAllConfigs() {
    return Single.fromCallable(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app_config_db ORDER BY id ASC", 0);
      // false skips copying the cursor, and null means no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // A missing column throws IllegalArgumentException instead of returning -1.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int _cursorIndexOfHasSeenTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSeenTerms");
        final List<AppConfigEntity> _result = new ArrayList<AppConfigEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // The id is read back with getInt, although the insert binds it with bindLong.
          _result.add(new AppConfigEntity(
              _cursor.getInt(_cursorIndexOfId),
              _cursor.getString(_cursorIndexOfEmail),
              _cursor.getString(_cursorIndexOfPhone),
              _cursor.getInt(_cursorIndexOfHasSeenTerms) != 0));
        }
        return _result;
      } finally {
        // The cursor and the statement are released even if mapping a row throws.
        _cursor.close();
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
