/*
 * Room data access for tips and their chat lists: each suspend call hands a Callable to
 * CoroutinesRoom.execute and resumes the coroutine with what it returns. Reads take a pooled
 * RoomSQLiteQuery and return it in a finally. Writes wrap one statement in a transaction that
 * commits only when setTransactionSuccessful is reached. The Tip insert and update share bindTip,
 * so both statements must list the nine columns in the same order. upsertTip,
 * insertTipChatsIfEmpty and addTipChat run the interface's own default bodies against this
 * instance.
 */
package com.zensarix.nxttips.classictip.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zensarix.nxttips.classictip.db.model.Tip;
import com.zensarix.nxttips.classictip.db.model.TipChats;
import com.zensarix.nxttips.classictip.db.model.TipMediaList;
import com.zensarix.nxttips.classictip.db.model.TipTypeConverters;
import com.zensarix.nxttips.classictip.models.TipConfig;
import com.dorralio.core.ListOfSerializableConvoItem;
import com.dorralio.core.SerializableConvoItem;
import com.dorralio.nxtenterprise.location.LocationAndAddress;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Works on the tables that Ls8Database_Impl creates: tips live in `tip` and each tip's chat list in
 * `tip_chats`. Columns of other types go through TipTypeConverters as TEXT.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TipDao_Impl implements TipDao {
  // The database every adapter and statement below is bound to; its begin and end transaction
  // calls bracket each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Tip> __insertionAdapterOfTip;

  private final EntityInsertionAdapter<TipChats> __insertionAdapterOfTipChats;

  // Rewrites all nine columns of the row whose id matches the tip; a tip with no stored row
  // changes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<Tip> __updateAdapterOfTip;

  // One compiled UPDATE reused by updateTipChats: acquire hands it out and release must give it
  // back, so it is bound afresh on each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTipChats;

  public TipDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTip = new EntityInsertionAdapter<Tip>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT: a constraint failure, such as a repeated key, aborts the statement and throws,
        // so the surrounding transaction is never marked successful and rolls back.
        return "INSERT OR ABORT INTO `tip` (`description`,`id`,`submitter`,`anonymous`,`location`,`organizationId`,`tipConfig`,`attachments`,`dateCreated`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Tip value) {
        bindTip(statement, value);
      }
    };
    this.__insertionAdapterOfTipChats = new EntityInsertionAdapter<TipChats>(__db) {
      @Override
      protected String createQuery() {
        // As with the tip insert, a constraint failure here throws rather than replacing the
        // stored chats.
        return "INSERT OR ABORT INTO `tip_chats` (`tipId`,`chats`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TipChats value) {
        statement.bindString(1, value.getTipId());
        // The whole chat list is stored as one TEXT value, so a tip with three chats still has a
        // single row.
        statement.bindString(2, TipTypeConverters.listOfChatsToString(value.getChats()));
      }
    };
    this.__updateAdapterOfTip = new EntityDeletionOrUpdateAdapter<Tip>(__db) {
      @Override
      protected String createQuery() {
        // The id column is also set, from the same getId() value as WHERE placeholder 10, so the
        // key is rewritten with itself.
        return "UPDATE OR ABORT `tip` SET `description` = ?,`id` = ?,`submitter` = ?,`anonymous` = ?,`location` = ?,`organizationId` = ?,`tipConfig` = ?,`attachments` = ?,`dateCreated` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Tip value) {
        bindTip(statement, value);
        // The WHERE clause matches the stored row by primary key.
        statement.bindString(10, value.getId());
      }
    };
    this.__preparedStmtOfUpdateTipChats = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A tip with no tip_chats row matches nothing, so the new list is dropped without an
        // error.
        return "UPDATE tip_chats SET chats = ? WHERE tipId = ?";
      }
    };
  }

  // Indexes 1 to 9 must match the column order of both the insert and the update query. Location
  // and dateCreated may be null and then bind SQL NULL; tipConfig and attachments are converted
  // without a null check.
  private static void bindTip(final SupportSQLiteStatement statement, final Tip value) {
    statement.bindString(1, value.getDescription());
    statement.bindString(2, value.getId());
    statement.bindString(3, value.getSubmitter());
    // SQLite has no boolean type: true is stored as 1 and false as 0, and getTip reads any
    // non-zero value back as true.
    statement.bindLong(4, value.getAnonymous() ? 1 : 0);
    if (value.getLocation() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, TipTypeConverters.locationAndAddressToString(value.getLocation()));
    }
    statement.bindString(6, value.getOrganizationId());
    statement.bindString(7, TipTypeConverters.tipConfigToString(value.getTipConfig()));
    statement.bindString(8, TipTypeConverters.tipMediaListToString(value.getAttachments()));
    if (value.getDateCreated() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, TipTypeConverters.dateToString(value.getDateCreated()));
    }
  }

  @Override
  public Object getTip(final String tipId, final Continuation<? super Tip> $completion) {
    // The query comes from a shared pool; the release in the finally below returns it, so it must
    // not be used after call() ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tip WHERE id = ?", 1);
    _statement.bindString(1, tipId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Tip>() {
      @Override
      public Tip call() throws Exception {
        // false: the cursor is not copied first, so rows are read straight from it until it is
        // closed in the finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name because SELECT * leaves column order to the table; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubmitter = CursorUtil.getColumnIndexOrThrow(_cursor, "submitter");
          final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfTipConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "tipConfig");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final Tip _result;
          // Only the first row is read. With no matching row, null is returned.
          if (_cursor.moveToFirst()) {
            final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSubmitter = _cursor.getString(_cursorIndexOfSubmitter);
            final boolean _tmpAnonymous = _cursor.getInt(_cursorIndexOfAnonymous) != 0;
            // location and dateCreated are nullable: a NULL column skips the converter and gives
            // null.
            final LocationAndAddress _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = TipTypeConverters.stringToLocationAndAddress(_cursor.getString(_cursorIndexOfLocation));
            }
            final String _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            // tipConfig and attachments are required: if the stored text converts to null, the
            // read fails with IllegalStateException instead of returning a tip.
            final TipConfig _tmpTipConfig = TipTypeConverters.stringToTipConfig(_cursor.getString(_cursorIndexOfTipConfig));
            if (_tmpTipConfig == null) {
              throw new IllegalStateException("Expected non-null com.zensarix.nxttips.classictip.models.TipConfig, but it was null.");
            }
            final TipMediaList _tmpAttachments = TipTypeConverters.stringToTipMediaList(_cursor.getString(_cursorIndexOfAttachments));
            if (_tmpAttachments == null) {
              throw new IllegalStateException("Expected non-null com.zensarix.nxttips.classictip.db.model.TipMediaList, but it was null.");
            }
            final Date _tmpDateCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDateCreated = null;
            } else {
              _tmpDateCreated = TipTypeConverters.stringToDate(_cursor.getString(_cursorIndexOfDateCreated));
            }
            _result = new Tip(_tmpDescription, _tmpId, _tmpSubmitter, _tmpAnonymous, _tmpLocation, _tmpOrganizationId, _tmpTipConfig, _tmpAttachments, _tmpDateCreated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query also run when a required value throws
          // above.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTip(final Tip tip, final Continuation<? super Unit> $completion) {
    // true sends this write to Room's transaction executor; the callable still opens its own
    // transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the UPDATE bound by bindTip plus the id in WHERE; the count of changed rows is
          // not checked.
          __updateAdapterOfTip.handle(tip);
          // Reached only when the update did not throw; endTransaction then commits, and otherwise
          // it rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertTip(final Tip tip, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A failed insert throws past setTransactionSuccessful, so endTransaction rolls back and
          // the exception reaches the calling coroutine.
          __insertionAdapterOfTip.insert(tip);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTipChats(final String tipId,
      final Continuation<? super ListOfSerializableConvoItem> $completion) {
    // Selects only the chats column, read below as index 0; if several rows share the tipId, only
    // the first is used.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT chats FROM tip_chats WHERE tipId = ?", 1);
    _statement.bindString(1, tipId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ListOfSerializableConvoItem>() {
      @Override
      public ListOfSerializableConvoItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No row for this tip gives null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            // A NULL chats value also gives null, as a missing row does.
            return TipTypeConverters.stringToListOfChats(_cursor.getString(0));
          }
          return null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTipChats(final String tipId, final ListOfSerializableConvoItem chats,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired and bound before the transaction begins; the outer finally hands it back even
        // if the transaction or the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTipChats.acquire();
        // The list is serialised into one TEXT value, and the tip id fills the WHERE clause.
        _stmt.bindString(1, TipTypeConverters.listOfChatsToString(chats));
        _stmt.bindString(2, tipId);
        try {
          __db.beginTransaction();
          try {
            // The changed-row count is ignored: zero, when the tip has no chats row yet, still
            // commits and returns normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateTipChats.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertTipChats(final TipChats tipChats,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Any constraint failure throws and rolls back, leaving chats already stored untouched.
          __insertionAdapterOfTipChats.insert(tipChats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertTip(final Tip tip, final Continuation<? super Unit> $completion) {
    // Runs the interface's default body, passing this DAO so that body's calls to other TipDao
    // methods reach the implementations here.
    return TipDao.DefaultImpls.upsertTip(TipDao_Impl.this, tip, $completion);
  }

  @Override
  public Object insertTipChatsIfEmpty(final String tipId,
      final Continuation<? super Unit> $completion) {
    // Same delegation as upsertTip.
    return TipDao.DefaultImpls.insertTipChatsIfEmpty(TipDao_Impl.this, tipId, $completion);
  }

  @Override
  public Object addTipChat(final String tipId, final SerializableConvoItem chat,
      final Continuation<? super Unit> $completion) {
    // Same delegation as upsertTip.
    return TipDao.DefaultImpls.addTipChat(TipDao_Impl.this, tipId, chat, $completion);
  }

  // Room reads this for converters the database must supply; it is empty because TipTypeConverters
  // is called here only through static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
