/*
 * Models one chat message on a tip, with Gson names for the server fields and transient fields for
 * local upload state. A chat comes from Builder, from a notification JSON string through
 * createChatFromNotification, or as the tip-details row from createChatForTip. send stores the
 * chat once in ChatTable, and sendChat then listens on the table's success and fail streams for
 * events with the same table row id before it starts ChatUploadService. The first matching event
 * calls the caller's result and drops both listeners.
 */
package com.dorralio.livesafesdk.chat;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.common.Result;
import com.dorralio.livesafesdk.common.UploadStatus;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipType;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A chat response that a user can send and receive to a tip
 *
 */

public class Chat {

    public enum ChatType {
        @SerializedName("System") SYSTEM("System"),
        @SerializedName("User") USER("User"),
        @SerializedName("Admin") ADMIN("Admin"),
        @SerializedName("Tip") TIP("Tip");

        private final String value;

        ChatType(String value) {
            this.value = value;
        }

        public String get() {
            return value;
        }

        /**
         * Matches the wire string exactly and case-sensitively, so any other string, such as
         * "system" or "Tip", falls to TIP; a null value throws NullPointerException from the
         * string switch.
         */
        public static ChatType from(String value) {
            switch (value) {
                case "System":
                    return SYSTEM;
                case "User":
                    return USER;
                case "Admin":
                    return ADMIN;
                default:
                    return TIP;
            }
        }
    }

    @SerializedName("messageId") private long id;
    /**
     * Whole seconds since the epoch, defaulting to the moment of construction; milliseconds are
     * dropped, so 1,700,000,000,999 ms is kept as 1,700,000,000 s.
     */
    @SerializedName("dateCreated") protected long dateCreatedInSeconds = new Date().getTime() / 1000;
    @SerializedName("text") protected String message;
    @SerializedName("userId") protected long senderId;
    @SerializedName("senderUserName") protected String senderName;
    @SerializedName("chatType") protected ChatType chatType = ChatType.USER;

    /**
     * Transient so Gson skips them; sendChat assigns both and unsubscribe ends them.
     */
    protected transient Subscription onChatUploadFailSubscription;
    protected transient Subscription onChatUploadSuccessSubscription;
    protected transient Tip tip;

    // This variable tracks the chat's progress in an internal table for uploading chats not
    // yet sent to the server.
    protected transient long chatTableId = -1;

    /**
     * Defaults to SUCCEEDED, so built or parsed chats show as delivered; send inserts its table
     * row as QUEUED.
     */
    protected transient UploadStatus uploadStatus = UploadStatus.SUCCEEDED;

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Strips every carriage return, newline and tab, so "a\nb\tc" becomes "abc"; a null message
     * fails validation.
     */
    public static String scrubMessage(String message) {
        Validate.notNull(message, "message");
        return message.replaceAll("(\\r|\\n|\\t)", "");
    }

    /**
     * Needs the SDK to hold a context. A chat that already has a table row keeps it, so calling
     * send again reuses the same row and row id.
     */
    public void send(long tipId, final Result<Chat> onChatUploadSuccess, final Result<Chat> onChatUploadFail) {
        // Add the chat to our special table if
        // we don't have an id for it
        if(chatTableId == -1) {
            Context c = ZensaRixSDK.getInstance().getContext();
            ChatTable table = ChatTable.init(c);
            // ChatTable.init runs here, ahead of the ChatTable.getInstance calls in sendChat; the
            // returned id is what the upload events are matched against.
            chatTableId = table.insert(this, UploadStatus.QUEUED);
        }

        sendChat(tipId, onChatUploadSuccess, onChatUploadFail);
    }


    public String getMessage() {
        return message;
    }

    public long getId() {
        return id;
    }

    public Date getDateCreated() {
        // Seconds are turned back into milliseconds, so the result always has zero in its
        // millisecond part.
        return new Date(dateCreatedInSeconds * 1000);
    }

    public long getDateCreatedInSeconds(){
        return dateCreatedInSeconds;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setUploadStatus(UploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public ChatType getChatType() {
        return chatType;
    }

    UploadStatus getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Uses the device's local clock: a chat from today shows only the time, an older one shows the
     * date and the time.
     */
    public String getReadableDate() {
        String readableDate;
        Date date = getDateCreated();
        if (DateUtils.isToday(date.getTime())) {
            readableDate = com.dorralio.livesafesdk.utils.DateUtils.dateToString(date, "hh:mm aa");
        } else {
            String pattern = "MM/dd/yyyy hh:mm aa";
            readableDate = com.dorralio.livesafesdk.utils.DateUtils.dateToString(date, pattern);
        }

        return readableDate;
    }

    public Tip getTip() {
        return tip;
    }

    static Chat createChatForTip(Tip tip) {
        Validate.notNull(tip, "tip");
        // The tip-details row has the epoch as its date and SUCCEEDED status, so it is never
        // dimmed or marked as failed; no message or sender is set.
        return new Builder(tip)
                .setChatType(ChatType.TIP)
                .setStatus(UploadStatus.SUCCEEDED)
                .setDateCreated(new Date(0))
                .build();
    }

    /**
     * Both callbacks are required. The listeners are in place before the service starts, so a
     * quick result from the upload is not missed.
     */
    private void sendChat(long tipId, final Result<Chat> onChatUploadSuccess, final Result<Chat> onChatUploadFail) {
        Validate.notNull(onChatUploadSuccess, "onChatUploadSuccess");
        Validate.notNull(onChatUploadFail, "onChatUploadFail");

        onChatUploadSuccessSubscription = ChatTable.getInstance().getUploadSuccessObservable().subscribe(new Action1<Chat>() {
            @Override
            public void call(Chat chat) {
                // The table streams carry every chat, so only events for this chat's own table row
                // are taken.
                if (chat.chatTableId == chatTableId) {
                    onChatUploadSuccess.call(chat);
                    // After the first matching event both listeners are dropped, so the other
                    // callback is not called for this send.
                    unsubscribe();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        onChatUploadFailSubscription = ChatTable.getInstance().getUploadFailObservable().subscribe(new Action1<Chat>() {
            @Override
            public void call(Chat chat) {
                if (chat.chatTableId == chatTableId) {
                    onChatUploadFail.call(chat);
                    unsubscribe();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        // Hands the service both the table row id and the tip id; the outcome comes back only
        // through the table streams.
        startUploadService(tipId, chatTableId);
    }

    protected void startUploadService(long tipId, long chatTableId) {
        Context c = ZensaRixSDK.getInstance().getContext();
        Intent intent = ChatUploadService.createIntent(c, chatTableId, tipId);
        c.startService(intent);
    }

    /**
     * The null and state checks let this run more than once without harm.
     */
    private void unsubscribe() {
        if (onChatUploadFailSubscription != null && !onChatUploadFailSubscription.isUnsubscribed()) {
            onChatUploadFailSubscription.unsubscribe();
        }

        if (onChatUploadSuccessSubscription != null && !onChatUploadSuccessSubscription.isUnsubscribed()) {
            onChatUploadSuccessSubscription.unsubscribe();
        }
    }

    /**
     * Returns null when the JSON cannot be parsed or lacks eventid, message, edatecreated or
     * eventchatid, since getInt, getString and getLong throw JSONException for a missing key.
     */
    public static Chat createChatFromNotification(Context context, String chatNotificationJson) {
        try {
            JSONObject json = new JSONObject(chatNotificationJson);
            // eventid is required; a missing etid falls back to the safe walk tip type looked up
            // in TipTypeTable.
            Tip tip = new Tip.Builder()
                    .setId(json.getInt("eventid"))
                    .setType(TipTypeTable.init(context).get(json.optLong("etid", TipType.EVENT_TYPE_SAFE_WALK)))
                    .build();

            Chat.Builder chat = new Chat.Builder(tip);

            // ChatType from the payload; a missing value counts as User.
            chat.setChatType(ChatType.from(
                    json.optString("chatType",ChatType.USER.get())));
            // Without a chat type, a message from the "zensarix" source is an admin message.
            if (!json.has("chatType") && json.has("source") &&
                    json.optString("source").equals("zensarix"))
            {
                chat.setChatType(ChatType.ADMIN);
            }

            // A missing userid gives sender id 0 and a missing senderusername gives an empty name.
            chat.setSender(json.optInt("userid"), json.optString("senderusername",""));
            chat.setMessage(json.getString("message"));
            // The payload holds seconds; it is scaled to milliseconds here and setDateCreated
            // divides again, so 1700000000 is stored as 1700000000.
            chat.setDateCreated(new Date(json.getLong("edatecreated") * 1000));
            chat.setId(json.getInt("eventchatid"));
            return chat.build();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builder to build chats. This is to limit the amount of different-looking constructors for
     * chats.
     */
    public static class Builder {
        /**
         * Every setter writes into this one Chat and build returns that same instance, so a setter
         * called after build changes the chat already returned.
         */
        private Chat chat;

        public Builder() {
            this.chat = new Chat();
        }

        /**
         * Wraps an existing chat, so the setters change that chat in place.
         */
        public Builder(Chat chat) {
            new Chat();
            this.chat = chat;
        }

        public Builder(Tip tip) {
            this.chat = new Chat();
            Validate.notNull(tip, "tip");
            chat.tip = tip;
        }

        /**
         * Package-private; lets createChatForTip fix the status of the tip-details row.
         */
        Builder setStatus(UploadStatus status) {
            chat.uploadStatus = status;
            return this;
        }

        /**
         * A null name is stored as an empty string.
         */
        public Builder setSender(long senderId, String senderName) {
            if (senderName != null) {
                chat.senderName = senderName;
            } else {
                chat.senderName = "";
            }
            chat.senderId = senderId;
            return this;
        }

        public Builder setId(long id) {
            chat.id = id;
            return this;
        }

        public Builder setMessage(String message) {
            Validate.notNull(message, "message");
            chat.message = message;
            return this;
        }

        public Builder setChatType(ChatType chatType) {
            chat.chatType = chatType;
            return this;
        }

        /**
         * Keeps whole seconds only, matching the default in dateCreatedInSeconds.
         */
        public Builder setDateCreated(Date date) {
            Validate.notNull(date, "dateCreated");
            chat.dateCreatedInSeconds = date.getTime() / 1000;
            return this;
        }

        public Chat build() {
            return chat;
        }
    }
}
