/*
 * Stores a phone number split into an international dial code, a national part and an ISO country
 * code. Numbers are split from raw digits by ripOutCountryCode, joined back into "+"-prefixed form
 * by toString, and sent across processes as a Parcel. When only an ISO code is known, the
 * constructor looks the dial code up in a bundled countries.json asset and falls back to "1".
 */
package com.zensarix.model.objects.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorralio.livesafesdk.common.Country;
import com.dorralio.livesafesdk.utils.Assets;

import java.lang.reflect.Type;
import java.util.List;

public class InternationalPhone implements Parcelable {
    public static final String DF_COUNTRY_CODE = "1";

    private String intlCode;
    private String phone;
    private String isoCode = "US";

    public InternationalPhone() {
        //Default empty constructor
    }

    public InternationalPhone(String intlCode, String phone) {
        this.intlCode = intlCode;
        this.phone = phone;
    }

    /**
     * The asset lookup runs only when no dial code is given and an ISO code is. Otherwise the
     * values are stored as passed.
     */
    public InternationalPhone(Context c, String intlCode, String phone, String isoCode) {
        this.intlCode = intlCode;
        this.phone = phone;
        this.isoCode = isoCode;
        if (intlCode == null && isoCode != null) {
            getPhoneCodeFromIso(c);
        }
    }

    @Override
    public String toString() {
        // Example: intlCode "1" and phone "555-123-4567" become "+15551234567"; stripSeparators
        // removes the dashes, and "+" is added only if not already present.
        String phone = PhoneNumberUtils.stripSeparators(String.format("%s%s", intlCode, this.phone));
        if (!phone.startsWith("+")) {
            phone = "+" + phone;
        }
        return phone;
    }

    public void setPhone(String phone) {
        // Keeps only digits, so "(555) 123-4567" is stored as "5551234567".
        this.phone = phone.replaceAll("\\D", "");
    }

    public String getPhoneWithoutInternationalCode() {
        return this.phone;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public String getIntlCode() {
        return intlCode;
    }

    public void setIntlCode(String intlCode) {
        this.intlCode = intlCode;
    }

    public static InternationalPhone ripOutCountryCode(String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }

        phoneNumber = phoneNumber.replaceAll("\\D", "");
        // The last ten digits are the national number and the rest is the dial code. For example,
        // "15551234567" splits into "1" and "5551234567". Ten or fewer digits get the default code
        // "1".
        if (phoneNumber.length() > 10) {
            String phone = phoneNumber.substring(phoneNumber.length() - 10, phoneNumber.length());
            String countryCode = phoneNumber.substring(0, phoneNumber.length() - 10);
            return new InternationalPhone(countryCode, phone);
        } else {
            return new InternationalPhone(DF_COUNTRY_CODE, phoneNumber);
        }
    }

    /**
     * The first country whose ISO code matches supplies the dial code. The result is stored in
     * intlCode as well as returned.
     */
    private String getPhoneCodeFromIso(Context c) {
        Gson gson = new Gson();
        String jsonString = Assets.readFile(c, "countries.json");
        Type type = new TypeToken<List<Country>>() {
        }.getType();
        List<Country> countries = gson.fromJson(jsonString, type);
        for (Country country : countries) {
            if (country.getIsoCode().equals(isoCode)) {
                intlCode = country.getPhoneCode();
                return intlCode;
            }
        }

        intlCode = DF_COUNTRY_CODE;
        return DF_COUNTRY_CODE;
    }

    public String getRemovedCountryCodeFromPhone() {
        // Example: phone "15551234567" with intlCode "1" returns "5551234567"; a phone that does
        // not start with the code comes back unchanged.
        if (phone.startsWith(intlCode)) {
            return phone.substring(intlCode.length(), phone.length());
        }
        return phone;
    }


    /**
     * Field order must match writeToParcel: phone, intlCode, isoCode.
     */
    protected InternationalPhone(Parcel in) {
        phone = in.readString();
        intlCode = in.readString();
        isoCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(intlCode);
        dest.writeString(isoCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InternationalPhone> CREATOR = new Creator<InternationalPhone>() {
        @Override
        public InternationalPhone createFromParcel(Parcel in) {
            return new InternationalPhone(in);
        }

        @Override
        public InternationalPhone[] newArray(int size) {
            return new InternationalPhone[size];
        }
    };
}
