/*
 * Holds the login result that Gson fills from the JSON keys org, user and nearestorg, and lets it
 * pass between Android components as a Parcelable. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them. The inherited server status fields are not written, so a
 * copy built through CREATOR has them at their defaults.
 */
package com.zensarix.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.Org.Org;
import com.zensarix.model.user.User;

import java.util.List;

public class LoginPayload extends ZensaRixServiceResponse implements Parcelable
{

    @SerializedName("org")
    public List<Org> orgList;

    @SerializedName("user")
    public List<User> userList;

    @SerializedName("nearestorg")
    public List<Org> nearestOrg;

    public int isnew;

    //Determine the type of login
    public boolean isSafeWalkLogin = false;
    public boolean isFacebookLogin = false;

    public LoginPayload()
    {
    }

    protected LoginPayload(Parcel in)
    {
        // The reading order must stay aligned with writeToParcel: users, orgs, nearest orgs,
        // isnew, then both flags.
        userList = in.createTypedArrayList(User.CREATOR);
        orgList = in.createTypedArrayList(Org.CREATOR);
        nearestOrg = in.createTypedArrayList(Org.CREATOR);
        isnew = in.readInt();
        isSafeWalkLogin = in.readByte() != 0;
        isFacebookLogin = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(userList);
        dest.writeTypedList(orgList);
        dest.writeTypedList(nearestOrg);
        dest.writeInt(isnew);
        // Each flag takes one byte, 1 for true, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isSafeWalkLogin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFacebookLogin ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<LoginPayload> CREATOR = new Creator<LoginPayload>()
    {
        @Override
        public LoginPayload createFromParcel(Parcel source)
        {
            return new LoginPayload(source);
        }

        @Override
        public LoginPayload[] newArray(int size)
        {
            return new LoginPayload[size];
        }
    };
}
