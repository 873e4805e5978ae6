/*
 * Implements ConnectDao on a RoomDatabase. Each suspend method wraps its SQL in a Callable that
 * CoroutinesRoom.execute runs with the caller's Continuation. Writes go through
 * EntityInsertionAdapters that INSERT OR REPLACE a whole row, or through SharedSQLiteStatements
 * for targeted UPDATE and DELETE, and each write opens its own transaction. Reads acquire a
 * RoomSQLiteQuery, map cursor rows with the __entityCursorConverter methods, and release the query
 * once the cursor is closed. The two relation reads load a parent row and then call
 * __fetchRelationshipParticipants inside one transaction, so the parent and its participant list
 * come from the same database state.
 */
package com.dorralio.connect.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorralio.connect.db.model.AccountAndInvitedParticipants;
import com.dorralio.connect.db.model.ConnectAccount;
import com.dorralio.connect.db.model.ConnectConversation;
import com.dorralio.connect.db.model.ConnectConversationParticipant;
import com.dorralio.connect.db.model.ConnectInvitedParticipant;
import com.dorralio.connect.db.model.ConnectParticipant;
import com.dorralio.connect.db.model.ConnectTypeConverters;
import com.dorralio.connect.db.model.ConversationAndParticipants;
import com.dorralio.core.ListOfSerializableConvoItem;
import com.dorralio.nxtenterprise.location.LocationAndAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Works on the tables that Ls8Database_Impl creates: conversations live in `connect`, accounts in
 * `connect_account` and participants in `connect_participant`; the two link tables keep their
 * entity names (ConnectConversationParticipant, ConnectInvitedParticipant).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConnectDao_Impl implements ConnectDao {
  // Every adapter, shared statement and query in this class runs against this database, and every
  // transaction here begins and ends on it.
  private final RoomDatabase __db;

  // Each adapter pairs an INSERT OR REPLACE statement with a bind method. On a key or uniqueness
  // conflict SQLite deletes the existing row and inserts the new one, so inserting an entity a
  // second time overwrites it rather than failing.
  private final EntityInsertionAdapter<ConnectConversation> __insertionAdapterOfConnectConversation;

  private final EntityInsertionAdapter<ConnectConversationParticipant> __insertionAdapterOfConnectConversationParticipant;

  private final EntityInsertionAdapter<ConnectInvitedParticipant> __insertionAdapterOfConnectInvitedParticipant;

  private final EntityInsertionAdapter<ConnectParticipant> __insertionAdapterOfConnectParticipant;

  private final EntityInsertionAdapter<ConnectAccount> __insertionAdapterOfConnectAccount;

  // Each shared statement keeps one compiled UPDATE or DELETE that is reused across calls. Every
  // acquire() must be matched by release(), which executeUpdate and setCreatePermissionOnAccount
  // do in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllParticipantsFromConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteParticipantFromConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversation;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTopic;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChats;

  private final SharedSQLiteStatement __preparedStmtOfSetCreatePermissionOnAccount;

  public ConnectDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConnectConversation = new EntityInsertionAdapter<ConnectConversation>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `connect` (`conversationId`,`enterpriseId`,`topic`,`chatList`,`accountIdOfOwner`,`location`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ConnectConversation value) {
        // Positions 1 to 6 follow the column list in createQuery, so adding or reordering a column
        // means changing both. Only topic checks for null; the other values go to bindString,
        // which on Android throws on a null value.
        statement.bindString(1, value.getConversationId());
        statement.bindString(2, value.getEnterpriseId());
        if (value.getTopic() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTopic());
        }
        // The chat list is stored as the text that ConnectTypeConverters produces.
        // __entityCursorConverter_ConnectConversation and getChats turn it back with
        // stringToListOfChats, so both directions must agree on the format.
        statement.bindString(4, ConnectTypeConverters.listOfChatsToString(value.getChatList()));
        statement.bindString(5, value.getAccountIdOfOwner());
        // The location is also stored as converter text; the read side maps a NULL location column
        // back to a null location.
        statement.bindString(6, ConnectTypeConverters.locationAndAddressToString(value.getLocation()));
      }
    };
    this.__insertionAdapterOfConnectConversationParticipant = new EntityInsertionAdapter<ConnectConversationParticipant>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ConnectConversationParticipant` (`participantId`,`conversationId`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ConnectConversationParticipant value) {
        statement.bindString(1, value.getParticipantId());
        statement.bindString(2, value.getConversationId());
      }
    };
    this.__insertionAdapterOfConnectInvitedParticipant = new EntityInsertionAdapter<ConnectInvitedParticipant>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ConnectInvitedParticipant` (`participantId`,`accountId`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ConnectInvitedParticipant value) {
        statement.bindString(1, value.getParticipantId());
        statement.bindString(2, value.getAccountId());
      }
    };
    this.__insertionAdapterOfConnectParticipant = new EntityInsertionAdapter<ConnectParticipant>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `connect_participant` (`participantId`,`accountId`,`displayName`,`emailAddress`,`enterpriseId`,`isRegistered`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ConnectParticipant value) {
        statement.bindString(1, value.getParticipantId());
        // accountId is the only nullable participant column; the participant converter mirrors
        // this with an isNull check on column 1.
        if (value.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAccountId());
        }
        statement.bindString(3, value.getDisplayName());
        statement.bindString(4, value.getEmailAddress());
        statement.bindString(5, value.getEnterpriseId());
        // Booleans are stored as 1 or 0, and the converters read any non-zero value as true.
        statement.bindLong(6, value.isRegistered() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfConnectAccount = new EntityInsertionAdapter<ConnectAccount>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `connect_account` (`accountId`,`authToken`,`enterpriseId`,`hasCreatePermission`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ConnectAccount value) {
        statement.bindString(1, value.getAccountId());
        statement.bindString(2, value.getAuthToken());
        statement.bindString(3, value.getEnterpriseId());
        // hasCreatePermission is written as 1 or 0, which is the value getFirstCreatorAccount
        // compares against with = 1.
        statement.bindLong(4, value.getHasCreatePermission() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteAllParticipantsFromConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ConnectConversationParticipant WHERE conversationId = ?";
      }
    };
    this.__preparedStmtOfDeleteParticipantFromConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // conversationId is placeholder 1 and participantId is placeholder 2.
        // deleteParticipantFromConversation passes its arguments in this order, not in its own
        // parameter order.
        return "DELETE FROM ConnectConversationParticipant WHERE conversationId = ? AND participantId = ?";
      }
    };
    this.__preparedStmtOfDeleteConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM connect WHERE conversationId = ?";
      }
    };
    this.__preparedStmtOfUpdateTopic = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new topic is placeholder 1 and the conversation id is placeholder 2; updateTopic and
        // updateChats pass their values in this order.
        return "UPDATE connect SET topic = ? WHERE conversationId = ?";
      }
    };
    this.__preparedStmtOfUpdateChats = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE connect SET chatList = ? WHERE conversationId = ?";
      }
    };
    this.__preparedStmtOfSetCreatePermissionOnAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes a 1/0 flag, so this statement is run by setCreatePermissionOnAccount
        // rather than by the string-only executeUpdate.
        return "UPDATE connect_account SET hasCreatePermission = ? WHERE accountId = ?";
      }
    };
  }

  @Override
  public Object insertConversation(final ConnectConversation conversation,
      final Continuation<? super Unit> $completion) {
    // Single-entity inserts share insertInTransaction; only the adapter differs, and it decides
    // the table and the binding.
    return insertInTransaction(__insertionAdapterOfConnectConversation, conversation, $completion);
  }

  @Override
  public Object insertConversationParticipant(
      final ConnectConversationParticipant conversationParticipant,
      final Continuation<? super Unit> $completion) {
    return insertInTransaction(__insertionAdapterOfConnectConversationParticipant, conversationParticipant, $completion);
  }

  @Override
  public Object insertInvitedParticipant(final ConnectInvitedParticipant invitedParticipant,
      final Continuation<? super Unit> $completion) {
    return insertInTransaction(__insertionAdapterOfConnectInvitedParticipant, invitedParticipant, $completion);
  }

  @Override
  public Object insertParticipant(final ConnectParticipant participant,
      final Continuation<? super Unit> $completion) {
    return insertInTransaction(__insertionAdapterOfConnectParticipant, participant, $completion);
  }

  @Override
  public Object insertParticipants(final List<ConnectParticipant> participants,
      final Continuation<? super Unit> $completion) {
    // The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls every row back. An empty list inserts nothing and still
    // commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfConnectParticipant.insert(participants);
          // Marking success only after the insert returns is what makes endTransaction commit;
          // without it the rows are rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertConversationParticipants(
      final List<ConnectConversationParticipant> conversationParticipants,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfConnectConversationParticipant.insert(conversationParticipants);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAccount(final ConnectAccount connectAccount,
      final Continuation<? super Unit> $completion) {
    return insertInTransaction(__insertionAdapterOfConnectAccount, connectAccount, $completion);
  }

  @Override
  public Object deleteAllParticipantsFromConversation(final String conversationId,
      final Continuation<? super Unit> $completion) {
    // This statement deletes only link rows in ConnectConversationParticipant for the given
    // conversation.
    return executeUpdate(__preparedStmtOfDeleteAllParticipantsFromConversation, $completion, conversationId);
  }

  @Override
  public Object deleteParticipantFromConversation(final String participantId,
      final String conversationId, final Continuation<? super Unit> $completion) {
    // Arguments go in placeholder order, conversationId then participantId, which is the reverse
    // of this method's parameter order. For example, ("c1", "p9") binds ?1 = c1 and ?2 = p9.
    return executeUpdate(__preparedStmtOfDeleteParticipantFromConversation, $completion, conversationId, participantId);
  }

  @Override
  public Object deleteConversation(final String conversationId,
      final Continuation<? super Unit> $completion) {
    // This statement deletes only from `connect`; link rows for the conversation are removed by
    // deleteAllParticipantsFromConversation.
    return executeUpdate(__preparedStmtOfDeleteConversation, $completion, conversationId);
  }

  @Override
  public Object updateTopic(final String conversationId, final String topic,
      final Continuation<? super Unit> $completion) {
    // topic is bound first because the SET placeholder comes before the WHERE one.
    return executeUpdate(__preparedStmtOfUpdateTopic, $completion, topic, conversationId);
  }

  @Override
  public Object updateChats(final String conversationId, final ListOfSerializableConvoItem chats,
      final Continuation<? super Unit> $completion) {
    // The chat list is converted to its stored text before binding, using the same conversion as
    // the conversation adapter, so a later read through getChats or getConversation parses it
    // back.
    return executeUpdate(__preparedStmtOfUpdateChats, $completion, ConnectTypeConverters.listOfChatsToString(chats), conversationId);
  }

  @Override
  public Object setCreatePermissionOnAccount(final String accountId,
      final boolean hasCreatePermission, final Continuation<? super Unit> $completion) {
    // Follows the same acquire, bind, transaction and release sequence as executeUpdate, but binds
    // the flag as a long (1 or 0) at position 1.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens before the transaction starts. The outer finally returns the statement
        // to the shared slot even if beginTransaction or the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCreatePermissionOnAccount.acquire();
        _stmt.bindLong(1, hasCreatePermission ? 1 : 0);
        _stmt.bindString(2, accountId);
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
          __preparedStmtOfSetCreatePermissionOnAccount.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAccountByEnterpriseId(final String enterpriseId,
      final Continuation<? super ConnectAccount> $completion) {
    // The query is released inside queryFirstAccount once its cursor closes, so it must not be
    // used after this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM connect_account WHERE enterpriseId = ?", 1);
    _statement.bindString(1, enterpriseId);
    // Only the first row is returned, and no match gives null. If several accounts share an
    // enterpriseId, which one comes first is unspecified, since the query has no ORDER BY.
    return queryFirstAccount(_statement, $completion);
  }

  @Override
  public Object getAccountByAccountId(final String accountId,
      final Continuation<? super ConnectAccount> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM connect_account WHERE accountId = ?", 1);
    _statement.bindString(1, accountId);
    return queryFirstAccount(_statement, $completion);
  }

  @Override
  public Object getFirstCreatorAccount(final Continuation<? super ConnectAccount> $completion) {
    // Among accounts with the flag set, the one with the smallest accountId in SQLite's text
    // ordering is chosen; for example, "a7" comes before "b2". With no such account the result is
    // null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM connect_account WHERE hasCreatePermission = 1 ORDER BY accountId LIMIT 1", 0);
    return queryFirstAccount(_statement, $completion);
  }

  @Override
  public Object getAllConnectAccounts(final Continuation<? super List<ConnectAccount>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM connect_account", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this plain read runs without a transaction. The cursor is closed and the query
    // released in finally, whether mapping succeeds or throws.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ConnectAccount>>() {
      @Override
      public List<ConnectAccount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count; an empty table yields an empty list, never null.
          final List<ConnectAccount> _result = new ArrayList<ConnectAccount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_ConnectAccount(_cursor));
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
  public Object getConversation(final String conversationId,
      final Continuation<? super ConnectConversation> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM connect WHERE conversationId = ?", 1);
    _statement.bindString(1, conversationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConnectConversation>() {
      @Override
      public ConnectConversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Returns null when no conversation has this id.
          return _cursor.moveToFirst() ? __entityCursorConverter_ConnectConversation(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getConversationAndParticipants(final String conversationId,
      final Continuation<? super ConversationAndParticipants> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM connect WHERE conversationId = ?", 1);
    _statement.bindString(1, conversationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing true, together with the explicit transaction below, keeps the conversation row and
    // the participant query consistent with each other.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ConversationAndParticipants>() {
      @Override
      public ConversationAndParticipants call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final ConversationAndParticipants _result;
            if (_cursor.moveToFirst()) {
              final ConnectConversation _tmpConversation = __entityCursorConverter_ConnectConversation(_cursor);
              // The map is seeded with the conversation id and an empty list, so a conversation
              // with no linked participants ends up with an empty list rather than null.
              final HashMap<String, ArrayList<ConnectParticipant>> _collectionParticipants = new HashMap<String, ArrayList<ConnectParticipant>>();
              _collectionParticipants.put(_tmpConversation.getConversationId(), new ArrayList<ConnectParticipant>());
              // Fills the seeded list from ConnectConversationParticipant joined to
              // connect_participant. For example, link rows (p1, c1) and (p2, c1) add participants
              // p1 and p2 to the list under c1.
              __fetchRelationshipParticipants("ConnectConversationParticipant", "conversationId", _collectionParticipants);
              _result = new ConversationAndParticipants(_tmpConversation, _collectionParticipants.get(_tmpConversation.getConversationId()));
            } else {
              // An unknown conversation gives null, and the transaction is still marked successful
              // because nothing was changed.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getInvitedParticipants(final String accountId,
      final Continuation<? super AccountAndInvitedParticipants> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM connect_account WHERE accountId = ?", 1);
    _statement.bindString(1, accountId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<AccountAndInvitedParticipants>() {
      @Override
      public AccountAndInvitedParticipants call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final AccountAndInvitedParticipants _result;
            if (_cursor.moveToFirst()) {
              final ConnectAccount _tmpAccount = __entityCursorConverter_ConnectAccount(_cursor);
              final HashMap<String, ArrayList<ConnectParticipant>> _collectionParticipants = new HashMap<String, ArrayList<ConnectParticipant>>();
              // Same pattern as getConversationAndParticipants, but keyed by the account id and
              // joined through ConnectInvitedParticipant on its accountId column.
              _collectionParticipants.put(_tmpAccount.getAccountId(), new ArrayList<ConnectParticipant>());
              __fetchRelationshipParticipants("ConnectInvitedParticipant", "accountId", _collectionParticipants);
              _result = new AccountAndInvitedParticipants(_tmpAccount, _collectionParticipants.get(_tmpAccount.getAccountId()));
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getConversations(final Continuation<? super List<ConnectConversation>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM connect", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ConnectConversation>>() {
      @Override
      public List<ConnectConversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ConnectConversation> _result = new ArrayList<ConnectConversation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_ConnectConversation(_cursor));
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
  public Object getChats(final String conversationId,
      final Continuation<? super ListOfSerializableConvoItem> $completion) {
    // Only chatList is selected, so its value is at column index 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT chatList FROM connect WHERE conversationId = ?", 1);
    _statement.bindString(1, conversationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ListOfSerializableConvoItem>() {
      @Override
      public ListOfSerializableConvoItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No row (unknown conversation) gives null; callers read it with orEmpty().
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            return ConnectTypeConverters.stringToListOfChats(_cursor.getString(0));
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
  public Object replaceParticipantsForConversation(final String conversationId,
      final List<ConnectConversationParticipant> participants,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default replaceParticipantsForConversation body inside withTransaction,
    // with this DAO as receiver. Any DAO calls made by that body share one transaction and are
    // rolled back together if it throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ConnectDao.DefaultImpls.replaceParticipantsForConversation(ConnectDao_Impl.this, conversationId, participants, __cont), $completion);
  }

  // Inserts one entity through the given adapter inside its own transaction; the type parameter
  // ties the adapter to the entity it binds.
  private <T> Object insertInTransaction(final EntityInsertionAdapter<T> adapter, final T entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          adapter.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Binds args as strings to positions 1..n of the shared statement and runs it in a transaction.
  private Object executeUpdate(final SharedSQLiteStatement statement,
      final Continuation<? super Unit> $completion, final String... args) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound before the transaction begins. Position i + 1 takes args[i] because
        // SQLite placeholders count from 1.
        final SupportSQLiteStatement _stmt = statement.acquire();
        for (int i = 0; i < args.length; i++) {
          _stmt.bindString(i + 1, args[i]);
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
          // The statement is returned in finally so the next call can acquire it again, even if
          // the update threw.
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs a prepared single-account query and maps the first row, or returns null when there is
  // none. It takes over the statement and releases it after the cursor closes.
  private Object queryFirstAccount(final RoomSQLiteQuery _statement,
      final Continuation<? super ConnectAccount> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConnectAccount>() {
      @Override
      public ConnectAccount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_ConnectAccount(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fills each list of [_map] with the participants that the link table [junctionTable] ties to
   * its key through [junctionKeyColumn].
   */
  private void __fetchRelationshipParticipants(final String junctionTable,
      final String junctionKeyColumn, final HashMap<String, ArrayList<ConnectParticipant>> _map) {
    // An empty key set returns without querying, because an IN () list needs at least one
    // placeholder. Both callers seed exactly one key, so they always reach the query.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the six participant columns at indexes 0 to 5 and then the junction key column at
    // index 6. The participant converter and _itemKeyIndex depend on this layout.
    _stringBuilder.append("SELECT `connect_participant`.`participantId` AS `participantId`,`connect_participant`.`accountId` AS `accountId`,`connect_participant`.`displayName` AS `displayName`,`connect_participant`.`emailAddress` AS `emailAddress`,`connect_participant`.`enterpriseId` AS `enterpriseId`,`connect_participant`.`isRegistered` AS `isRegistered`,_junction.`");
    _stringBuilder.append(junctionKeyColumn);
    _stringBuilder.append("` FROM `");
    // Table and column names are spliced into the SQL text rather than bound, because identifiers
    // cannot be bound as parameters.
    _stringBuilder.append(junctionTable);
    _stringBuilder.append("` AS _junction INNER JOIN `connect_participant` ON (_junction.`participantId` = `connect_participant`.`participantId`) WHERE _junction.`");
    _stringBuilder.append(junctionKeyColumn);
    _stringBuilder.append("` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, comma separated; for example, two keys give IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order, which does not matter for IN.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Column 6 holds the junction key, the seventh selected column.
      final int _itemKeyIndex = 6;
      while (_cursor.moveToNext()) {
        // Each row's junction key picks the list to add to; a row whose key is absent from the map
        // is skipped.
        final ArrayList<ConnectParticipant> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          _tmpRelation.add(__entityCursorConverter_ConnectParticipant(_cursor));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Looks columns up by name, so it works with any SELECT that includes these four. A missing
  // column throws IllegalArgumentException from getColumnIndexOrThrow.
  private ConnectAccount __entityCursorConverter_ConnectAccount(final Cursor _cursor) {
    return new ConnectAccount(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "accountId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "authToken")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hasCreatePermission")) != 0);
  }

  // Reads the participant columns by position, in the order the relationship query selects them;
  // the junction's key column that follows may share the name accountId.
  private ConnectParticipant __entityCursorConverter_ConnectParticipant(final Cursor _cursor) {
    return new ConnectParticipant(
        _cursor.getString(0),
        _cursor.isNull(1) ? null : _cursor.getString(1),
        _cursor.getString(2),
        _cursor.getString(3),
        _cursor.getString(4),
        _cursor.getInt(5) != 0);
  }

  // Maps a `connect` row by column name. topic and location may be NULL and come back as null,
  // while a chat list that converts to null aborts the read with IllegalStateException.
  private ConnectConversation __entityCursorConverter_ConnectConversation(final Cursor _cursor) {
    final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
    final ListOfSerializableConvoItem _tmpChatList = ConnectTypeConverters.stringToListOfChats(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "chatList")));
    if (_tmpChatList == null) {
      throw new IllegalStateException("Expected NON-NULL 'com.dorralio.core.ListOfSerializableConvoItem', but it was NULL.");
    }
    final LocationAndAddress _tmpLocation = _cursor.isNull(_cursorIndexOfLocation)
        ? null
        : ConnectTypeConverters.stringToLocationAndAddress(_cursor.getString(_cursorIndexOfLocation));
    return new ConnectConversation(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId")),
        _cursor.isNull(_cursorIndexOfTopic) ? null : _cursor.getString(_cursorIndexOfTopic),
        _tmpChatList,
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "accountIdOfOwner")),
        _tmpLocation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // ConnectTypeConverters is a static converter object, so nothing has to be provided.
    return Collections.emptyList();
  }
}
