/*
 * Holds one chat message of an event as Gson parses it from JSON, where the annotated fields map
 * the server's keys. It keeps the creation time in seconds and converts itself into the SDK's Chat
 * model through toChat. getDateCreated scales the stored seconds to milliseconds, and both
 * getReadableDate and toChat read the time only through it.
 */
package com.zensarix.safewalk.chat;

import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.utils.MyDateUtils;
import com.dorralio.livesafesdk.chat.Chat;

import java.util.Date;

public class ChatEvent {

    @SerializedName("eventid")
    public long eventId;

    public long eventchatid;

    public long userid;

    public String chat;

    @SerializedName("username")
    public String username;

    public boolean open;

    public int chatTypeId;

    // creation time in seconds
    @SerializedName("edatecreated")
    public long edateCreated;

    /**
     * Defaults to USER; when Gson builds the object through the no-arg constructor and the JSON
     * has no chatType key, this default stays.
     */
    @SerializedName("chatType")
    public Chat.ChatType chatType = Chat.ChatType.USER;

    public ChatEvent() {
    }

    public ChatEvent(long eventId, long eventchatid, long userid, String chat, String username, boolean open, int chatTypeId) {
        this.eventId = eventId;
        this.eventchatid = eventchatid;
        this.userid = userid;
        this.chat = chat;
        this.username = username;
        this.open = open;
        this.chatTypeId = chatTypeId;
        // Stamps the current time in whole seconds, truncating, so 1234567 ms becomes 1234.
        this.edateCreated = (System.currentTimeMillis() / 1000L);
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getEventchatid() {
        return eventchatid;
    }

    public void setEventchatid(long eventchatid) {
        this.eventchatid = eventchatid;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getChatTypeId() {
        return chatTypeId;
    }

    public void setChatTypeId(int chatTypeId) {
        this.chatTypeId = chatTypeId;
    }

    /**
     * Converts the stored seconds to the milliseconds that Date and DateUtils expect, e.g. 90
     * becomes 90000.
     */
    public long getDateCreated() {
        return edateCreated * 1000l;
    }

    /**
     * Shows only the time (hh:mm aa) for messages created today, and puts the date in front for
     * any other day.
     */
    public String getReadableDate() {
        if (DateUtils.isToday(getDateCreated())) {
            return MyDateUtils.dateToString(new Date(getDateCreated()), "hh:mm aa");
        } else {
            return MyDateUtils.dateToString(new Date(getDateCreated()), "MM/dd/yyyy hh:mm aa");
        }
    }

    public Chat.ChatType getChatType() {
        return chatType;
    }

    public void setChatType(Chat.ChatType chatType) {
        this.chatType = chatType;
    }

    /**
     * Maps eventchatid to the Chat id and userid with username to the sender; the date goes
     * through getDateCreated so it is in milliseconds.
     */
    public Chat toChat() {
        Chat.Builder builder = new Chat.Builder()
                .setChatType(chatType)
                .setId(getEventchatid())
                .setMessage(getChat())
                .setSender(getUserid(), getUsername())
                .setDateCreated(new Date(getDateCreated()));

        return builder.build();
    }
}
