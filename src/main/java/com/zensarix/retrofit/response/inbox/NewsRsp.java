/*
 * Realm-storable inbox reply: the common status fields and a "payload" array of NotificationItems,
 * plus a showArchived flag set through its setter. getNotificationItems never returns null,
 * creating an empty list on first call, while hasNotificationItems checks without creating one.
 */
package com.zensarix.retrofit.response.inbox;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.object.message.NotificationItem;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class NewsRsp extends RealmObject{
    private String statuscode;
    private String internalcode;
    private String statusmsg;
    private long edate;
    @SerializedName("payload")
    private RealmList<NotificationItem> notificationItems;

    private boolean showArchived;

    public String getStatusCode() {
        return statuscode;
    }

    public String getInternalCode() {
        return internalcode;
    }

    public String getStatusMessage() {
        return statusmsg;
    }

    public long getEdate() {
        return edate;
    }

    public List<NotificationItem> getNotificationItems() {
        // Stores an empty RealmList when the payload was missing, so later calls return that same
        // list.
        if (notificationItems == null){
            notificationItems = new RealmList<>();
        }
        return notificationItems;
    }

    public boolean hasNotificationItems(){
        return notificationItems != null && !notificationItems.isEmpty();
    }

    public void setShowArchived(boolean showArchived) {
        this.showArchived = showArchived;
    }

    public boolean isShowArchived() {
        return showArchived;
    }
}
