/*
 * Common view of inbox entries: ids, type, message, dates and a read flag with a setter.
 */
package com.zensarix.retrofit.response.inbox;

public interface InboxItem {
    long getNewsId();
    boolean isRead();
    void setRead(boolean isRead);
    long getNewsType();
    long getEventId();
    String getMessage();

    long getDateModified();
    long getDateCreated();
}
