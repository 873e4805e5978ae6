/*
 * Holds one tutorial page as a description text, an icon name and a color resource id. parse
 * builds an item from a JSON string, and the item travels between components as a Parcelable.
 * parse resolves the description through the app's string resources, keeps the icon as a raw name
 * and turns the color name into a resource identifier. It returns null when the input is null,
 * zero-length or not valid JSON. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package com.zensarix.model.tutorial;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zensarix.model.utils.JSONParserUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TutorialItem implements Parcelable {
    /**
     * Used by the platform to rebuild single items and arrays of items from a Parcel.
     */
    public static Creator<TutorialItem> CREATOR = new Creator<TutorialItem>() {
        public TutorialItem createFromParcel(Parcel parcel) {
            return new TutorialItem(parcel);
        }

        public TutorialItem[] newArray(int size) {
            return new TutorialItem[size];
        }
    };
    protected String description;
    protected String icon;
    /**
     * Holds a resource identifier obtained from getIdentifier, not a resolved color value.
     */
    protected int color;

    public TutorialItem() {

    }

    /**
     * Must read description, icon and color in exactly the order writeToParcel writes them, or the
     * values land in the wrong fields.
     */
    public TutorialItem(Parcel parcel) {
        description = parcel.readString();
        icon  = parcel.readString();
        color = parcel.readInt();
    }

    /**
     * Zero, because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(description);
        parcel.writeString(icon);
        parcel.writeInt(color);
    }

    /**
     * Example: {"descriptionText":"tut_one","image":"ic_one","color":"blue"} yields the text of
     * string resource tut_one, the icon "ic_one" and the id of color resource blue. Null or
     * zero-length input skips parsing entirely.
     */
    public static TutorialItem parse(String tutorialItemString, Context context) {
        TutorialItem object = new TutorialItem();
        if (tutorialItemString != null && tutorialItemString.length() > 0) {
            try {
                // A malformed string throws JSONException here; the exception is caught below,
                // printed, and the method falls through to return null.
                JSONObject jsonObject = new JSONObject(tutorialItemString);

                // The descriptionText value is a resource name, not the text itself. It is first
                // mapped to an identifier among the app package's string resources and only then
                // read.
                if (jsonObject != null) {
                    //Get text string
                    String descriptionString = context.getResources().getString(context.getResources().getIdentifier(
                            JSONParserUtil.getStringValue(jsonObject, "descriptionText"), "string", context.getPackageName()));

                    //Get the icon
                    String iconName = JSONParserUtil.getStringValue(jsonObject, "image");

                    //Get Color
                    String colorName = JSONParserUtil.getStringValue(jsonObject, "color");
                    //get color resource
                    int colorId = context.getResources().getIdentifier(colorName, "color", context.getPackageName());

                    object.setDescription(descriptionString);
                    object.setIcon(iconName);
                    // Stores the identifier, so a caller that needs the actual color must resolve
                    // it through resources.
                    object.setColor(colorId);
                    return object;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached on null input, zero-length input, or a JSONException.
        return null;
    }

    //region getter/setter
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setColor(int color) {
        this.color = color;
    }
    //endregion
}
