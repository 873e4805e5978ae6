/*
 * Holds one contact's data and builds it from JSON with parse and parseList, from a Parcel, or
 * through the constructors, so it can pass between Android components as a Parcelable. Every
 * constructor, including the Parcel one, injects prefUserInfo through NetComponent, and needsIso
 * reads it together with phonenumber. The name comes from parse or, when empty, from firstname and
 * lastname in getFullName, and splitName and getInitials then break it apart. toServiceString
 * turns a list of contacts into one comma-joined id string.
 */
package com.zensarix.model.objects.contact;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.view.custom.safewalk.SafeWalkContactInitialView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class Contact implements Parcelable {
	public String id;
	public String name;
	public String phonenumber;

	@SerializedName("contactid")
	public String zensarixId;
    @SerializedName("isocountrycode")
    public String isoCode;
	public String firstname;
	public String lastname;

	@Inject transient PrefUserInfo prefUserInfo;

	/**
	 * The transient fields are skipped by Gson and not written by writeToParcel, so an unparcelled
	 * contact starts again at PASSIVE, unselected and not a walker.
	 */
	public transient SafeWalkContactInitialView.WatcherStatus watcherStatus = SafeWalkContactInitialView.WatcherStatus.PASSIVE;

	public int type;
	public transient boolean selected;

	public transient boolean isWalker;


	/**
	 * Injects prefUserInfo through the shared NetComponent. needsIso depends on it, and every
	 * constructor runs this injection.
	 */
	public Contact() {
		NetComponent.getInstance().inject(this);
	}

	public Contact(String id, String name) {
		this();
		this.id = id;
		this.name = name;
	}

	public String toString() {
		return name;
	}

	/**
	 * Trims, then splits at the first space only, so " Ann Marie Lee " gives ["Ann", "Marie Lee"]
	 * and "Ann" gives ["Ann", ""]; a null argument throws at trim.
	 */
	public static String[] splitName(String fullName) {
		String[] result = {"",""};
		fullName = fullName.trim();
		int index = fullName.indexOf(' ');
		if(index>0) {
			result[0] = fullName.substring(0, index);
			result[1] = fullName.substring(index+1, fullName.length());
		} else {
			result[0] = fullName;
			result[1] = "";
		}
		return result;
	}

	/**
	 * Takes the first character of each half from splitName, so "Ann Lee" gives "AL", and an empty
	 * half adds nothing.
	 */
	public String getInitials() {
		String[] names = splitName(getFullName());
		StringBuilder initials = new StringBuilder();
		if (!TextUtils.isEmpty(names[0])) initials.append(names[0].charAt(0));
		if (!TextUtils.isEmpty(names[1])) initials.append(names[1].charAt(0));
		return initials.toString();
	}

	/**
	 * A null array gives an empty list, and entries that are not JSON objects are skipped instead
	 * of failing the whole list.
	 */
	public static ArrayList<Contact> parseList(JSONArray addresses) {
		ArrayList<Contact> contactList = new ArrayList<>();
		if (addresses != null) {
			for (int i = 0; i < addresses.length(); i++) {
				JSONObject object = addresses.optJSONObject(i);
				if (object != null) {
					Contact contact = new Contact();
					contact.parse(object);
					contactList.add(contact);
				}
			}
		}
		return contactList;
	}

	public int getContactType() {
		return type;
	}

	/**
	 * Needs prefUserInfo injected and phonenumber non-null, or it throws; it is true only for a
	 * non-US user whose number has no leading "+".
	 */
	public boolean needsIso() {
		return !prefUserInfo.isUS() && !phonenumber.startsWith("+");
	}

	/**
	 * A null argument leaves the contact unchanged. Missing keys fall back to "", "US" and "-1",
	 * and a missing first and last name gives the name " ". The firstname and lastname fields are
	 * not set here.
	 */
	public void parse(JSONObject options) {
		if (options != null) {
			phonenumber = options.optString("phonenumber", "");
            isoCode = options.optString("isocountrycode", "US");
			zensarixId = options.optString("contactid", "-1");
			String first = options.optString("firstname", "");
			String last = options.optString("lastname", "");
			name = String.format("%s %s", first, last);
		}
	}

	/**
	 * Joins the zensarixId values with commas, e.g. "12,34". An empty list gives "".
	 */
	public static String toServiceString(List<Contact> contacts) {
		List<String> contactsList = new ArrayList<>();
		for (Contact contact : contacts) {
			contactsList.add(contact.zensarixId);
		}
		return TextUtils.join(",", contactsList);
	}

	/**
	 * Fills name from firstname and lastname only when it is empty, and keeps the result for later
	 * calls.
	 */
	public String getFullName() {
		if (TextUtils.isEmpty(name)) {
			name = String.format("%s %s", firstname, lastname);
		}
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(phonenumber);
		dest.writeInt(type);
		dest.writeString(zensarixId);
		dest.writeString(firstname);
		dest.writeString(lastname);
        dest.writeString(isoCode);
	}

	/**
	 * This constructor does not call this(), so it repeats the injection itself; without it
	 * needsIso would fail on unparcelled contacts.
	 */
	protected Contact(Parcel in) {
		NetComponent.getInstance().inject(this);
		id = in.readString();
		name = in.readString();
		phonenumber = in.readString();
		type = in.readInt();
		zensarixId = in.readString();
		firstname = in.readString();
		lastname = in.readString();
        isoCode = in.readString();
	}

	public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
		@Override
		public Contact createFromParcel(Parcel source) {
			return new Contact(source);
		}

		@Override
		public Contact[] newArray(int size) {
			return new Contact[size];
		}
	};

}
