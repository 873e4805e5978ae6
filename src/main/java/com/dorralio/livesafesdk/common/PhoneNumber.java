/*
 * Holds a phone number with its ISO country code and dialling code, all fixed at construction, and
 * copies the three strings through a Parcel in one order.
 */
package com.dorralio.livesafesdk.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone number with its country, sent when a phone is added to the user. Parcelable so it can
 * travel to the verification screen.
 */
public final class PhoneNumber implements Parcelable {

    private final String isoCode;
    private final String countryCode;
    private final String phoneNumber;

    public PhoneNumber(String isoCode, String countryCode, String phoneNumber) {
        this.isoCode = isoCode;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Must read the strings in the order writeToParcel writes them: isoCode, countryCode,
     * phoneNumber.
     */
    protected PhoneNumber(Parcel in) {
        isoCode = in.readString();
        countryCode = in.readString();
        phoneNumber = in.readString();
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isoCode);
        dest.writeString(countryCode);
        dest.writeString(phoneNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to recreate instances received through a Parcel.
     */
    public static final Creator<PhoneNumber> CREATOR = new Creator<PhoneNumber>() {
        @Override
        public PhoneNumber createFromParcel(Parcel in) {
            return new PhoneNumber(in);
        }

        @Override
        public PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    };

    /**
     * Joins dialling code and number with no separator or plus sign, e.g. "1" and "5551234" give
     * "15551234"; a null part prints as "null".
     */
    @Override
    public String toString() {
        return countryCode + phoneNumber;
    }
}
