/*
 * Stores health pass chat records in Room and serves them to suspend callers through
 * CoroutinesRoom. New chats go in through an insertion adapter, and reads return either every
 * record or the first one matching a chatUuid. Both read methods map each row through readEntity.
 * The delete and the two updates share executeUpdate: it binds the arguments to a shared prepared
 * statement and runs it in a transaction. Each pooled query and shared statement is released in a
 * finally block once it has been used.
 */
package com.zensarix.healthpass.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Works on the `health_pass_chat_db` table that Ls8Database_Impl creates; chats are found by their
 * chatUuid. Attachments and the creation date go through HealthPassTypeConverters as TEXT.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HealthPassDao_Impl implements HealthPassDao {
  // The database every query, transaction and shared statement here runs against.
  private final RoomDatabase __db;

  // Uses INSERT OR ABORT, so a row that conflicts with an existing one makes the insert throw
  // instead of replacing that row.
  private final EntityInsertionAdapter<HealthPassChatEntity> __insertionAdapterOfHealthPassChatEntity;

  // Each shared statement is compiled once and reused, and executeUpdate pairs every acquire with
  // a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChatId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChatStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChatResponseId;

  public HealthPassDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHealthPassChatEntity = new EntityInsertionAdapter<HealthPassChatEntity>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 becomes NULL, so the table assigns the next id.
        return "INSERT OR ABORT INTO `health_pass_chat_db` (`bodyText`,`attachments`,`status`,`created`,`healthPassId`,`accountId`,`displayName`,`chatUuid`,`chatResponseId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final HealthPassChatEntity value) {
        // The bind indexes follow the column list in createQuery, from bodyText at 1 to id at 10.
        statement.bindString(1, value.getBodyText());
        // Null attachments are stored as SQL NULL, not passed to the converter.
        if (value.getAttachments() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, HealthPassTypeConverters.apiAttachmentToString(value.getAttachments()));
        }
        statement.bindString(3, value.getStatus());
        // The created date is always converted and stored, and readEntity rejects a row whose date
        // cannot be converted back.
        statement.bindString(4, HealthPassTypeConverters.dateToString(value.getCreated()));
        statement.bindString(5, value.getHealthPassId());
        statement.bindString(6, value.getAccountId());
        statement.bindString(7, value.getDisplayName());
        statement.bindString(8, value.getChatUuid());
        // The int is widened to long for binding.
        statement.bindLong(9, value.getChatResponseId());
        // For example, id 5 is stored as 5, while id 0 is bound as 0 and turned into NULL by
        // nullif in the SQL.
        statement.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByChatId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM health_pass_chat_db WHERE chatUuid = ?";
      }
    };
    this.__preparedStmtOfUpdateChatStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE health_pass_chat_db SET status = ? WHERE chatUuid = ?";
      }
    };
    this.__preparedStmtOfUpdateChatResponseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE health_pass_chat_db SET chatResponseId = ? WHERE chatUuid = ?";
      }
    };
  }

  @Override
  public Object getChatRecords(final Continuation<? super List<HealthPassChatEntity>> $completion) {
    // The query has no arguments and no ORDER BY, so it does not fix the order of the rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM health_pass_chat_db", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HealthPassChatEntity>>() {
      @Override
      public List<HealthPassChatEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count so the list does not grow while rows are added.
          final List<HealthPassChatEntity> _result = new ArrayList<HealthPassChatEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getChatRecordById(final String uuid, final Continuation<? super HealthPassChatEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM health_pass_chat_db WHERE chatUuid = ?", 1);
    // If several rows share this uuid, the query matches all of them, but only the first one is
    // read.
    _statement.bindString(1, uuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HealthPassChatEntity>() {
      @Override
      public HealthPassChatEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read. With no matching row, null is returned.
          if (_cursor.moveToFirst()) {
            return readEntity(_cursor);
          }
          return null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up the column indexes by name on every call, so it works with any SELECT * over this
  // table. A missing column makes the lookup throw.
  private static HealthPassChatEntity readEntity(final Cursor _cursor) {
    final int _cursorIndexOfBodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyText");
    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
    final int _cursorIndexOfHealthPassId = CursorUtil.getColumnIndexOrThrow(_cursor, "healthPassId");
    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
    final int _cursorIndexOfChatUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "chatUuid");
    final int _cursorIndexOfChatResponseId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatResponseId");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final HealthPassApiAttachments _tmpAttachments;
    // A NULL attachments column is read back as null, matching how bind stores it.
    if (_cursor.isNull(_cursorIndexOfAttachments)) {
      _tmpAttachments = null;
    } else {
      _tmpAttachments = HealthPassTypeConverters.stringToApiAttachment(_cursor.getString(_cursorIndexOfAttachments));
    }
    final Date _tmpCreated = HealthPassTypeConverters.stringToDate(_cursor.getString(_cursorIndexOfCreated));
    // A created value the converter cannot turn back into a Date throws here. That makes the whole
    // read fail, including getChatRecords for every row.
    if (_tmpCreated == null) {
      throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
    }
    // chatResponseId and id are read as int, the types the constructor takes.
    return new HealthPassChatEntity(
        _cursor.getString(_cursorIndexOfBodyText),
        _tmpAttachments,
        _cursor.getString(_cursorIndexOfStatus),
        _tmpCreated,
        _cursor.getString(_cursorIndexOfHealthPassId),
        _cursor.getString(_cursorIndexOfAccountId),
        _cursor.getString(_cursorIndexOfDisplayName),
        _cursor.getString(_cursorIndexOfChatUuid),
        _cursor.getInt(_cursorIndexOfChatResponseId),
        _cursor.getInt(_cursorIndexOfId));
  }

  @Override
  public Object deleteByChatId(final String uuid, final Continuation<? super Unit> $completion) {
    // A single argument fills the single placeholder, chatUuid.
    return executeUpdate(__preparedStmtOfDeleteByChatId, $completion, uuid);
  }

  @Override
  public Object updateChatStatus(final String uuid, final String status,
      final Continuation<? super Unit> $completion) {
    // The argument order matches the SQL, with status at index 1 and uuid at index 2. Swapping
    // them would set the wrong column values.
    return executeUpdate(__preparedStmtOfUpdateChatStatus, $completion, status, uuid);
  }

  @Override
  public Object updateChatResponseId(final String uuid, final int id,
      final Continuation<? super Unit> $completion) {
    // The cast makes executeUpdate bind it as INTEGER. An Integer would fall through to the String
    // branch and throw ClassCastException.
    return executeUpdate(__preparedStmtOfUpdateChatResponseId, $completion, (long) id, uuid);
  }

  /**
   * Binds the arguments in order (Long as INTEGER, anything else as TEXT) and runs the statement
   * in a transaction.
   */
  private Object executeUpdate(final SharedSQLiteStatement statement,
      final Continuation<? super Unit> $completion, final Object... args) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        // For example, updateChatStatus("u1", "s") passes ("s", "u1"), binding "s" at index 1 and
        // "u1" at index 2.
        for (int i = 0; i < args.length; i++) {
          if (args[i] instanceof Long) {
            _stmt.bindLong(i + 1, (Long) args[i]);
          } else {
            // Any argument that is not a Long must be a String, or the cast throws.
            _stmt.bindString(i + 1, (String) args[i]);
          }
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releases the statement even when the update or the transaction throws.
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertChat(final HealthPassChatEntity chatEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A conflict under OR ABORT throws here, which skips setTransactionSuccessful, so
          // endTransaction rolls the insert back.
          __insertionAdapterOfHealthPassChatEntity.insert(chatEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // No type converters are declared as required here. HealthPassTypeConverters is called directly
  // as static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
