/*
 * Parcelable organization with an id and a name. The Parcel constructor reads the long id and then
 * the name, in exactly the order writeToParcel writes them, so both must change together.
 */
package com.zensarix.model.Org;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An organization as the login and news payloads carry it.
 */
public class Org implements Parcelable {

    public long organizationid;
    public String name;

    public Org() {
    }

    protected Org(Parcel in) {
        organizationid = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(organizationid);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds Org instances from a Parcel through this static CREATOR field.
     */
    public static final Creator<Org> CREATOR = new Creator<Org>() {
        @Override
        public Org createFromParcel(Parcel in) {
            return new Org(in);
        }

        @Override
        public Org[] newArray(int size) {
            return new Org[size];
        }
    };
}
