/*
 * Models a tip type. It is filled by Gson from the JSON keys given in `@SerializedName`, or built
 * through constructors that default to anonymity allowed and visible. It travels between Android
 * components as a `Parcelable`. `writeToParcel` and the `Parcel` constructor read and write the
 * same eight fields in the same order, so any field added to one must be added to the other at the
 * same position. Only the hint text, chat text and anonymity flag can be changed after
 * construction.
 */
package com.dorralio.livesafesdk.tip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A model representing a tip type
 */
@SuppressWarnings("WeakerAccess")
public final class TipType implements Parcelable {

    /*
    * Constants
    * */
    public static final transient long EVENT_TYPE_BROADCAST_MESSAGE = 20;
    public static final transient long EVENT_TYPE_BROADCAST_CHECK_IN = 1004;
    public static final transient long EVENT_TYPE_BROADCAST_CHECK_IN_DRILL = 1005;
    public static final transient long EVENT_TYPE_911_CALL = 13;
    public static final transient long EVENT_TYPE_CALL_SECURITY = 14;
    public static final transient long EVENT_TYPE_SAFE_WALK = 1002;
    public static final transient long EVENT_TYPE_PANIC_ALARM = 1007;
    public static final transient long EVENT_TYPE_MESSAGE_POLICE = 19;
    public static final transient long EVENT_TYPE_CALL_POLICE = 14;

    /**
     * `TipTable` stores this value in its type column and uses it to look the type up again.
     */
    @SuppressWarnings("CanBeFinal")
    @SerializedName("eventTypeId")
    private long value;

    @SuppressWarnings("CanBeFinal")
    @SerializedName("displayName")
    private String name;

    @SuppressWarnings("CanBeFinal")
    @SerializedName("imageName")
    private String icon;

    @SuppressWarnings("CanBeFinal")
    @SerializedName("mapImageName")
    private String mapIcon;

    private String hintText;

    private String chatText;

    private boolean isAnonymousDisabled;

    private boolean visible = true;

    public TipType(long value) {
        // Uses empty strings for the text fields, allows anonymity and marks the type visible.
        this(value, "", "", "", "", "", false, true);
    }

    public TipType(long value, String name, String icon, String mapIcon, String hintText, String chatText) {
        this(value, name, icon, mapIcon, hintText, chatText, false, true);
    }

    public TipType(long value, String name, String icon, String mapIcon, String hintText, String chatText, boolean isAnonymousDisabled, boolean visible) {
        this.value = value;
        this.name = name;
        this.icon = icon;
        this.mapIcon = mapIcon;
        this.hintText = hintText;
        this.chatText = chatText;
        this.isAnonymousDisabled = isAnonymousDisabled;
        this.visible = visible;
    }


    /**
     * Must read in exactly the order `writeToParcel` writes: long, five strings, then two int
     * flags. A mismatch shifts every later field.
     */
    protected TipType(Parcel in) {
        value = in.readLong();
        name = in.readString();
        icon = in.readString();
        mapIcon = in.readString();
        hintText = in.readString();
        chatText = in.readString();
        // Booleans travel as ints, where 1 means true and any other value means false.
        isAnonymousDisabled = in.readInt() == 1;
        visible = in.readInt() == 1;
    }

    /**
     * Android calls this creator to rebuild instances and arrays from a `Parcel`.
     */
    public static final Creator<TipType> CREATOR = new Creator<TipType>() {
        @Override
        public TipType createFromParcel(Parcel in) {
            return new TipType(in);
        }

        @Override
        public TipType[] newArray(int size) {
            return new TipType[size];
        }
    };

    /*
    * Getters and Setters
    * */
    public long getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getMapIcon() {
        return mapIcon;
    }

    public String getHintText() {
        return hintText;
    }

    public String getChatText() {
        return chatText;
    }

    public boolean isAnonymousDisabled() {
        return isAnonymousDisabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAnonymousDisabled(boolean anonymousDisabled) {
        isAnonymousDisabled = anonymousDisabled;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(value);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(mapIcon);
        dest.writeString(hintText);
        dest.writeString(chatText);
        // Writes 1 for true and 0 for false, matching the `== 1` check on read.
        dest.writeInt(isAnonymousDisabled ? 1 : 0);
        dest.writeInt(visible ? 1 : 0);
    }

    public void setChatText(String chatText) {
        this.chatText = chatText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }
}
