/*
 * Stores one notification as a Realm object keyed by its news id, with Gson annotations mapping
 * the server's lowercase JSON keys onto the fields. The same object crosses Android component
 * boundaries as a Parcelable: the parcel constructor and writeToParcel must handle the same fields
 * in the same order. Timestamps are kept in seconds and every date getter multiplies by 1000, and
 * getDate picks the modified time over the created time, which isNewerThan then compares.
 * parsePayload reads a nested "payload" array to fill the chat id, sender name and report type.
 */
package com.zensarix.model.object.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.utils.JSONParserUtil;
import com.dorralio.livesafesdk.broadcast.Broadcast;
import com.dorralio.livesafesdk.tip.Tip;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationItem extends RealmObject implements Parcelable {
    public static final String TAG = "NotificationItem";

    /**
     * Realm primary key, so two items with the same news id map to one stored row.
     */
    @SerializedName("newsid")
    @PrimaryKey
    private String newsId;

    @SerializedName("newstypeid")
    private long newsTypeId;

    private long notificationTypeId;

    private String message;

    @SerializedName("eventsourcetype")
    private long eventSourceType;
    /**
     * Stored flag that isChatbotMessage() ORs with the event source type, so either one alone
     * marks the item as a chatbot message.
     */
    private boolean isChatbotMessage;

    @SerializedName("reporttypeid")
    private long reportTypeId;

    @SerializedName("senderusername")
    private String senderUsername;
    private boolean read;
    @SerializedName("reportid")
    private String reportId;
    private String dest;
    @SerializedName("edatecreated")
    private long dateCreatedInSeconds;
    @SerializedName("edatemodified")
    private long dateModifiedInSeconds;

    @SerializedName("eventid")
    private String eventId;
    private String eventChatId;
    private boolean longChat;
    @SerializedName("userid")
    private String userId;

    private long eventTypeId;
    @SerializedName("orgid")
    private String orgId;

    private String subject;

    private boolean archived;

    public boolean isChatbotMessage() {
        // Event source type 6 marks chatbot events
        return isChatbotMessage || eventSourceType == Tip.SOURCE_TYPE_ANDROID_CHATBOT;
    }

    public void setChatbotMessage(boolean chatbotMessage) {
        isChatbotMessage = chatbotMessage;
    }

    /**
     * Reads each value in exactly the order writeToParcel writes it; a field added to one must go
     * at the same position in the other or every later value shifts. Booleans travel as bytes, and
     * any nonzero byte reads as true.
     */
    protected NotificationItem(Parcel in) {
        dateModifiedInSeconds = in.readLong();
        newsId = in.readString();
        newsTypeId = in.readLong();
        notificationTypeId = in.readLong();
        message = in.readString();
        reportTypeId = in.readLong();
        senderUsername = in.readString();
        reportId = in.readString();
        dest = in.readString();
        dateCreatedInSeconds = in.readLong();
        eventId = in.readString();
        eventChatId = in.readString();
        longChat = in.readByte() != 0;
        userId = in.readString();
        eventTypeId = in.readLong();
        orgId = in.readString();
        subject = in.readString();
        isChatbotMessage = in.readByte() != 0;
        archived = in.readByte() != 0;
        read = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parameter named dest shadows the field of the same name, which is why the field is
        // written through this.dest below.
        dest.writeLong(dateModifiedInSeconds);
        dest.writeString(newsId);
        dest.writeLong(newsTypeId);
        dest.writeLong(notificationTypeId);
        dest.writeString(message);
        dest.writeLong(reportTypeId);
        dest.writeString(senderUsername);
        dest.writeString(reportId);
        dest.writeString(this.dest);
        dest.writeLong(dateCreatedInSeconds);
        dest.writeString(eventId);
        dest.writeString(eventChatId);
        dest.writeByte((byte) (longChat ? 1 : 0));
        dest.writeString(userId);
        dest.writeLong(eventTypeId);
        dest.writeString(orgId);
        dest.writeString(subject);
        dest.writeByte((byte) (isChatbotMessage ? 1 : 0));
        dest.writeByte((byte) (archived ? 1 : 0));
        dest.writeByte((byte) (read ? 1 : 0));
    }

    /**
     * Android uses this to rebuild items from a parcel through the protected constructor and to
     * allocate typed arrays of them.
     */
    public static final Creator<NotificationItem> CREATOR = new Creator<NotificationItem>() {
        @Override
        public NotificationItem createFromParcel(Parcel in) {
            return new NotificationItem(in);
        }

        @Override
        public NotificationItem[] newArray(int size) {
            return new NotificationItem[size];
        }
    };

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public long getNewsTypeId() {
        return newsTypeId;
    }

    /**
     * True for either of the two check-in type constants, so plain check-ins and check-in drills
     * are handled alike.
     */
    public boolean isCheckInType() {
        return newsTypeId == Broadcast.NOTIFICATION_TYPE_CHECK_IN
                || newsTypeId == Broadcast.NOTIFICATION_TYPE_CHECK_IN_DRILL;
    }

    /**
     * The int argument widens to the long field, so callers cannot set values outside the int
     * range.
     */
    public void setNewsTypeId(int newsTypeId) {
        this.newsTypeId = newsTypeId;
    }

    public void setNotificationTypeId(int notificationTypeId) {
        this.notificationTypeId = notificationTypeId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTypeId() {
        // Prefer the event type id when set, otherwise fall back to the report type id
        if (eventTypeId != 0) return eventTypeId;
        // For example, eventTypeId 0 with reportTypeId 5 returns 5.
        return reportTypeId;
    }

    public void setReportTypeId(int reportTypeId) {
        this.reportTypeId = reportTypeId;
    }

    public String getSenderUsername() {
        return senderUsername;
    }

    public void setSenderUsername(String senderUsername) {
        this.senderUsername = senderUsername;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Returns reportId only when it is non-null and non-empty; an empty string such as "" falls
     * through to eventId, which may itself be null.
     */
    public String getId() {
        if (reportId != null && reportId.length() != 0)
            return reportId;
        else
            return eventId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public long getDateCreated() {
        // For example, 90 stored seconds returns 90000 milliseconds.
        return dateCreatedInSeconds * 1000;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventChatId(String eventChatId) {
        this.eventChatId = eventChatId;
    }

    public void setLongChat(boolean longChat) {
        this.longChat = longChat;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isNewerThan(Date date) {
        // Uses getDate, so the modified time wins when set; the comparison is strict, so an equal
        // timestamp returns false.
        return new Date(getDate()).after(date);
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public long getDateModified() {
        // Returns 0 when the modified time was never set, unlike getDate, which falls back to the
        // created time.
        return dateModifiedInSeconds * 1000;
    }

    public String getSubject() {
        return subject;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public boolean isArchived() {
        return archived;
    }

    /**
     * Expects "payload" to be an array whose first element is an array whose first element is an
     * object; any other shape, including an empty array, leaves the fields untouched. A
     * JSONException is printed and swallowed, so the item keeps whatever values it had.
     */
    private void parsePayload(JSONObject jsonObject) {
        try {
            JSONArray jsonPayloadArray = JSONParserUtil.getJsonArrayValue(jsonObject, "payload");
            if (jsonPayloadArray != null && jsonPayloadArray.length() > 0) {

                Object o = jsonPayloadArray.get(0);
                JSONObject jsonObjectPayload = null;
                if (o instanceof JSONArray) {
                    JSONArray array = (JSONArray) o;
                    if (array.length() > 0) {
                        o = array.get(0);
                        if (o instanceof JSONObject) {
                            jsonObjectPayload = (JSONObject) o;
                        }
                    }
                }
                // When neither "reporttypeid" nor "etid" is present, optInt yields 0, so
                // reportTypeId is reset to 0 rather than kept.
                if (jsonObjectPayload != null) {
                    this.setEventChatId(JSONParserUtil.getStringValue(jsonObjectPayload, "eventchatid"));
                    this.setSenderUsername(JSONParserUtil.getStringValue(jsonObjectPayload, "senderusername"));
                    // Falls back to "etid" when "reporttypeid" is absent
                    this.setReportTypeId(jsonObjectPayload.optInt("reporttypeid", jsonObjectPayload.optInt("etid")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Dates are stored in seconds, this helper method will return it in milliseconds
    public long getDate() {
        // For example, modified 0 and created 120 gives 120000; modified 150 gives 150000
        // regardless of the created time.
        return (dateModifiedInSeconds != 0 ? dateModifiedInSeconds : dateCreatedInSeconds) * 1000;
    }


    /**
     * Realm requires a public no-argument constructor to instantiate stored objects.
     */
    public NotificationItem() {
    }
}
