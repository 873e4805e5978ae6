/*
 * Represents an organization geofence as a map place, built from a JSON geofence list and sent
 * between Android components as a Parcelable. parse reads each list entry field by field through
 * JSONParserUtil, skips the circle and polygon geofence types, and keeps the rest. The geofence
 * type id then picks the pin icon, and the unique id is derived from the address and center
 * coordinates rather than from the geofence id. print and toString write one summary line per
 * place to the debug log.
 */
package com.zensarix.model.place;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.gson.annotations.SerializedName;
import com.zensarix.activities.R;
import com.zensarix.model.utils.JSONParserUtil;
import com.zensarix.retrofit.constant.Value;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class OrganizationPlace extends Place implements Parcelable {

    private static final String TAG = OrganizationPlace.class.getSimpleName();

    /**
     * These Gson key names match the keys parse reads by hand; parse itself does not go through
     * Gson.
     */
    @SerializedName("geofencename")
    String geoFenceName;
    @SerializedName("centerlon")
    double centerLon;
    @SerializedName("address")
    String address;
    @SerializedName("centerlat")
    double centerLat;
    @SerializedName("geofenceid")
    int geoFenceId;
    @SerializedName("description")
    String description;
    @SerializedName("geofencetypeid")
    int geoFenceTypeId;
    /**
     * Written by setOrgPlaceId and carried through the parcel, but getOrgPlaceId builds its result
     * from address and center and never reads this field.
     */
    private String orgPlaceId;
    /**
     * Null until setPlaceLayerId is called; parse does not set it.
     */
    String layerId;

    public OrganizationPlace() {
        super();
    }

    /**
     * Geo Fence Name.
     *
     * @return The geoFenceName
     */
    public String getGeoFenceName() {
        return geoFenceName;
    }

    /**
     * Geo Fence Name.
     *
     * @param geoFenceName The geofencename
     */
    public void setGeoFenceName(String geoFenceName) {
        this.geoFenceName = geoFenceName;
    }

    /**
     * Longitude.
     *
     * @return The centerLon
     */
    public double getCenterLon() {
        return centerLon;
    }

    /**
     * Longitude.
     *
     * @param centerLon The centerlon
     */
    public void setCenterLon(double centerLon) {
        this.centerLon = centerLon;
    }

    /**
     * Location.
     *
     * @return The address
     */
    public String getLocation() {
        return address;
    }

    /**
     * Location.
     *
     * @param address The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Latitude.
     *
     * @return The centerLat
     */
    public double getCenterLat() {
        return centerLat;
    }

    /**
     * Latitude.
     *
     * @param centerLat The centerlat
     */
    public void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    /**
     * Geo Fence ID.
     *
     * @return The geoFenceId
     */
    public int getGeoFenceId() {
        return geoFenceId;
    }

    /**
     * Geo Fence ID.
     *
     * @param geoFenceId The geoFenceId
     */
    public void setGeoFenceId(int geoFenceId) {
        this.geoFenceId = geoFenceId;
    }

    /**
     * Description.
     *
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Description.
     *
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Geo Fence Type ID.
     *
     * @return The geofencetypeid
     */
    public int getGeoFenceTypeId() {
        return geoFenceTypeId;
    }

    /**
     * Geo Fence Type ID.
     *
     * @param geoFenceTypeId The geofencetypeid
     */
    public void setGeoFenceTypeId(int geoFenceTypeId) {
        this.geoFenceTypeId = geoFenceTypeId;
    }

    /**
     * Same value as getCenterLat and getPlaceLatitude; getLongitude likewise mirrors the longitude
     * getters.
     */
    public double getLatitude() {
        return centerLat;
    }

    public double getLongitude() {
        return centerLon;
    }

    @Override
    public String getPinTitle() {
        return geoFenceName;
    }

    @Override
    public int getPinDrawable() {
        // Maps type ids to icons by exact match: 3 to the blue light icon, 4 to the gas station
        // icon, 5 to mapplace47 and 6 to the other icon. Any other id, such as 2, keeps the
        // organization point default. Integer.parseInt on these literals just yields the numbers
        // 3, 5, 4 and 6.
        int icon = R.drawable.annotation_place_type_org_point;
        if (geoFenceTypeId == Integer.parseInt("3")) {
            icon = R.drawable.annotation_place_type_blue_light;
        } else if (geoFenceTypeId == Integer.parseInt("5")) {
            icon = R.drawable.mapplace47;
        } else if (geoFenceTypeId == Integer.parseInt("4")) {
            icon = R.drawable.annotation_place_type_gas_station;
        } else if (geoFenceTypeId == Integer.parseInt("6")) {
            icon = R.drawable.map_other_icon;
        }
        return icon;
    }


    @Override
    public String getPinDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Produces one line such as "OrganizationPlace: , geoFenceName=[Gym], centerLat=[40.5],
        // ..., geoFenceTypeId=[3], coordinates=[], type"; the coordinates bracket is always empty
        // and the line ends with ", type" and no value.
        StringBuilder sb = new StringBuilder();
        sb.append(TAG + ": ");
        sb.append(", geoFenceName=[").append(geoFenceName);
        sb.append("], centerLat=[").append(centerLat);
        sb.append("], centerLon=[").append(centerLon);
        sb.append("], address=[").append(address);
        sb.append("], geoFenceId=[").append(geoFenceId);
        sb.append("], description=[").append(description);
        sb.append("], geoFenceTypeId=[").append(geoFenceTypeId);
        sb.append("], coordinates=[").append("]");
        sb.append(", type");
        return sb.toString();
    }

    public void print() {
        // Writes toString to the debug log under TAG.
        InstrumentInjector.log_d(TAG, this.toString());
    }

    /**
     * A null list logs a notice and returns; an empty list logs nothing; a null element throws
     * NullPointerException at op.print().
     */
    public static void print(List<OrganizationPlace> orgPlaces) {
        if (orgPlaces == null) {
            InstrumentInjector.log_d(TAG, "The org places list is empty - nothing to print");
            return;
        }

        for (OrganizationPlace op : orgPlaces) {
            op.print();
        }
    }

    /**
     * Accepts any object and returns an empty list unless it is a JSONArray, so a JSONObject or a
     * JSON string yields no places. The result is never null: errors are logged and the places
     * gathered so far are returned.
     */
    public static ArrayList<OrganizationPlace> parse(Object geofenceListJson) {

        ArrayList<OrganizationPlace> orgPlaces = new ArrayList<>();
        try {
            if ((geofenceListJson == null) || !(geofenceListJson instanceof JSONArray)) {
                return orgPlaces;
            }

            JSONArray geofenceList = (JSONArray) geofenceListJson;
            // The try wraps the whole loop, not each entry, so one entry that is not a JSON object
            // stops parsing: with five entries and a bad third one, only the first two can be in
            // the result.
            try {
                for (int i = 0; i < geofenceList.length(); i++) {
                    OrganizationPlace organizationPlace = new OrganizationPlace();
                    JSONObject o = geofenceList.getJSONObject(i);

                    organizationPlace.setGeoFenceName(JSONParserUtil.getStringValue(o, "geofencename"));
                    organizationPlace.setCenterLon(JSONParserUtil.getDoubleValue(o, "centerlon"));
                    organizationPlace.setAddress(JSONParserUtil.getStringValue(o, "address"));
                    organizationPlace.setCenterLat(JSONParserUtil.getDoubleValue(o, "centerlat"));
                    organizationPlace.setGeoFenceId(JSONParserUtil.getIntValue(o, "geofenceid"));
                    organizationPlace.setDescription(JSONParserUtil.getStringValue(o, "description"));
                    organizationPlace.setGeoFenceTypeId(JSONParserUtil.getIntValue(o, "geofencetypeid"));

                    // Geofences of type 0 and 1 are left out of the list
                    if (organizationPlace.getGeoFenceTypeId() != Value.GEOFENCE_TYPE_CIRCLE && organizationPlace.getGeoFenceTypeId() != Value.GEOFENCE_TYPE_POLYGON) {
                        orgPlaces.add(organizationPlace);
                    }
                }
            } catch (JSONException e) {
                Timber.e(e, "ERROR: An error occurred while creating new OrganizationPlace");
            }
        } catch (Exception ex) {
            // Reached for exceptions other than JSONException; the list keeps what was added
            // before the failure.
            Timber.e(ex, "ERROR: An error occurred while creating list of OrganizationPlace objects");
        }
        return orgPlaces;
    }

    public String getOrgPlaceId() {
        // Example: address "1 Elm St", latitude 40.5, longitude -73.25 give "1 Elm
        // St_40.500000_-73.250000"; a null address prints as null. %f uses six decimals and the
        // default locale, and two places with the same address and center get the same id.
        return String.format("%s_%f_%f", address, getCenterLat(), getCenterLon());
    }

    public void setOrgPlaceId(String orgPlaceId) {
        this.orgPlaceId = orgPlaceId;
    }

    @Override
    public String getUniqueId() {
        return getOrgPlaceId();
    }

    @Override
    public String getPlaceLocation() {
        return address;
    }

    @Override
    public double getPlaceLatitude() {
        return centerLat;
    }

    @Override
    public double getPlaceLongitude() {
        return centerLon;
    }

    @Override
    public String getPlaceLayerId() {
        return layerId;
    }

    @Override
    public long getPlaceDate() {
        // Returns the current time on every call rather than a stored date.
        return System.currentTimeMillis();
    }

    @Override
    public void setPlaceLayerId(String layerId) {
        this.layerId = layerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.geoFenceName);
        dest.writeDouble(this.centerLon);
        dest.writeString(this.address);
        dest.writeDouble(this.centerLat);
        dest.writeInt(this.geoFenceId);
        dest.writeString(this.description);
        dest.writeInt(this.geoFenceTypeId);
        dest.writeString(this.orgPlaceId);
        dest.writeString(this.layerId);
    }

    protected OrganizationPlace(Parcel in) {
        this.geoFenceName = in.readString();
        this.centerLon = in.readDouble();
        this.address = in.readString();
        this.centerLat = in.readDouble();
        this.geoFenceId = in.readInt();
        this.description = in.readString();
        this.geoFenceTypeId = in.readInt();
        this.orgPlaceId = in.readString();
        this.layerId = in.readString();
    }

    public static final Parcelable.Creator<OrganizationPlace> CREATOR = new Parcelable.Creator<OrganizationPlace>() {
        @Override
        public OrganizationPlace createFromParcel(Parcel source) {return new OrganizationPlace(source);}
        @Override
        public OrganizationPlace[] newArray(int size) {return new OrganizationPlace[size];}
    };

    @Override
    public Bitmap getPinBitmap() {
        return null;
    }
}
