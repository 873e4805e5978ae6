/*
 * Turns a place-search JSON response into map pins for police stations, fire stations, hospitals
 * and gas stations, and carries those places between Android components as a Parcelable. parse
 * walks each entry of "results" and reads its coordinates, name, vicinity and types. It maps the
 * type strings onto the int constants and derives an id from the coordinates. getPinDrawable later
 * turns that int back into a pin icon. writeToParcel and the Parcel constructor must keep the same
 * field order, because the parcel is read back by position.
 */
package com.zensarix.model.place;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.gms.maps.model.LatLng;
import com.zensarix.activities.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Name and address serve as the pin's title and description. The layer id is set only through
 * setPlaceLayerId, never by parse.
 */
public class SafetyPlace extends Place implements Parcelable {

	/**
	 * Used both as the log tag and as the prefix of every safety id that parse builds.
	 */
	public static final String TAG = "com.zensarix.model.place.SafetyPlace";
	
	public String name;
	public String address;
	/**
	 * Holds one of the four constants below, or -1 when parse found none of the known type
	 * strings.
	 */
	public int type;
	public double latitude;
	public double longitude;
	public String safetyId;

	public String layerId;

	// NOTE: Each safety place type will be assigned a drawable that represents the type of place
	public static final int POLICE_STATION_TYPE = 0;
	public static final int HOSPITAL_TYPE = 1;
	public static final int FIRE_STATION_TYPE = 2;
	public static final int GAS_STATION_TYPE = 3;

	public SafetyPlace() {
	}

	@Override
	public String getPinTitle() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getLocation() {
		return address;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public double getLatitude() {
		return latitude;
	}
	
	public double getLongitude() {
		return longitude;
	}
	
	public LatLng getLatLng() {
		return new LatLng(this.latitude, this.longitude);
	}

	
	public int getPinDrawable() {
        // Any value outside 0..3, including the -1 that parse can produce, falls to the generic
        // "other" icon.
        switch (type) {
            case SafetyPlace.HOSPITAL_TYPE:
                return R.drawable.annotation_place_type_hospital_urgent_care;
            case SafetyPlace.GAS_STATION_TYPE:
                return R.drawable.annotation_place_type_gas_station;
            case SafetyPlace.FIRE_STATION_TYPE:
                return R.drawable.annotation_place_type_fire_station;
            case SafetyPlace.POLICE_STATION_TYPE:
                return R.drawable.annotation_place_type_police_station;
            default:
                return R.drawable.annotation_place_type_other;
        }
	}
	
	@Override
	public Bitmap getPinBitmap() {
		// No bitmap is supplied; the pin image is available only as the resource id from
		// getPinDrawable.
		return null;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SafetyPlace: ");
		sb.append(", name=[");
		sb.append(this.name);
		sb.append("], address=[");
		sb.append(this.address);
		sb.append("], type=[");
		sb.append(this.type);
		sb.append("]");
		return sb.toString();
	}
	
	public void print() {
		InstrumentInjector.log_d(TAG, this.toString());
	}

	public static void print(List<SafetyPlace> list) {
		// A null list only logs a message; an empty list logs nothing because the loop has no
		// elements to visit.
		if (list == null) {
			InstrumentInjector.log_d(TAG, "The safety places list is empty - nothing to print");
			return;
		}
		for (SafetyPlace sp : list) {
			sp.print();
		}
	}

	/**
	 * Never returns null. A null or non-JSONObject input gives an empty list. A result with a
	 * missing key is skipped, and the other places are kept.
	 */
	public static List<SafetyPlace> parse(Object jsonResponse) {
		// Create list of safety places from response
		List<SafetyPlace> safetyPlaceList = new ArrayList<SafetyPlace>();
		// instanceof is already false for null, so both null and non-JSONObject input take the
		// warning branch and return the empty list.
		if ((jsonResponse != null) && (jsonResponse instanceof JSONObject)) {
			JSONObject response = (JSONObject) jsonResponse;
			try {
				// A missing "results" array throws here and is caught by the outer handler, which
				// returns the list still empty.
				JSONArray results = response.getJSONArray("results");
				for (int i=0; i<results.length(); i++) {
					// This inner try drops only the bad entry, and the loop continues with the
					// next index.
					try {
					JSONObject result = results.getJSONObject(i);
					
					// Essential parameters...
					JSONObject loc = result.getJSONObject("geometry").getJSONObject("location");
					double lat = loc.getDouble("lat");
					double lng = loc.getDouble("lng");
					String name = result.getString("name");
					String address = result.getString("vicinity");
					JSONArray types = result.getJSONArray("types");
					int type = -1;
					// Every type string is checked, so the last known one wins:
					// ["hospital","police"] gives POLICE_STATION_TYPE (0), while ["store"] leaves
					// the type at -1.
					for (int j = 0; j<types.length(); j++) {
						String typeStr = types.getString(j);
						if (typeStr.equals("police")) {
							type = POLICE_STATION_TYPE;
						} else if (typeStr.equals("fire_station")) {
							type = FIRE_STATION_TYPE;
						} else if (typeStr.equals("hospital")) {
							type = HOSPITAL_TYPE;
						} else if (typeStr.equals("gas_station")) {
							type = GAS_STATION_TYPE;
						}
					}
					
					// Create safety place
					SafetyPlace safetyPlace = new SafetyPlace();
					safetyPlace.setName(name);
					safetyPlace.setAddress(address);
					safetyPlace.latitude = lat;
					safetyPlace.longitude = lng;
					safetyPlace.setType(type);
					// %f prints six decimals in the default locale, so lat 40.5 and lng -73.25
					// give TAG followed by "_40.500000_-73.250000". Two results at the same
					// coordinates get the same id.
					String safetyId = String.format("%s_%f_%f", TAG, lat, lng);
					safetyPlace.setSafetyId(safetyId);
					
					// Add safety place to list
					safetyPlaceList.add(safetyPlace);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		} else {
			InstrumentInjector.log_w(TAG, "WARNING: The json object is not of the expected JSONObject type.  Cannot create list of safety places.");
		}
		
		// Return the list of safety places
		return safetyPlaceList;
	}

	public String getSafetyId() {
		return safetyId;
	}

	public void setSafetyId(String safetyId) {
		this.safetyId = safetyId;
	}

	@Override
	public String getPinDescription() {
		return this.address;
	}

	@Override
	public String getUniqueId() {
		return this.safetyId;
	}

	@Override
	public String getPlaceLocation() {
		return this.address;
	}

	@Override
	public double getPlaceLatitude() {
		return this.latitude;
	}

	@Override
	public double getPlaceLongitude() {
		return this.longitude;
	}

	@Override
	public String getPlaceLayerId() {
		return this.layerId;
	}

	@Override
	public long getPlaceDate() {
		// The date is not stored: each call returns the current clock time in milliseconds, so two
		// calls on the same place give different values.
		return System.currentTimeMillis();
	}

	@Override
	public void setPlaceLayerId(String placeLayerId) {
		this.layerId = placeLayerId;
	}

	/**
	 * Android needs this CREATOR to rebuild parcelled SafetyPlace objects. It delegates to the
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator<SafetyPlace> CREATOR = new Parcelable.Creator<SafetyPlace>() {
		public SafetyPlace createFromParcel(Parcel in) {
			return new SafetyPlace(in);
		}

		public SafetyPlace[] newArray(int size) {
			return new SafetyPlace[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the reads in the Parcel constructor field by field. The
		// marker is not written, so an unparcelled place has no marker.
		dest.writeString(this.name);
		dest.writeString(this.address);
		dest.writeInt(this.type);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
		dest.writeString(this.safetyId);
		dest.writeString(this.layerId);
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them.
	 */
	protected SafetyPlace(Parcel in) {
		this.name = in.readString();
		this.address = in.readString();
		this.type = in.readInt();
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
		this.safetyId = in.readString();
		this.layerId = in.readString();
	}
}
