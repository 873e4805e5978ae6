/*
 * Holds one profile entry (its value, a validated flag and a type code) together with display text
 * and an icon, and passes it between Android components as a Parcelable. The public constructor
 * stores the caller's values and then calls init(), which fills title, hint, description, icon and
 * property name from app resources for type codes 5, 3 and 2. Any other code matches no case, so
 * those strings stay null and icon stays 0. writeToParcel and the Parcel constructor must handle
 * the eight fields in the same order.
 */
package com.zensarix.model.user.ProfileItems;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zensarix.activities.R;
import com.zensarix.app.ZensaRixApplication;

public class ProfileItem implements Parcelable {
    //FIELDS
    public String title;
    public String value;
    public String hint;
    public String description;
    public int icon;
    public int type;
    public String propertyname;
    public int validated;

    public static final Creator<ProfileItem> CREATOR = new Creator<ProfileItem>() {
        @Override
        public ProfileItem createFromParcel(Parcel in) {
            return new ProfileItem(in);
        }

        @Override
        public ProfileItem[] newArray(int size) {
            return new ProfileItem[size];
        }
    };

    //CONSTRUCTOR
    public ProfileItem(String val, int validated, int typ) {
        this.value = val;
        this.validated = validated;
        this.type = typ;
        // init() must run after type is assigned, because its switch reads this.type to choose
        // which resources to load.
        init();
    }

    //DATA INSTANTIATOR
    public void init() {
        // The context comes from the application's static instance, so the application must exist
        // before any ProfileItem is built this way.
        Context context = ZensaRixApplication.getInstance();
        //Assign attributes through pre defined resources
        switch (this.type) {
            // email
            case 5: {
                this.title = context.getString(R.string.title_email);
                this.hint = context.getString(R.string.email);
                this.description = context.getString(R.string.email_desc);
                this.icon = R.drawable.email_icon_white;
                this.type = 5;
                // The property name is a fixed key per type code: 5 gives "emailaddress", 3 gives
                // "phone" and 2 gives "fname".
                this.propertyname = "emailaddress";
            }
            break;
            // phone
            case 3: {
                this.title = context.getString(R.string.title_phone);
                this.hint = context.getString(R.string.phone);
                this.description = context.getString(R.string.phone_desc);
                this.icon = R.drawable.phone_icon_profile_white;
                this.type = 3;
                this.propertyname = "phone";
            }
            break;
            // name
            case 2: {
                this.title = context.getString(R.string.title_name);
                this.hint = context.getString(R.string.name);
                this.description = context.getString(R.string.name_desc);
                this.icon = R.drawable.user_icon_white;
                this.type = 2;
                this.propertyname = "fname";
            }
            break;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and ints, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: four strings, then icon and type, then propertyname, then validated; the
        // Parcel constructor reads them back in this order.
        dest.writeString(this.title);
        dest.writeString(this.value);
        dest.writeString(this.hint);
        dest.writeString(this.description);
        dest.writeInt(this.icon);
        dest.writeInt(this.type);
        dest.writeString(this.propertyname);
        dest.writeInt(this.validated);
    }

    /**
     * Skips init(), so the resource-derived fields come back exactly as they were written, not
     * reloaded.
     */
    protected ProfileItem(Parcel in) {
        this.title = in.readString();
        this.value = in.readString();
        this.hint = in.readString();
        this.description = in.readString();
        this.icon = in.readInt();
        this.type = in.readInt();
        this.propertyname = in.readString();
        this.validated = in.readInt();
    }
}
