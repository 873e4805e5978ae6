/*
 * Defines the SQLite schema at version 14, with twelve entity tables plus Room's
 * room_master_table, and builds one DAO per feature area on top of it. The database builder
 * instantiates this subclass of Ls8Database and calls createOpenHelper, whose delegate creates the
 * tables on a new file, drops them on a destructive migration, validates them after migrations
 * and, on every open, turns on foreign keys before starting the invalidation tracker.
 * createInvalidationTracker watches the same twelve table names, so a write to any of them reaches
 * observers of DAO queries. clearAllTables empties every table in one transaction and then
 * compacts the file. Each DAO accessor builds its DAO on first use against this instance and
 * caches it in a volatile field.
 */
package com.zensarix.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zensarix.db.dao.AppConfigDao;
import com.zensarix.db.dao.AppConfigDao_Impl;
import com.zensarix.db.dao.HomescreenConfigDao;
import com.zensarix.db.dao.HomescreenConfigDao_Impl;
import com.zensarix.healthpass.db.HealthPassDao;
import com.zensarix.healthpass.db.HealthPassDao_Impl;
import com.zensarix.nxttips.classictip.db.dao.TipDao;
import com.zensarix.nxttips.classictip.db.dao.TipDao_Impl;
import com.dorralio.connect.db.dao.ConnectDao;
import com.dorralio.connect.db.dao.ConnectDao_Impl;
import com.dorralio.nxtenterprise.db.EnterpriseDao;
import com.dorralio.nxtenterprise.db.EnterpriseDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database behind Ls8Database; it owns the open helper, the invalidation tracker and the
 * cached DAOs, and the DAO implementations receive this instance as their database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Ls8Database_Impl extends Ls8Database {
  // Stays null until homescreenConfigDao() first runs, then holds the one DAO for this database;
  // volatile lets the unlocked first read in the accessor see only a fully built object, published
  // under the lock. The other five DAO fields follow the same rule with their own accessors.
  private volatile HomescreenConfigDao _homescreenConfigDao;

  private volatile AppConfigDao _appConfigDao;

  private volatile ConnectDao _connectDao;

  private volatile EnterpriseDao _enterpriseDao;

  private volatile TipDao _tipDao;

  private volatile HealthPassDao _healthPassDao;

  // Wires a RoomOpenHelper around the delegate below and asks the builder's helper factory for a
  // SupportSQLiteOpenHelper; nothing is opened here, the delegate methods only run once the helper
  // opens the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 14 is the schema version that the SQLite helper compares with the version stored in the
    // file to choose between creating, migrating or opening as is; raise it together with a
    // migration whenever a table below changes. The first trailing string passed after the
    // delegate must equal the identity hash written into room_master_table in createAllTables; if
    // they differ, the open helper treats the stored schema as a different one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      // Runs when the file is new, and after dropAllTables on a destructive migration; IF NOT
      // EXISTS makes every statement harmless to repeat.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // One config row per orgId, because orgId alone is the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HomescreenConfig` (`orgId` INTEGER NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`orgId`))");
        // conversationId is the key, so saving a conversation with an existing id clashes with the
        // stored row; topic and location are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `connect` (`conversationId` TEXT NOT NULL, `enterpriseId` TEXT NOT NULL, `topic` TEXT, `chatList` TEXT NOT NULL, `accountIdOfOwner` TEXT NOT NULL, `location` TEXT, PRIMARY KEY(`conversationId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `connect_account` (`accountId` TEXT NOT NULL, `authToken` TEXT NOT NULL, `enterpriseId` TEXT NOT NULL, `hasCreatePermission` INTEGER NOT NULL, PRIMARY KEY(`accountId`))");
        // The UNIQUE index allows at most one connect_account row per enterpriseId; a second
        // account for the same enterprise breaks the constraint unless the insert's conflict
        // clause handles it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_connect_account_enterpriseId` ON `connect_account` (`enterpriseId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `connect_participant` (`participantId` TEXT NOT NULL, `accountId` TEXT, `displayName` TEXT NOT NULL, `emailAddress` TEXT NOT NULL, `enterpriseId` TEXT NOT NULL, `isRegistered` INTEGER NOT NULL, PRIMARY KEY(`participantId`))");
        // The composite key lets one participant appear in many conversations while each
        // participant and conversation pair is stored only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConnectConversationParticipant` (`participantId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, PRIMARY KEY(`participantId`, `conversationId`))");
        // The primary key leads with participantId, so this separate index is what serves lookups
        // by conversationId alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ConnectConversationParticipant_conversationId` ON `ConnectConversationParticipant` (`conversationId`)");
        // Same pairing shape as above, linking participants to the accounts that invited them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConnectInvitedParticipant` (`participantId` TEXT NOT NULL, `accountId` TEXT NOT NULL, PRIMARY KEY(`participantId`, `accountId`))");
        // Lets lookups by accountId alone use an index, since the composite key starts with
        // participantId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ConnectInvitedParticipant_accountId` ON `ConnectInvitedParticipant` (`accountId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `enterprise` (`enterpriseId` TEXT NOT NULL, `enterpriseName` TEXT NOT NULL, PRIMARY KEY(`enterpriseId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tip` (`description` TEXT NOT NULL, `id` TEXT NOT NULL, `submitter` TEXT NOT NULL, `anonymous` INTEGER NOT NULL, `location` TEXT, `organizationId` TEXT NOT NULL, `tipConfig` TEXT NOT NULL, `attachments` TEXT NOT NULL, `dateCreated` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tip_chats` (`tipId` TEXT NOT NULL, `chats` TEXT NOT NULL, PRIMARY KEY(`tipId`), FOREIGN KEY(`tipId`) REFERENCES `tip`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tip_chats_tipId` ON `tip_chats` (`tipId`)");
        // id is declared last but is the primary key; AUTOINCREMENT makes SQLite hand out ever
        // larger ids and never reuse one that was deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `health_pass_chat_db` (`bodyText` TEXT NOT NULL, `attachments` TEXT, `status` TEXT NOT NULL, `created` TEXT NOT NULL, `healthPassId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `displayName` TEXT NOT NULL, `chatUuid` TEXT NOT NULL, `chatResponseId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Each record row points at a health_pass_chat_db row by chatId and is deleted with it
        // through ON DELETE CASCADE.
        db.execSQL("CREATE TABLE IF NOT EXISTS `health_pass_chat_records` (`chatId` TEXT NOT NULL, `chats` TEXT NOT NULL, PRIMARY KEY(`chatId`), FOREIGN KEY(`chatId`) REFERENCES `health_pass_chat_db`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_health_pass_chat_records_chatId` ON `health_pass_chat_records` (`chatId`)");
        // Single auto-numbered config table; id grows with each insert, as in health_pass_chat_db.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_config_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `hasSeenTerms` INTEGER NOT NULL)");
        // Room's bookkeeping table; it is not among the tables dropped or tracked below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row, so re-running this after a
        // destructive migration overwrites the hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '303f1393646518fabdb24142b866c75e')");
      }

      // Called only when a migration path is missing and the builder allows destructive fallback;
      // it removes all twelve entity tables, leaving room_master_table in place for
      // createAllTables to overwrite.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `HomescreenConfig`");
        db.execSQL("DROP TABLE IF EXISTS `connect`");
        db.execSQL("DROP TABLE IF EXISTS `connect_account`");
        db.execSQL("DROP TABLE IF EXISTS `connect_participant`");
        db.execSQL("DROP TABLE IF EXISTS `ConnectConversationParticipant`");
        db.execSQL("DROP TABLE IF EXISTS `ConnectInvitedParticipant`");
        db.execSQL("DROP TABLE IF EXISTS `enterprise`");
        db.execSQL("DROP TABLE IF EXISTS `tip`");
        db.execSQL("DROP TABLE IF EXISTS `tip_chats`");
        db.execSQL("DROP TABLE IF EXISTS `health_pass_chat_db`");
        db.execSQL("DROP TABLE IF EXISTS `health_pass_chat_records`");
        db.execSQL("DROP TABLE IF EXISTS `app_config_db`");
        // mCallbacks is read once into a local; it holds the callbacks registered on the builder
        // and may be null when none were, hence the guard.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Lets registered callbacks react after all data has been discarded.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks that seed data find every table
      // already present.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration, and fixes the order that follows:
      // publish the connection, enable constraints, start change tracking, then notify callbacks.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the live connection in RoomDatabase so that its transaction and query helpers use
        // this database.
        mDatabase = db;
        // SQLite leaves foreign key enforcement off on each new connection, so without this the
        // cascades declared on tip_chats and health_pass_chat_records would not delete child rows.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Set up before the callbacks run, so work that a callback does in onOpen is already seen
        // by the invalidation tracker.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes any full-text-search sync triggers before migrations alter tables, so that they
      // cannot fire against a half-changed schema.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // The schema declares no full-text-search tables, so there are no triggers to restore after
      // a migration.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Rebuilds the expected definition of each table, reads the real one from the file and
      // compares them in the same order as createAllTables; the first mismatch returns a failed
      // result, and the open helper then refuses to open the database with a message naming the
      // entity and listing both definitions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsHomescreenConfig = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key and
        // default value; for example orgId is INTEGER, not null and key position 1, matching
        // PRIMARY KEY(orgId), while config has position 0 because it is not part of the key, and
        // null means no DEFAULT clause.
        _columnsHomescreenConfig.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomescreenConfig.put("config", new TableInfo.Column("config", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomescreenConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomescreenConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomescreenConfig = new TableInfo("HomescreenConfig", _columnsHomescreenConfig, _foreignKeysHomescreenConfig, _indicesHomescreenConfig);
        // Reads the columns, foreign keys and indices that the file actually has; a missing table
        // yields an empty description, which can never equal the expected one.
        final TableInfo _existingHomescreenConfig = TableInfo.read(db, "HomescreenConfig");
        // Returns at the first table that differs, so tables after it are not checked on that
        // pass.
        if (!_infoHomescreenConfig.equals(_existingHomescreenConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "HomescreenConfig(com.zensarix.db.model.HomescreenConfig).\n"
                  + " Expected:\n" + _infoHomescreenConfig + "\n"
                  + " Found:\n" + _existingHomescreenConfig);
        }
        final HashMap<String, TableInfo.Column> _columnsConnect = new HashMap<String, TableInfo.Column>(6);
        _columnsConnect.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnect.put("enterpriseId", new TableInfo.Column("enterpriseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false here mirrors topic being declared without NOT NULL; changing nullability
        // in one place and not the other fails validation.
        _columnsConnect.put("topic", new TableInfo.Column("topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnect.put("chatList", new TableInfo.Column("chatList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnect.put("accountIdOfOwner", new TableInfo.Column("accountIdOfOwner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnect.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConnect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConnect = new TableInfo("connect", _columnsConnect, _foreignKeysConnect, _indicesConnect);
        final TableInfo _existingConnect = TableInfo.read(db, "connect");
        if (!_infoConnect.equals(_existingConnect)) {
          return new RoomOpenHelper.ValidationResult(false, "connect(com.dorralio.connect.db.model.ConnectConversation).\n"
                  + " Expected:\n" + _infoConnect + "\n"
                  + " Found:\n" + _existingConnect);
        }
        final HashMap<String, TableInfo.Column> _columnsConnectAccount = new HashMap<String, TableInfo.Column>(4);
        _columnsConnectAccount.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectAccount.put("authToken", new TableInfo.Column("authToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectAccount.put("enterpriseId", new TableInfo.Column("enterpriseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectAccount.put("hasCreatePermission", new TableInfo.Column("hasCreatePermission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnectAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConnectAccount = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, column list and sort orders; it must match the
        // UNIQUE index created on connect_account, uniqueness included.
        _indicesConnectAccount.add(new TableInfo.Index("index_connect_account_enterpriseId", true, Arrays.asList("enterpriseId"), Arrays.asList("ASC")));
        final TableInfo _infoConnectAccount = new TableInfo("connect_account", _columnsConnectAccount, _foreignKeysConnectAccount, _indicesConnectAccount);
        final TableInfo _existingConnectAccount = TableInfo.read(db, "connect_account");
        if (!_infoConnectAccount.equals(_existingConnectAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "connect_account(com.dorralio.connect.db.model.ConnectAccount).\n"
                  + " Expected:\n" + _infoConnectAccount + "\n"
                  + " Found:\n" + _existingConnectAccount);
        }
        final HashMap<String, TableInfo.Column> _columnsConnectParticipant = new HashMap<String, TableInfo.Column>(6);
        _columnsConnectParticipant.put("participantId", new TableInfo.Column("participantId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectParticipant.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectParticipant.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectParticipant.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectParticipant.put("enterpriseId", new TableInfo.Column("enterpriseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectParticipant.put("isRegistered", new TableInfo.Column("isRegistered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnectParticipant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConnectParticipant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConnectParticipant = new TableInfo("connect_participant", _columnsConnectParticipant, _foreignKeysConnectParticipant, _indicesConnectParticipant);
        final TableInfo _existingConnectParticipant = TableInfo.read(db, "connect_participant");
        if (!_infoConnectParticipant.equals(_existingConnectParticipant)) {
          return new RoomOpenHelper.ValidationResult(false, "connect_participant(com.dorralio.connect.db.model.ConnectParticipant).\n"
                  + " Expected:\n" + _infoConnectParticipant + "\n"
                  + " Found:\n" + _existingConnectParticipant);
        }
        final HashMap<String, TableInfo.Column> _columnsConnectConversationParticipant = new HashMap<String, TableInfo.Column>(2);
        _columnsConnectConversationParticipant.put("participantId", new TableInfo.Column("participantId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The key positions 1 and 2 mirror the column order in PRIMARY KEY(participantId,
        // conversationId).
        _columnsConnectConversationParticipant.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnectConversationParticipant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConnectConversationParticipant = new HashSet<TableInfo.Index>(1);
        // The index here is non-unique, matching the plain CREATE INDEX in createAllTables.
        _indicesConnectConversationParticipant.add(new TableInfo.Index("index_ConnectConversationParticipant_conversationId", false, Arrays.asList("conversationId"), Arrays.asList("ASC")));
        final TableInfo _infoConnectConversationParticipant = new TableInfo("ConnectConversationParticipant", _columnsConnectConversationParticipant, _foreignKeysConnectConversationParticipant, _indicesConnectConversationParticipant);
        final TableInfo _existingConnectConversationParticipant = TableInfo.read(db, "ConnectConversationParticipant");
        if (!_infoConnectConversationParticipant.equals(_existingConnectConversationParticipant)) {
          return new RoomOpenHelper.ValidationResult(false, "ConnectConversationParticipant(com.dorralio.connect.db.model.ConnectConversationParticipant).\n"
                  + " Expected:\n" + _infoConnectConversationParticipant + "\n"
                  + " Found:\n" + _existingConnectConversationParticipant);
        }
        final HashMap<String, TableInfo.Column> _columnsConnectInvitedParticipant = new HashMap<String, TableInfo.Column>(2);
        _columnsConnectInvitedParticipant.put("participantId", new TableInfo.Column("participantId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectInvitedParticipant.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnectInvitedParticipant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConnectInvitedParticipant = new HashSet<TableInfo.Index>(1);
        // Same shape as the conversation index above, but over accountId.
        _indicesConnectInvitedParticipant.add(new TableInfo.Index("index_ConnectInvitedParticipant_accountId", false, Arrays.asList("accountId"), Arrays.asList("ASC")));
        final TableInfo _infoConnectInvitedParticipant = new TableInfo("ConnectInvitedParticipant", _columnsConnectInvitedParticipant, _foreignKeysConnectInvitedParticipant, _indicesConnectInvitedParticipant);
        final TableInfo _existingConnectInvitedParticipant = TableInfo.read(db, "ConnectInvitedParticipant");
        if (!_infoConnectInvitedParticipant.equals(_existingConnectInvitedParticipant)) {
          return new RoomOpenHelper.ValidationResult(false, "ConnectInvitedParticipant(com.dorralio.connect.db.model.ConnectInvitedParticipant).\n"
                  + " Expected:\n" + _infoConnectInvitedParticipant + "\n"
                  + " Found:\n" + _existingConnectInvitedParticipant);
        }
        final HashMap<String, TableInfo.Column> _columnsEnterprise = new HashMap<String, TableInfo.Column>(2);
        _columnsEnterprise.put("enterpriseId", new TableInfo.Column("enterpriseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterprise.put("enterpriseName", new TableInfo.Column("enterpriseName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnterprise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnterprise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnterprise = new TableInfo("enterprise", _columnsEnterprise, _foreignKeysEnterprise, _indicesEnterprise);
        final TableInfo _existingEnterprise = TableInfo.read(db, "enterprise");
        if (!_infoEnterprise.equals(_existingEnterprise)) {
          return new RoomOpenHelper.ValidationResult(false, "enterprise(com.dorralio.nxtenterprise.db.Enterprise).\n"
                  + " Expected:\n" + _infoEnterprise + "\n"
                  + " Found:\n" + _existingEnterprise);
        }
        // The map is keyed by column name, so the order of these puts does not matter; id is
        // listed second yet is key position 1.
        final HashMap<String, TableInfo.Column> _columnsTip = new HashMap<String, TableInfo.Column>(9);
        _columnsTip.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTip.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTip.put("submitter", new TableInfo.Column("submitter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTip.put("anonymous", new TableInfo.Column("anonymous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTip.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTip.put("organizationId", new TableInfo.Column("organizationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTip.put("tipConfig", new TableInfo.Column("tipConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTip.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTip.put("dateCreated", new TableInfo.Column("dateCreated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTip = new TableInfo("tip", _columnsTip, _foreignKeysTip, _indicesTip);
        final TableInfo _existingTip = TableInfo.read(db, "tip");
        if (!_infoTip.equals(_existingTip)) {
          return new RoomOpenHelper.ValidationResult(false, "tip(com.zensarix.nxttips.classictip.db.model.Tip).\n"
                  + " Expected:\n" + _infoTip + "\n"
                  + " Found:\n" + _existingTip);
        }
        final HashMap<String, TableInfo.Column> _columnsTipChats = new HashMap<String, TableInfo.Column>(2);
        _columnsTipChats.put("tipId", new TableInfo.Column("tipId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipChats.put("chats", new TableInfo.Column("chats", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTipChats = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns, here tip_chats.tipId pointing at tip.id with CASCADE on
        // delete and NO ACTION on update, as in the CREATE TABLE.
        _foreignKeysTipChats.add(new TableInfo.ForeignKey("tip", "CASCADE", "NO ACTION", Arrays.asList("tipId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTipChats = new HashSet<TableInfo.Index>(1);
        // Declared unique, matching the UNIQUE index on tipId in createAllTables.
        _indicesTipChats.add(new TableInfo.Index("index_tip_chats_tipId", true, Arrays.asList("tipId"), Arrays.asList("ASC")));
        final TableInfo _infoTipChats = new TableInfo("tip_chats", _columnsTipChats, _foreignKeysTipChats, _indicesTipChats);
        final TableInfo _existingTipChats = TableInfo.read(db, "tip_chats");
        if (!_infoTipChats.equals(_existingTipChats)) {
          return new RoomOpenHelper.ValidationResult(false, "tip_chats(com.zensarix.nxttips.classictip.db.model.TipChats).\n"
                  + " Expected:\n" + _infoTipChats + "\n"
                  + " Found:\n" + _existingTipChats);
        }
        // Ten columns; only attachments is nullable, and the AUTOINCREMENT id is described as an
        // ordinary INTEGER key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsHealthPassChatDb = new HashMap<String, TableInfo.Column>(10);
        _columnsHealthPassChatDb.put("bodyText", new TableInfo.Column("bodyText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPassChatDb.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPassChatDb.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPassChatDb.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPassChatDb.put("healthPassId", new TableInfo.Column("healthPassId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPassChatDb.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPassChatDb.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPassChatDb.put("chatUuid", new TableInfo.Column("chatUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPassChatDb.put("chatResponseId", new TableInfo.Column("chatResponseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPassChatDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthPassChatDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHealthPassChatDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealthPassChatDb = new TableInfo("health_pass_chat_db", _columnsHealthPassChatDb, _foreignKeysHealthPassChatDb, _indicesHealthPassChatDb);
        final TableInfo _existingHealthPassChatDb = TableInfo.read(db, "health_pass_chat_db");
        if (!_infoHealthPassChatDb.equals(_existingHealthPassChatDb)) {
          return new RoomOpenHelper.ValidationResult(false, "health_pass_chat_db(com.zensarix.healthpass.db.HealthPassChatEntity).\n"
                  + " Expected:\n" + _infoHealthPassChatDb + "\n"
                  + " Found:\n" + _existingHealthPassChatDb);
        }
        final HashMap<String, TableInfo.Column> _columnsHealthPassChatRecords = new HashMap<String, TableInfo.Column>(2);
        _columnsHealthPassChatRecords.put("chatId", new TableInfo.Column("chatId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPassChatRecords.put("chats", new TableInfo.Column("chats", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthPassChatRecords = new HashSet<TableInfo.ForeignKey>(1);
        // Mirrors the cascade from health_pass_chat_records.chatId to health_pass_chat_db.id
        // declared in createAllTables.
        _foreignKeysHealthPassChatRecords.add(new TableInfo.ForeignKey("health_pass_chat_db", "CASCADE", "NO ACTION", Arrays.asList("chatId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHealthPassChatRecords = new HashSet<TableInfo.Index>(1);
        // Must stay unique, as the index on chatId is created with UNIQUE.
        _indicesHealthPassChatRecords.add(new TableInfo.Index("index_health_pass_chat_records_chatId", true, Arrays.asList("chatId"), Arrays.asList("ASC")));
        final TableInfo _infoHealthPassChatRecords = new TableInfo("health_pass_chat_records", _columnsHealthPassChatRecords, _foreignKeysHealthPassChatRecords, _indicesHealthPassChatRecords);
        final TableInfo _existingHealthPassChatRecords = TableInfo.read(db, "health_pass_chat_records");
        if (!_infoHealthPassChatRecords.equals(_existingHealthPassChatRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "health_pass_chat_records(com.zensarix.healthpass.db.HealthPassChatRecords).\n"
                  + " Expected:\n" + _infoHealthPassChatRecords + "\n"
                  + " Found:\n" + _existingHealthPassChatRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsAppConfigDb = new HashMap<String, TableInfo.Column>(4);
        // id is key position 1, as in the health_pass_chat_db description.
        _columnsAppConfigDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDb.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDb.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigDb.put("hasSeenTerms", new TableInfo.Column("hasSeenTerms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppConfigDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppConfigDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppConfigDb = new TableInfo("app_config_db", _columnsAppConfigDb, _foreignKeysAppConfigDb, _indicesAppConfigDb);
        final TableInfo _existingAppConfigDb = TableInfo.read(db, "app_config_db");
        if (!_infoAppConfigDb.equals(_existingAppConfigDb)) {
          return new RoomOpenHelper.ValidationResult(false, "app_config_db(com.zensarix.db.model.AppConfigEntity).\n"
                  + " Expected:\n" + _infoAppConfigDb + "\n"
                  + " Found:\n" + _existingAppConfigDb);
        }
        // Reached only when all twelve tables match; a null message marks the valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "303f1393646518fabdb24142b866c75e", "d0043b17479de69a532d8b4b82b9789c");
    // Packs the app context, file name and the callback built above; a null name, as an in-memory
    // builder gives, makes the helper use an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory chosen on the builder decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that records writes to the listed tables and re-runs observed queries that
  // read them.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has a full-text-search shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every entity table; a table added to createAllTables but left out here would change
    // without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HomescreenConfig","connect","connect_account","connect_participant","ConnectConversationParticipant","ConnectInvitedParticipant","enterprise","tip","tip_chats","health_pass_chat_db","health_pass_chat_records","app_config_db");
  }

  // Empties every entity table while keeping the schema, room_master_table and the stored version
  // intact.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // this does blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction; if any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `HomescreenConfig`");
      _db.execSQL("DELETE FROM `connect`");
      _db.execSQL("DELETE FROM `connect_account`");
      _db.execSQL("DELETE FROM `connect_participant`");
      _db.execSQL("DELETE FROM `ConnectConversationParticipant`");
      _db.execSQL("DELETE FROM `ConnectInvitedParticipant`");
      _db.execSQL("DELETE FROM `enterprise`");
      // With foreign keys on, deleting tips also cascades into tip_chats, so the next delete
      // mostly finds it empty already.
      _db.execSQL("DELETE FROM `tip`");
      _db.execSQL("DELETE FROM `tip_chats`");
      // Likewise cascades into health_pass_chat_records before that table is cleared on the next
      // line.
      _db.execSQL("DELETE FROM `health_pass_chat_db`");
      _db.execSQL("DELETE FROM `health_pass_chat_records`");
      _db.execSQL("DELETE FROM `app_config_db`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete failed, committing on success and rolling back otherwise, so the
      // transaction is never left open.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file before compaction; the
      // single-row cursor is closed right away to release it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If a caller had begun an outer transaction, the transaction above was nested and is still
      // open here; SQLite rejects VACUUM inside a transaction, so compaction is skipped then.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that the pages freed by the deletes are returned and the file
        // shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  // For each DAO interface it lists the converter classes that DAO's implementation reports
  // needing, so that Room can match them with converters supplied on the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HomescreenConfigDao.class, HomescreenConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppConfigDao.class, AppConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConnectDao.class, ConnectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EnterpriseDao.class, EnterpriseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TipDao.class, TipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HealthPassDao.class, HealthPassDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns a new empty set, so no auto-migration spec instances are expected on the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list: all version changes for this database rely on migrations given to the builder or
    // on the destructive fallback.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: once the DAO exists, callers take the unlocked fast path; only
  // the first callers enter the lock, where the null check is repeated so two racing threads still
  // end up sharing one instance.
  @Override
  public HomescreenConfigDao homescreenConfigDao() {
    if (_homescreenConfigDao != null) {
      return _homescreenConfigDao;
    } else {
      // All six accessors lock on this database, so building one DAO briefly blocks the first
      // build of another.
      synchronized(this) {
        // Repeated under the lock because another thread may have created the DAO between the
        // unlocked check and acquiring the lock.
        if(_homescreenConfigDao == null) {
          _homescreenConfigDao = new HomescreenConfigDao_Impl(this);
        }
        return _homescreenConfigDao;
      }
    }
  }

  // Same lazy pattern as homescreenConfigDao(), caching the AppConfigDao built on this database.
  @Override
  public AppConfigDao appConfigDao() {
    if (_appConfigDao != null) {
      return _appConfigDao;
    } else {
      synchronized(this) {
        if(_appConfigDao == null) {
          _appConfigDao = new AppConfigDao_Impl(this);
        }
        return _appConfigDao;
      }
    }
  }

  // Same lazy pattern, caching the ConnectDao that serves the connect tables.
  @Override
  public ConnectDao connectDao() {
    if (_connectDao != null) {
      return _connectDao;
    } else {
      synchronized(this) {
        if(_connectDao == null) {
          _connectDao = new ConnectDao_Impl(this);
        }
        return _connectDao;
      }
    }
  }

  // Same lazy pattern, caching the EnterpriseDao over the enterprise table.
  @Override
  public EnterpriseDao enterpriseDao() {
    if (_enterpriseDao != null) {
      return _enterpriseDao;
    } else {
      synchronized(this) {
        if(_enterpriseDao == null) {
          _enterpriseDao = new EnterpriseDao_Impl(this);
        }
        return _enterpriseDao;
      }
    }
  }

  // Same lazy pattern, caching the TipDao over tip and tip_chats.
  @Override
  public TipDao tipDao() {
    if (_tipDao != null) {
      return _tipDao;
    } else {
      synchronized(this) {
        if(_tipDao == null) {
          _tipDao = new TipDao_Impl(this);
        }
        return _tipDao;
      }
    }
  }

  // Same lazy pattern, caching the HealthPassDao over the two health pass tables; after the first
  // call every caller gets the same instance.
  @Override
  public HealthPassDao healthPassDao() {
    if (_healthPassDao != null) {
      return _healthPassDao;
    } else {
      synchronized(this) {
        if(_healthPassDao == null) {
          _healthPassDao = new HealthPassDao_Impl(this);
        }
        return _healthPassDao;
      }
    }
  }
}
