/*
 * Extends MenuListItem into an organization info entry parsed from a JSON array, with Gson field
 * mappings and extra Parcel fields. parseList sends each array element through
 * parseOrganizationInfo, and setDisplayName also sets the inherited title, so the menu shows the
 * display name. sortList orders entries by display name, and isFastScroll decides using the order,
 * group and display types.
 */
package com.zensarix.model.objects.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.gson.annotations.SerializedName;
import com.zensarix.app.ZensaRixApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrganizationInfo extends MenuListItem {

	@SerializedName("displayname")
	public String displayName;

	@SerializedName("type")
	public int type;

	@SerializedName("displaytype")
	public int displayType;
	/**
	 * This field hides MenuListItem.value, and getValue and setValue are overridden to use it.
	 * super.writeToParcel still writes the parent's own value field, which stays separate.
	 */
	@SerializedName("value")
	public String value;
	@SerializedName("grouptype")
	public int groupType;
	@SerializedName("ordertype")
	public int orderType;
	@SerializedName("positiontype")
	private int positionType;
	@SerializedName("icon")
	public String icon;


	public OrganizationInfo() {
	}

	/**
	 * An element that is itself an array is unwrapped to its first inner array's first object, so
	 * [[{"displayname":"A"}]] yields one item "A". Any exception is logged and stops the loop, and
	 * the items parsed up to that point are returned.
	 */
	public static ArrayList<OrganizationInfo> parseList(String json) {
		ArrayList<OrganizationInfo> infoList = new ArrayList<>();

		try {
			JSONArray items = new JSONArray(json);

			for(int i = 0; i < items.length(); i++) {
				JSONObject object=null;
				if(items.get(i) instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) items.get(i);
					JSONArray innerArray = jsonArray.getJSONArray(0);
					object = innerArray.getJSONObject(0);
				} else {
					object = items.getJSONObject(i);
				}
				OrganizationInfo item = new OrganizationInfo();

				item.parseOrganizationInfo(object);
				infoList.add(item);
			}
		} catch (Exception e) {
			ZensaRixApplication.getInstance().logException(e);
		}
		return infoList;
	}


	/**
	 * Missing ints become -1. The JSON "icon" goes into imageName, not the icon field. iconId is
	 * set to -1 and the header flag to false.
	 */
	public void parseOrganizationInfo(JSONObject info) {
		this.setDisplayName(info.optString("displayname", ""));
		this.setType(info.optInt("type", -1));
		this.setDisplayType(info.optInt("displaytype", -1));
		this.setValue(info.optString("value", ""));
		this.setImageName(info.optString("icon", ""));
		this.setGroupType(info.optInt("grouptype", -1));
		this.setOrderType(info.optInt("ordertype", -1));
		this.setPositionType(info.optInt("positiontype", -1));
		this.setIsHeader(false);
		this.setIconId(-1);
	}

	/**
	 * True only when orderType and groupType are both 1 and displayType is not 1; for example 1,
	 * 1, 2 gives true and 1, 1, 1 gives false.
	 */
	public boolean isFastScroll() {
		try {
			if(getOrderType() == 1 &&
			   getGroupType() == 1 &&
			   getDisplayType() != 1) {
               return true;
			}
		}
		catch(NullPointerException ex) {}
        return false;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
		this.title = displayName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getDisplayType() {
		return displayType;
	}

	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getPositionType() {
		return positionType;
	}

	public void setPositionType(int positionType) {
		this.positionType = positionType;
	}

	/**
	 * Sorts the given list in place with case-sensitive String.compareTo on display names.
	 */
	public static void sortList(List<OrganizationInfo> orgInfoList) {
		Collections.sort(orgInfoList, new OrgInfoAlphabetComparator());
	}

	public static class OrgInfoAlphabetComparator implements Comparator<OrganizationInfo> {

		public static final String TAG = OrgInfoAlphabetComparator.class.getSimpleName();

		@Override
		public int compare(OrganizationInfo o1, OrganizationInfo o2) {
			try {
				return o1.getDisplayName().compareTo(o2.getDisplayName());
			} catch (Exception e) {
				InstrumentInjector.log_w(TAG, String.format("WARNING: Failed to compare orginfo [%s] [%s]", o1.getDisplayName(), o2.getDisplayName()));
				return 0;
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent fields go first because the Parcel constructor calls super(in) before reading
		// these, and both sides must keep the same order.
		super.writeToParcel(dest, flags);
		dest.writeString(this.displayName);
		dest.writeInt(this.type);
		dest.writeInt(this.displayType);
		dest.writeString(this.value);
		dest.writeInt(this.groupType);
		dest.writeInt(this.orderType);
		dest.writeInt(this.positionType);
		dest.writeString(this.icon);
	}

	protected OrganizationInfo(Parcel in) {
		super(in);
		this.displayName = in.readString();
		this.type = in.readInt();
		this.displayType = in.readInt();
		this.value = in.readString();
		this.groupType = in.readInt();
		this.orderType = in.readInt();
		this.positionType = in.readInt();
		this.icon = in.readString();
	}

	public static final Parcelable.Creator<OrganizationInfo> CREATOR = new Parcelable.Creator<OrganizationInfo>() {
		@Override
		public OrganizationInfo createFromParcel(Parcel source) {
			return new OrganizationInfo(source);
		}

		@Override
		public OrganizationInfo[] newArray(int size) {
			return new OrganizationInfo[size];
		}
	};
}
