/*
 * Gson and Parcelable model of a dynamic app action button, including home card fields and nested
 * child buttons. JSON keys map through SerializedName. writeToParcel and the Parcel constructor
 * move the same fields in the same order, with the enums stored as ordinals and -1 for null, and
 * the child buttons written recursively as a typed list.
 */
package com.zensarix.model.configurables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One dynamic app action (DAA) button from default_screens.json: a home tile, an emergency or
 * stay-safe button, a home card, or a prompt with child buttons. It travels in broadcasts as a
 * Parcelable extra.
 */
public class ZensaRixButton implements Parcelable {

    /**
     * writeToParcel stores ordinals, so a parcel must be read with the same constant order it was
     * written with.
     */
    public enum AppAction {
        EMERGENCY, MAP, STYLEGUIDE, REPORT_TIPS, STAY_SAFE, ORG_RESOURCES, COMBINED_ORG_RESOURCES,
        URL, EMAIL, STRING, HTML, CALL, CALL_ORG_SECURITY, MESSAGE_ORG_SECURITY, ADDRESS,
        SAFE_RIDE_EVENT, SAFE_RIDE_PHONE, SAFE_WALK_EVENT, ORG_CHANGE, STOP_TRACKING,
        CHATBOT_TIP_SUBMIT, APP_START
    }

    public String title;
    public String msg;
    public String hint;
    public AppAction action;
    /**
     * Separate from action and filled from action_type_id. DynamicScreens.hasCombinedResources
     * checks this field; a JSON string that names no constant leaves it null.
     */
    @SerializedName("action_type_id")
    public AppAction actionTypeId;
    @SerializedName("action_details")
    public String actionDetails;
    @SerializedName("type_id")
    public String typeId;
    public int tracking;
    /**
     * Defaults to 1 so that JSON without an enabled key counts as enabled in isEnabled.
     */
    public int enabled = 1;
    @SerializedName("display_order")
    public Integer displayOrder;
    @SerializedName("image_name")
    public String imageName;
    @SerializedName("content_description")
    public String contentDescription;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("background_color")
    public String backgroundColor;
    /**
     * Child buttons of a prompt. The list starts empty, but a JSON null, or a null list written to
     * the parcel, leaves it null.
     */
    public ArrayList<ZensaRixButton> buttons = new ArrayList<>();

    // Home card fields
    public String version;
    @SerializedName("card_type")
    public String cardType;
    public String icon;
    public String description;
    @SerializedName("button_label")
    public String buttonLabel;
    @SerializedName("color_start")
    public String colorStart;
    @SerializedName("color_end")
    public String colorEnd;
    @SerializedName("button_label_text_color")
    public String buttonLabelTextColor;
    @SerializedName("card_text_color")
    public String cardTextColor;

    public ZensaRixButton() {
    }

    protected ZensaRixButton(Parcel in) {
        title = in.readString();
        msg = in.readString();
        hint = in.readString();
        int a = in.readInt();
        // -1 maps back to null, and any other value indexes values(); for example, 6 gives
        // COMBINED_ORG_RESOURCES.
        action = a < 0 ? null : AppAction.values()[a];
        int t = in.readInt();
        actionTypeId = t < 0 ? null : AppAction.values()[t];
        actionDetails = in.readString();
        typeId = in.readString();
        tracking = in.readInt();
        enabled = in.readInt();
        displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        imageName = in.readString();
        contentDescription = in.readString();
        textColor = in.readString();
        backgroundColor = in.readString();
        // Nested buttons are read recursively through the same CREATOR, at the position where
        // writeTypedList wrote them.
        buttons = in.createTypedArrayList(CREATOR);
        version = in.readString();
        cardType = in.readString();
        icon = in.readString();
        description = in.readString();
        buttonLabel = in.readString();
        colorStart = in.readString();
        colorEnd = in.readString();
        buttonLabelTextColor = in.readString();
        cardTextColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(msg);
        dest.writeString(hint);
        // Null is written as -1 because calling ordinal() on null would throw.
        dest.writeInt(action == null ? -1 : action.ordinal());
        dest.writeInt(actionTypeId == null ? -1 : actionTypeId.ordinal());
        dest.writeString(actionDetails);
        dest.writeString(typeId);
        dest.writeInt(tracking);
        dest.writeInt(enabled);
        dest.writeValue(displayOrder);
        dest.writeString(imageName);
        dest.writeString(contentDescription);
        dest.writeString(textColor);
        dest.writeString(backgroundColor);
        dest.writeTypedList(buttons);
        dest.writeString(version);
        dest.writeString(cardType);
        dest.writeString(icon);
        dest.writeString(description);
        dest.writeString(buttonLabel);
        dest.writeString(colorStart);
        dest.writeString(colorEnd);
        dest.writeString(buttonLabelTextColor);
        dest.writeString(cardTextColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZensaRixButton> CREATOR = new Creator<ZensaRixButton>() {
        @Override
        public ZensaRixButton createFromParcel(Parcel in) {
            return new ZensaRixButton(in);
        }

        @Override
        public ZensaRixButton[] newArray(int size) {
            return new ZensaRixButton[size];
        }
    };

    public String getImageName() {
        return imageName;
    }

    public boolean isEnabled() {
        // Any value other than exactly 1, such as 0 or 2, counts as disabled.
        return enabled == 1;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActionDetails(String actionDetails) {
        this.actionDetails = actionDetails;
    }
}
