/*
 * Stores and reads rows of the enterprise table for EnterpriseDao through the RoomDatabase passed
 * in. The insertion adapter built in the constructor holds the upsert SQL and maps an Enterprise's
 * two fields to its parameters. insertEnterprise runs that adapter inside a transaction.
 * getEnterprise runs a one-parameter select and turns the first matching row, if any, back into an
 * Enterprise.
 */
package com.dorralio.nxtenterprise.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EnterpriseDao_Impl implements EnterpriseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Enterprise> __insertionAdapterOfEnterprise;

  public EnterpriseDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnterprise = new EntityInsertionAdapter<Enterprise>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes the call an upsert. Inserting an enterpriseId that already
        // exists replaces that row's name instead of failing.
        return "INSERT OR REPLACE INTO `enterprise` (`enterpriseId`,`enterpriseName`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Enterprise value) {
        // Parameter indexes are 1-based and follow the column list above: 1 is enterpriseId and 2
        // is enterpriseName. A null field is bound as SQL NULL.
        if (value.getEnterpriseId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEnterpriseId());
        }
        if (value.getEnterpriseName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEnterpriseName());
        }
      }
    };
  }

  @Override
  public void insertEnterprise(final Enterprise enterprise) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful runs before endTransaction. If the
    // insert throws, the finally block ends the transaction without it, and the write is rolled
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnterprise.insert(enterprise);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Enterprise getEnterprise(final String enterpriseId) {
    final String _sql = "SELECT * FROM enterprise WHERE enterpriseId = ?";
    // Takes a pooled query object sized for one bound argument. The finally block below must
    // release it so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (enterpriseId == null) {
      // A null id binds NULL, and enterpriseId = NULL matches no row in SQL, so a null argument
      // always yields a null result.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enterpriseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both column indexes are resolved by name before reading. A result that lacks either column
      // throws instead of reading the wrong column.
      final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
      final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseName");
      final Enterprise _result;
      // Only the first row is read, since at most one Enterprise is returned. An empty result
      // returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpEnterpriseId;
        if (_cursor.isNull(_cursorIndexOfEnterpriseId)) {
          _tmpEnterpriseId = null;
        } else {
          _tmpEnterpriseId = _cursor.getString(_cursorIndexOfEnterpriseId);
        }
        final String _tmpEnterpriseName;
        if (_cursor.isNull(_cursorIndexOfEnterpriseName)) {
          _tmpEnterpriseName = null;
        } else {
          _tmpEnterpriseName = _cursor.getString(_cursorIndexOfEnterpriseName);
        }
        _result = new Enterprise(_tmpEnterpriseId,_tmpEnterpriseName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The enterprise table uses only String columns, so no type converters are required.
    return Collections.emptyList();
  }
}
