/*
 * Inbox notification parsed from JSON with short keys, readable through InboxItem and passable
 * between Android components as a Parcelable. The parcel constructor and writeToParcel move the
 * same fifteen fields in the same order, so the two must change together. getId, also used as the
 * event id, prefers the report id, and the alert title is picked from the news type.
 */
package com.zensarix.retrofit.response.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zensarix.activities.R;

public class Notification implements InboxItem, Parcelable {

    @SerializedName("notid")
    public long notificationtypeid;
    @SerializedName("ecid")
    public long eventChatId;
    @SerializedName("nid")
    public long newsid;
    @SerializedName("edc")
    public long edatecreated;
    @SerializedName("sunm")
    public String senderusername;
    @SerializedName("etid")
    public long eventtypeid;
    @SerializedName("uid")
    public String userid;
    @SerializedName("ntid")
    public long newstypeid;
    @SerializedName("eid")
    public long eventid;
    /**
     * Fields from here on have no SerializedName, so Gson matches them by their own names.
     */
    public String message;
    public long reporttypeid;
    public long reportid;
    public String dest;
    public boolean longChat = false;
    public boolean read = false;


    public Notification(){}

    /**
     * Reads must follow writeToParcel exactly; booleans travel as one byte each, with non-zero
     * meaning true.
     */
    protected Notification(Parcel in) {
        notificationtypeid = in.readLong();
        eventChatId = in.readLong();
        newsid = in.readLong();
        edatecreated = in.readLong();
        senderusername = in.readString();
        eventtypeid = in.readLong();
        userid = in.readString();
        newstypeid = in.readLong();
        eventid = in.readLong();
        message = in.readString();
        reporttypeid = in.readLong();
        reportid = in.readLong();
        dest = in.readString();
        longChat = in.readByte() != 0;
        read = in.readByte() != 0;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public String getAlertTitle(Context context) {
        // Type 100 gives the chat title, 110 the publish title, and 120 or any other value the
        // broadcast title.
        if (newstypeid == 100){
            return context.getResources().getString(R.string.chat_title_text);
        } else if (newstypeid == 110){
            return context.getResources().getString(R.string.publish_title_text);
        } else if (newstypeid == 120){
            return context.getResources().getString(R.string.broadcast_title_text);
        } else {
            return context.getResources().getString(R.string.broadcast_title_text);
        }
    }

    /**
     * A reportid of 0 means none: for reportid 0 and eventid 42 the result is 42, while reportid 9
     * gives 9.
     */
    public long getId(){ return reportid == 0 ? eventid : reportid; }

    @Override
    public long getNewsId() {
        return newsid;
    }

    @Override
    public boolean isRead() {
        return read;
    }

    @Override
    public void setRead(boolean isRead) {

    }

    @Override
    public long getNewsType() {
        return newstypeid;
    }

    @Override
    public long getEventId() {
        // Returns getId, so a non-zero report id is reported here instead of eventid.
        return getId();
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public long getDateModified() {
        // No modified date is kept, so both date getters return the creation time.
        return edatecreated;
    }

    @Override
    public long getDateCreated() {
        return edatecreated;
    }

    /**
     * No file descriptors are written, hence 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(notificationtypeid);
        parcel.writeLong(eventChatId);
        parcel.writeLong(newsid);
        parcel.writeLong(edatecreated);
        parcel.writeString(senderusername);
        parcel.writeLong(eventtypeid);
        parcel.writeString(userid);
        parcel.writeLong(newstypeid);
        parcel.writeLong(eventid);
        parcel.writeString(message);
        parcel.writeLong(reporttypeid);
        parcel.writeLong(reportid);
        parcel.writeString(dest);
        parcel.writeByte((byte) (longChat ? 1 : 0));
        parcel.writeByte((byte) (read ? 1 : 0));
    }
}
