/*
 * Describes one menu entry and builds it from JSON, where title and icon are resource names that
 * the Context turns into a string and a drawable id. Helpers use Gson to read a package name from
 * a value JSON, then build an Intent that launches that app or views a URL when the app has no
 * launch intent. Items are Parcelable, and the MENU_ID constants give fixed ids to specific
 * entries.
 */
package com.zensarix.model.objects.organization;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zensarix.activities.R;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.app.Value;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuListItem implements Parcelable {

	public static final int MENU_ID_HISTORY = 1;
	public static final int MENU_ID_PROFILE = 10;
	public static final int MENU_ID_ORG_INFO = 6;
	public static final int MENU_ID_UPDATE_ORG = 9;
	public static final int MENU_ID_SETTINGS = 15;
	public static final int MENU_ID_CONTACT_ZENSARIX = 16;
	public static final int MENU_ID_ABOUT = 17;
	public static final int MENU_ID_TERMS = 18;
	public static final int MENU_LS_NOTIFICATIONS = 19;
	public static final int MENU_LS_HIGH_CONTRAST = 20;
	public static final int MENU_ID_CONNECT = 21;

	protected String title;
	int iconId;
	String analyticsEventName;
	boolean isHeader;
	protected int position;
	protected String imageName;
	int fragid;
	protected String value;

	public String getTitle() {
		return title;
	}

	public int getIconId() {
		return iconId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public boolean isHeader() {
		return isHeader;
	}

	void setIsHeader(boolean isHeader) {
		this.isHeader = isHeader;
	}

	public String getAnalyticsEventName() {
		return analyticsEventName;
	}

	private void setAnalyticsEventName(String analyticsEventName) {
		this.analyticsEventName = analyticsEventName;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public int getFragid() {
		return fragid;
	}

	public void setFragid(int fragid) {
		this.fragid = fragid;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Returns null for null or empty json. Invalid JSON is logged, and an item with every field
	 * unset is returned. A missing "title" key looks up a string resource named "Title".
	 */
	public static MenuListItem parse(String json, Context context, String organizationName) {
		MenuListItem info = new MenuListItem();

		if (json != null && json.length() > 0) {
			try {
				JSONObject object = new JSONObject(json);

				int resourceId = context.getResources().getIdentifier(object.optString("title", "Title"), "string", context.getPackageName());
				// If the name matches no string resource, getIdentifier gives 0 and getString
				// throws Resources.NotFoundException, which this method does not catch.
				String title =  context.getResources().getString(resourceId);
				// insert the organization name into the org info title
                if (title.equals(ZensaRixApplication.getInstance().getResources().getString(R.string.org_info))) {
                    title = String.format(title, organizationName);
                }

				// An unknown or empty drawable name gives 0 as the icon id.
				int icon = context.getResources().getIdentifier(object.optString("icon", ""), "drawable", context.getPackageName());

				info.setPosition(object.optInt("position", 0));
				info.setAnalyticsEventName(object.optString("analyticsEventName", "unknownMenuItem"));
				info.setTitle(title);
				info.setIconId(icon);
				info.setImageName(object.optString("imagename", ""));
				info.setIsHeader(object.optBoolean("isheader", false));
				info.setFragid(object.optInt("fragid", 0));
				info.setValue(object.optString("value", ""));

			} catch (JSONException e) {
				// Only the JSONObject constructor throws JSONException here, so no setter has run
				// yet when this is reached.
				ZensaRixApplication.getInstance().logException(e);
			}
			return info;
		} else {
			return null;
		}
	}

	/**
	 * Deserializes value into a Value and returns the "package" entry of its android map; the cast
	 * throws ClassCastException if that entry is not a String.
	 */
	public static String parsePackageName(String value) {
		Gson gson = new Gson();
		Value v = gson.fromJson(value, Value.class);
		return (String) v.getAndroid().get("package");
	}

	public static Intent createAppLaunchIntent(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		Intent launchIntent = pm.getLaunchIntentForPackage(packageName);

		//if the app cannot be launched, open its launch URL instead
		if (launchIntent == null) {
			launchIntent = new Intent(android.content.Intent.ACTION_VIEW);
			String url = String.format(context.getString(R.string.launch_app_url), packageName);
			launchIntent.setData(Uri.parse(url));
		}
		// This flag is needed so the intent can be started from a non-Activity context such as the
		// application context.
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		return launchIntent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeInt(this.iconId);
		dest.writeString(this.analyticsEventName);
		dest.writeByte(this.isHeader ? (byte) 1 : (byte) 0);
		dest.writeInt(this.position);
		dest.writeString(this.imageName);
		dest.writeInt(this.fragid);
		dest.writeString(this.value);
	}

	public MenuListItem() {
	}

	protected MenuListItem(Parcel in) {
		this.title = in.readString();
		this.iconId = in.readInt();
		this.analyticsEventName = in.readString();
		// Any non-zero byte reads back as true.
		this.isHeader = in.readByte() != 0;
		this.position = in.readInt();
		this.imageName = in.readString();
		this.fragid = in.readInt();
		this.value = in.readString();
	}

	public static final Parcelable.Creator<MenuListItem> CREATOR = new Parcelable.Creator<MenuListItem>() {
		@Override
		public MenuListItem createFromParcel(Parcel source) {
			return new MenuListItem(source);
		}

		@Override
		public MenuListItem[] newArray(int size) {
			return new MenuListItem[size];
		}
	};
}
