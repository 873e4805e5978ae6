/*
 * Holds one country's name, ISO code, dialling code and emergency number as plain strings. Gson
 * fills the fields from JSON under the camel-case key or its lowercase alternates, and the
 * Parcelable methods copy all four fields through a Parcel in one fixed order.
 */
package com.dorralio.livesafesdk.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A country from the bundled countries.json: name, ISO code, dialling code and emergency number.
 */
public final class Country implements Parcelable {

    /**
     * Built in code rather than read from JSON, with dialling code 1 and emergency number 911.
     */
    public static final Country US = new Country("United States", "US", "1", "911");

    @SerializedName(value = "name", alternate = {"countryname"})
    private String name;

    @SerializedName(value = "isoCode", alternate = {"countrycode", "isocode"})
    private String isoCode;

    @SerializedName(value = "phoneCode", alternate = {"phonecode"})
    private String phoneCode;

    @SerializedName(value = "emergencyNumber", alternate = {"emergencynumber"})
    private String emergencyNumber;

    public Country(String name, String isoCode, String phoneCode, String emergencyNumber) {
        this.name = name;
        this.isoCode = isoCode;
        this.phoneCode = phoneCode;
        this.emergencyNumber = emergencyNumber;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; changing one order without
     * the other would swap fields, e.g. the ISO code would land in name.
     */
    protected Country(Parcel in) {
        name = in.readString();
        isoCode = in.readString();
        phoneCode = in.readString();
        emergencyNumber = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getEmergencyNumber() {
        return emergencyNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(isoCode);
        dest.writeString(phoneCode);
        dest.writeString(emergencyNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild a Country from a Parcel and to size
     * arrays of them.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
