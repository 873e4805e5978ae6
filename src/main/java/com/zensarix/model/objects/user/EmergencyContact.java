/*
 * Holds an emergency contact and moves it through Android Parcels and server JSON. parse fills the
 * fields from one JSON object. parseList and parseListtoString reuse parse to build either a
 * contact list or a phone-to-id map. Identity rests only on contactId, so equal ids mean equal
 * contacts in collections. The Parcel constructor and writeToParcel must read and write the same
 * fields in the same order.
 */
package com.zensarix.model.objects.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.zensarix.model.webservice.DashboardApis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmergencyContact implements Parcelable, DashboardApis {

    public enum WatcherState {
        STATUS_WATCHER_ACCEPTED,
        STATUS_WATCHER_PENDIND,
        STATUS_WATCHER_REJECTED,
        STATUS_WATCHER_EXITED,
        STATUS_WATCHER_NONE
    }

    private String contactId;
    private String fName;
    private String lName;
    private String phoneNumber;
    private String email;
    /**
     * Integer flag with no default set here, so it is 0 unless assigned.
     */
    private int selected;
    private int contactType = 0;
    private String isoCode;

    public boolean isZensaRix = false;

    /**
     * Left null by the JSON parse path; writeSerializable and readSerializable carry whatever
     * value it has, null included.
     */
    public WatcherState state;

    public EmergencyContact() {
        //empty default constructor
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field means
     * changing both methods, or later values are read from the wrong slots.
     */
    public EmergencyContact(Parcel in) {
        contactId = in.readString();
        fName = in.readString();
        lName = in.readString();
        phoneNumber = in.readString();
        selected = in.readInt();
        isoCode = in.readString();
        state = (WatcherState) in.readSerializable();
        email = in.readString();
        contactType = in.readInt();
        // The boolean travels as a byte: 1 for true, 0 for false.
        isZensaRix = in.readByte() != 0;
    }

    public static Creator<EmergencyContact> CREATOR = new Creator<EmergencyContact>() {
        @Override
        public EmergencyContact createFromParcel(Parcel source) {
            return new EmergencyContact(source);
        }

        @Override
        public EmergencyContact[] newArray(int size) {
            return new EmergencyContact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactId);
        dest.writeString(fName);
        dest.writeString(lName);
        dest.writeString(phoneNumber);
        dest.writeInt(selected);
        dest.writeString(isoCode);
        dest.writeSerializable(state);
        dest.writeString(email);
        dest.writeInt(contactType);
        dest.writeByte((byte) (isZensaRix ? 1 : 0));
    }

    /**
     * Names, phone and email are ignored, and obj is cast directly, so callers must pass an
     * EmergencyContact. Contacts parsed without a contactid all default to "-1" and so compare
     * equal to each other.
     */
    @Override
    public boolean equals(Object obj) {
        boolean contactChecker = false;
        EmergencyContact contact = (EmergencyContact) obj;
        if (Objects.equals(this.contactId, contact.contactId)) {
            contactChecker = true;
        }
        return contactChecker;
    }

    /**
     * Built from the same single field as equals, so hash-based collections group contacts by id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(contactId);
    }


    /* parses JSONArray into a list of contacts */
    public static ArrayList<EmergencyContact> parseList(JSONArray contactList) {
        // A JSONException partway through stops the loop, and the contacts parsed so far are still
        // returned.
        ArrayList<EmergencyContact> arrCon = new ArrayList<>();
        if (contactList != null) {
            try {
                if (contactList.length() > 0) {
                    for (int i = 0; i < contactList.length(); i++) {
                        JSONObject contactObject = contactList.getJSONObject(i);
                        if (contactObject != null) {
                            EmergencyContact contact = new EmergencyContact();
                            contact.parse(contactObject);
                            arrCon.add(contact);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrCon;
    }

    /* parses JSONArray into a map of phone number to contact id */
    public static HashMap<String, String> parseListtoString(JSONArray contactList) {
        HashMap<String, String> arrCon = new HashMap<>();
        if (contactList != null) {
            try {
                for (int i = 0; i < contactList.length(); i++) {
                    JSONObject contactObject = contactList.getJSONObject(i);
                    if (contactObject != null) {
                        EmergencyContact contact = new EmergencyContact();
                        contact.parse(contactObject);
                        // If two entries share a phone number, the later entry's contact id
                        // replaces the earlier one.
                        arrCon.put(contact.getPhoneNumber(), contact.getContactId());

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrCon;
    }

    /**
     * Missing keys fall back to defaults: "" for text fields, "US" for the ISO code and "-1" for
     * the id. A null object leaves the contact unchanged.
     */
    public void parse(JSONObject contactObject) {
        if (contactObject != null) {

            this.setPhoneNumber(contactObject.optString("phonenumber", ""));
            this.setIsoCode(contactObject.optString("isocountrycode", "US"));
            this.setContactId(contactObject.optString("contactid", "-1"));
            this.setfName(contactObject.optString("firstname", ""));
            this.setlName(contactObject.optString("lastname", ""));
            this.setEmail(contactObject.optString("emailaddress", ""));
        }
    }


    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }


}
