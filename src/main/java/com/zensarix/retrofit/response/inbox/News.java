/*
 * Inbox news entry mapped from JSON by field name and exposed through InboxItem; the int ids are
 * widened to long by the getters.
 */
package com.zensarix.retrofit.response.inbox;

/**
 * Class representing the News item for the Inbox
 */

public class News implements InboxItem{
    public long edatecreated;
    public long edatemodified;
    public long eventid;
    /**
     * Stored as int; getNewsId returns it widened to long.
     */
    public int newsid;
    public int newstypeid;
    public String orgid;
    public Object payload;
    public String groupid;
    public String userid;
    /**
     * Starts unread; setRead is the only interface method that changes it.
     */
    public boolean read = false;
    public String subject;
    public String message;



    @Override
    public long getNewsId() {
        return newsid;
    }

    @Override
    public boolean isRead() {
        return read;
    }

    @Override
    public long getNewsType() {
        return newstypeid;
    }

    @Override
    public long getEventId() {
        return eventid;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public void setRead(boolean isRead) {
        this.read=isRead;
    }

    @Override
    public long getDateModified() {
        return edatemodified;
    }

    @Override
    public long getDateCreated() {
        return edatecreated;
    }
}
