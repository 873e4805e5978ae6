package com.dorralio.livesafesdk.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fullstory.instrumentation.InstrumentInjector;
import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.common.UploadStatus;
import com.dorralio.livesafesdk.common.UploadTable;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.Date;

/**
 * Process-wide SQLite store for chats; call init before getInstance.
 */
public final class ChatTable extends UploadTable<Chat> {

    private static final String TAG = "ChatTable";
    private static ChatTable INSTANCE;
    private static final String DATABASE_NAME = "com.dorralio.livesafesdk.chat.db";
    /**
     * Changing this triggers onUpgrade, which recreates the table empty.
     */
    private static final int VERSION = 2;

    private static final String TABLE_NAME = "chatTable";
    private static final String ID_COLUMN = "_id";
    private static final String TIP_ID_COLUMN = "tipId";
    private static final String TIP_TYPE_ID_COLUMN = "tipTypeId";
    private static final String USER_ID_COLUMN = "userId";
    private static final String CHAT_COLUMN = "chat";
    private static final String DATE_CREATED_COLUMN = "dateCreated";
    private static final String USERNAME_COLUMN = "username";
    private static final String CHAT_TYPE_COLUMN = "chatType";
    private static final String UPLOAD_STATUS_COLUMN = "uploadStatus";
    private Context context;

    private ChatTable(Context context) {
        database = new DatabaseHelper(context).getWritableDatabase();
        this.context = context;
    }

    /**
     * Only the first call creates the instance; later calls return it and ignore their context.
     */
    public static ChatTable init(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ChatTable(context);
        }
        return INSTANCE;
    }

    public static ChatTable getInstance() {
        // Fails if init has not run yet.
        Validate.notNull(INSTANCE, "ChatTable INSTANCE");
        return INSTANCE;
    }

    /**
     * Inserts the chat into the ChatTable and stores it behind the given UploadStatus.
     *
     * @param chat   - the chat to store
     * @param status - the status under which to store the chat
     * @return - row identifier : int64 id of the inserted row or -1 if an error occurred.
     */
    public long insert(Chat chat, UploadStatus status) {
        Validate.notNull(chat, "chat");
        Validate.notNull(status, "status");

        final ContentValues cv = new ContentValues();

        // A chat without a tip leaves both tip columns NULL; when a tip is present it must have a
        // type.
        if (chat.getTip() != null) {
            cv.put(TIP_ID_COLUMN, chat.getTip().getId());
            cv.put(TIP_TYPE_ID_COLUMN, chat.getTip().getType().getValue());
        }

        cv.put(USER_ID_COLUMN, chat.getSenderId());
        if (chat.getSenderName() != null) {
            cv.put(USERNAME_COLUMN, chat.getSenderName());
        }

        cv.put(CHAT_COLUMN, chat.getMessage());
        // The creation date must be set; it is stored as epoch milliseconds.
        cv.put(DATE_CREATED_COLUMN, chat.getDateCreated().getTime());
        cv.put(UPLOAD_STATUS_COLUMN, status.getValue());
        // Chat type is stored in its string form and read back with ChatType.from in get.
        cv.put(CHAT_TYPE_COLUMN, chat.getChatType().get());

        long insertRowValue = database.insert(TABLE_NAME, null, cv);

        if (insertRowValue == -1) {
            InstrumentInjector.log_d(TAG, "error inserting chat: " + chat.toString());
        } else {
            InstrumentInjector.log_d(TAG, "inserted chat: " + chat.toString());
            // Subscribers get the row as re-read from the database, so the emitted chat carries
            // its new row id rather than being the caller's object.
            onInsertSubject.onNext(get(insertRowValue));
        }
        return insertRowValue;
    }

    /**
     * Returns the Chat at the given row id. If no Chat exist at the given rowId throw
     * an exception.
     *
     * @param rowId - the row id to retrieve.
     * @return - the {@link com.dorralio.livesafesdk.chat.Chat} at the row id.
     */
    public Chat get(long rowId) {
        String[] where = new String[]{Long.toString(rowId)};
        String selectQuery = ID_COLUMN + " = ?";

        final Cursor cursor = database.query(TABLE_NAME, null, selectQuery, where, null, null, null, null);

        try {
            // Both zero and several matches throw, so callers must pass a row id that exists.
            if (cursor.getCount() != 1) {
                throw new IllegalStateException("invalid row id: " + rowId);
            }

            cursor.moveToFirst();

            //get essential values from row
            final int id = getInt(cursor, ID_COLUMN);
            final String chat = getString(cursor, CHAT_COLUMN);
            final int tipId = getInt(cursor, TIP_ID_COLUMN);
            final int tipTypeId = getInt(cursor, TIP_TYPE_ID_COLUMN);
            final int userId = getInt(cursor, USER_ID_COLUMN);
            final String username = getString(cursor, USERNAME_COLUMN);
            final long dateCreated = getLong(cursor, DATE_CREATED_COLUMN);
            final UploadStatus status = UploadStatus.from(getInt(cursor, UPLOAD_STATUS_COLUMN));
            final Chat.ChatType type = Chat.ChatType.from(getString(cursor, CHAT_TYPE_COLUMN));

            return buildChat(id, chat, tipId, tipTypeId, userId, username, dateCreated, status, type);
        } finally {
            cursor.close();
        }
    }

    /**
     * Callback invoked for when a given upload has begun. This method should update any relevant
     * subscribers using the {@link #uploadStartSubject}, the chat at the rowId should
     * have its status changed to IN_PROGRESS.
     *
     * @param chat  - the chat
     * @param rowId - indicating which row should be updated
     */
    public void onUploadStart(Chat chat, long rowId) {
        // Unlike the success and failure callbacks, this emits a copy built from the argument
        // instead of re-reading the row. It emits even when the update reports failure.
        final Chat copy = new Chat.Builder(chat).setStatus(UploadStatus.IN_PROGRESS).build();
        if (updateStatus(rowId, UploadStatus.IN_PROGRESS)) {
            InstrumentInjector.log_d(TAG, "set chat to IN_PROGRESS: " + rowId);
        } else {
            InstrumentInjector.log_d(TAG, "could not set chat to IN_PROGRESS: " + rowId);
        }
        uploadStartSubject.onNext(copy);
    }

    /**
     * Callback invoked for when a given upload finishes successfully. This method should update any relevant
     * subscribers using the {@link #uploadSuccessSubject}, the chat at the rowId should have its status changed from
     * IN_PROGRESS to SUCCEEDED.
     *
     * @param chat  - the chat
     * @param rowId - indicating which row should be updated
     */
    public void onUploadSuccess(Chat chat, long rowId) {
        // Also overwrites the stored creation date with the chat's own timestamp, so the row takes
        // the date carried by the uploaded chat.
        if (updateStatus(rowId, chat.getDateCreated().getTime(), UploadStatus.SUCCEEDED)) {
            InstrumentInjector.log_d(TAG, "set chat to SUCCEEDED: " + rowId);
        } else {
            InstrumentInjector.log_d(TAG, "could not set chat to SUCCEEDED: " + rowId);
        }
        // get throws if the row no longer exists.
        uploadSuccessSubject.onNext(get(rowId));
    }

    /**
     * Callback invoked for when a given upload ends in a failure. This method should update any relevant
     * subscribers using the {@link #uploadFailSubject}, the chat at the rowId should have its status changed
     * to FAILED.
     *
     * @param chat  - the chat
     * @param rowId - indicating which row should be updated
     */
    public void onUploadFail(Chat chat, long rowId) {
        if (updateStatus(rowId, UploadStatus.FAILED)) {
            InstrumentInjector.log_d(TAG, "set chat to FAILED: " + rowId);
        } else {
            InstrumentInjector.log_d(TAG, "could not set chat to FAILED: " + rowId);
        }
        uploadFailSubject.onNext(get(rowId));
    }

    /**
     * Updates the Chat at the given rowId, setting its uploadStatus column to represent the given status.
     *
     * @param rowId  - indicating which Chat to modify.
     * @param status - the UploadStatus to set.
     * @return - true if the modification to the Chat was successful. False otherwise.
     */
    private boolean updateStatus(long rowId, UploadStatus status) {
        final ContentValues cv = new ContentValues();
        cv.put(UPLOAD_STATUS_COLUMN, status.getValue());
        final String whereClause = String.format("%s = ?", ID_COLUMN);
        final String[] whereArgs = new String[]{Long.toString(rowId)};

        int update = database.update(TABLE_NAME, cv, whereClause, whereArgs);

        return (update > 0);
    }

    /**
     * Same as the status-only overload, but writes the creation timestamp in the same update.
     */
    private boolean updateStatus(long rowId, long createdTimeStamp, UploadStatus status) {
        final ContentValues cv = new ContentValues();
        cv.put(UPLOAD_STATUS_COLUMN, status.getValue());
        cv.put(DATE_CREATED_COLUMN, createdTimeStamp);

        final String whereClause = String.format("%s = ?", ID_COLUMN);
        final String[] whereArgs = new String[]{Long.toString(rowId)};

        int update = database.update(TABLE_NAME, cv, whereClause, whereArgs);

        return (update > 0);
    }

    /**
     * Utility method to build Chat object.
     */
    private Chat buildChat(long id, String chat, long tipId, int tipTypeId, long userId, String username,
                           long dateCreated, UploadStatus status, Chat.ChatType chatType) {
        // The rebuilt tip holds only its id and its type, looked up in TipTypeTable; no other tip
        // fields are stored in this table.
        final Tip tip = new Tip.Builder()
                .setId(tipId)
                .setType(TipTypeTable.init(context).get(tipTypeId))
                .build();
        final Chat.Builder builder = new Chat.Builder(tip);
        builder.setMessage(chat)
                .setDateCreated(new Date(dateCreated))
                .setId(id)
                .setChatType(chatType)
                .setStatus(status)
                .setSender(userId, username);
        return builder.build();
    }

    public void reset() {
        // Deletes every stored chat by recreating the table empty.
        String sql = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME);
        database.execSQL(sql);
        database.execSQL(getCreateTableSql());
    }

    private String getCreateTableSql() {
        // Only _id is constrained; AUTOINCREMENT keeps SQLite from reusing row ids of deleted
        // chats.
        return String.format("CREATE TABLE %s (" +
                        "%s integer PRIMARY KEY AUTOINCREMENT, " +
                        "%s integer, " +
                        "%s integer, " +
                        "%s string, " +
                        "%s long, " +
                        "%s string, " +
                        "%s integer, " +
                        "%s string, " +
                        "%s integer" +
                        ");",
                TABLE_NAME,
                ID_COLUMN,
                TIP_ID_COLUMN,
                USER_ID_COLUMN,
                CHAT_COLUMN,
                DATE_CREATED_COLUMN,
                USERNAME_COLUMN,
                UPLOAD_STATUS_COLUMN,
                CHAT_TYPE_COLUMN,
                TIP_TYPE_ID_COLUMN);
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
            // Any version change discards existing chats instead of migrating them.
            String sql = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME);
            db.execSQL(sql);
            db.execSQL(getCreateTableSql());
        }
    }

}
