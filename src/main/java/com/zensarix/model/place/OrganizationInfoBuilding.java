/*
 * Turns organization-info JSON entries into building pins for the safety map and also acts as a
 * Place implementation with Parcelable support. In parseList each array element goes through
 * OrganizationInfo, whose value string holds a nested JSON array, and the first object of that
 * array fills address, description and coordinates via parse. The organization id given to
 * parseList decides where the pin image is looked up, both in getPinBitmap and in the file URI
 * built by toPlace. parseList returns converted com.dorralio.safetymap.Place objects rather than
 * the buildings themselves.
 */
package com.zensarix.model.place;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.activities.R;
import com.zensarix.model.objects.organization.OrganizationInfo;
import com.zensarix.model.utils.JSONParserUtil;
import com.zensarix.model.webservice.aws.OrganizationBrandingModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class OrganizationInfoBuilding extends Place implements Parcelable {

    public static final String TAG = OrganizationInfoBuilding.class.getSimpleName();

    public String orgInfoAddress1;
    public String orgInfoAddress2;
    public String orgInfoCity;
    public String orgInfoDescription;
    public double orgInfoLon;
    public double orgInfoLat;
    public String orgInfoState;
    public String orgInfoZip;
    /**
     * Set twice on the parseList path: parse stores an address-and-coordinates id, then parseList
     * overwrites it with one prefixed by TAG and the organization id. getUniqueId returns
     * whichever is current.
     */
    public String buildingId;
    public long organiztaionId;
    /**
     * Null until setPlaceLayerId is called; parsing never sets it.
     */
    public String layerId;

    public String displayName;
    public String imageName;

    public OrganizationInfoBuilding(String displayName, String imageName) {
        this.displayName = displayName;
        this.imageName = imageName;
    }

    /**
     * A null or empty array yields an empty list, but a JSONException or ClassCastException on any
     * element makes the whole call return null and discards buildings already built, so callers
     * must handle both. For example, an element whose value string is "[]" fails at
     * getJSONObject(0) and nulls the entire result.
     */
    public static List<com.dorralio.safetymap.Place> parseList(JSONArray jsonArray, long organizationId) {
        List<com.dorralio.safetymap.Place> buildings = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() <= 0) {
            return buildings;
        }

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = jsonArray.getJSONObject(i);

                OrganizationInfo info = new OrganizationInfo();
                info.parseOrganizationInfo(o);

                OrganizationInfoBuilding building = new OrganizationInfoBuilding(info.getDisplayName(), info.getImageName());
                // Only the first object of the nested array is used; further objects are ignored.
                building.parse(new JSONArray(info.getValue()).getJSONObject(0), organizationId);

                // Example: organization 12 at latitude 40.5 and longitude -73.25 gives
                // "OrganizationInfoBuilding_12_40.500000_-73.250000". %f prints six decimals in
                // the default locale, so the separator may be a comma, and buildings of one
                // organization at the same coordinates share an id.
                building.setBuildingId(String.format("%s_%d_%f_%f", TAG, organizationId, building.getOrgInfoLat(), building.getOrgInfoLon()));
                buildings.add(building.toPlace());
            }

        } catch (JSONException | ClassCastException e) {
            Timber.e(e, "error parsing event list");
            return null;
        }

        return buildings;
    }

    /**
     * A null object returns early and leaves every field unchanged. Coordinates and the first
     * address line are set before the id because the id reads them; "100 Main St" at 40.5, -73.25
     * gives "100 Main St_40.500000_-73.250000", and a null address gives a "null_" prefix. The
     * organization id stored last is what getPinBitmap and toPlace use to locate the image.
     */
    public void parse(JSONObject json, long organizationId) {
        if (json == null) {
            return;
        }

        setOrgInfoAddress1(JSONParserUtil.getStringValue(json, "orginfoaddress1"));
        setOrgInfoAddress2(JSONParserUtil.getStringValue(json, "orginfoaddress2"));
        setOrgInfoCity(JSONParserUtil.getStringValue(json, "orginfocity"));
        setOrgInfoDescription(JSONParserUtil.getStringValue(json, "orginfodescription"));
        setOrgInfoLat(JSONParserUtil.getDoubleValue(json, "orginfolat"));
        setOrgInfoLon(JSONParserUtil.getDoubleValue(json, "orginfolon"));
        setOrgInfoState(JSONParserUtil.getStringValue(json, "orginfostate"));
        setOrgInfoZip(JSONParserUtil.getStringValue(json, "orginfozip"));
        setBuildingId(String.format("%s_%f_%f", getOrgInfoAddress1(), getOrgInfoLat(), getOrgInfoLon()));
        setOrganiztaionId(organizationId);
    }

    public long getOrganiztaionId() {
        return organiztaionId;
    }

    public void setOrganiztaionId(long organiztaionId) {
        this.organiztaionId = organiztaionId;
    }

    public String getOrgInfoAddress1() {
        return orgInfoAddress1;
    }

    public void setOrgInfoAddress1(String orgInfoAddress1) {
        this.orgInfoAddress1 = orgInfoAddress1;
    }

    public String getOrgInfoAddress2() {
        return orgInfoAddress2;
    }

    public void setOrgInfoAddress2(String orgInfoAddress2) {
        this.orgInfoAddress2 = orgInfoAddress2;
    }

    public String getOrgInfoCity() {
        return orgInfoCity;
    }

    public void setOrgInfoCity(String orgInfoCity) {
        this.orgInfoCity = orgInfoCity;
    }

    public String getOrgInfoDescription() {
        return orgInfoDescription;
    }

    public void setOrgInfoDescription(String orgInfoDescription) {
        this.orgInfoDescription = orgInfoDescription;
    }

    public double getOrgInfoLon() {
        return orgInfoLon;
    }

    public void setOrgInfoLon(double orgInfoLon) {
        this.orgInfoLon = orgInfoLon;
    }

    public double getOrgInfoLat() {
        return orgInfoLat;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setOrgInfoLat(double orgInfoLat) {
        this.orgInfoLat = orgInfoLat;
    }

    public String getOrgInfoState() {
        return orgInfoState;
    }

    public void setOrgInfoState(String orgInfoState) {
        this.orgInfoState = orgInfoState;
    }

    public String getOrgInfoZip() {
        return orgInfoZip;
    }

    public void setOrgInfoZip(String orgInfoZip) {
        this.orgInfoZip = orgInfoZip;
    }

    @Override
    public int getPinDrawable() {
        return R.drawable.map_marker;
    }

    @Override
    public String getPinTitle() {
        return displayName;
    }

    @Override
    public String getPinDescription() {
        return getOrgInfoDescription();
    }

    @Override
    public String getPlaceLocation() {
        // Joins the first address line, city, state and zip with single spaces; the second address
        // line is left out, and a null part shows as the text null.
        return getOrgInfoAddress1() + " " + getOrgInfoCity() + " " + getOrgInfoState() + " " + getOrgInfoZip();
    }

    @Override
    public Bitmap getPinBitmap() {
        // The path is getCommonImagePath for the organization plus imageName; decodeFile returns
        // null when the file is missing or cannot be decoded, and before parse sets the
        // organization id the lookup uses id 0.
        String filename = OrganizationBrandingModel.getCommonImagePath(organiztaionId) + imageName;
        return BitmapFactory.decodeFile(filename);
    }

    @Override
    public String getUniqueId() {
        return buildingId;
    }

    @Override
    public double getPlaceLatitude() {
        return orgInfoLat;
    }

    @Override
    public double getPlaceLongitude() {
        return orgInfoLon;
    }

    @Override
    public String getPlaceLayerId() {
        return layerId;
    }

    @Override
    public long getPlaceDate() {
        // No date is stored; each call returns the current time in milliseconds.
        return System.currentTimeMillis();
    }

    @Override
    public void setPlaceLayerId(String layerId) {
        this.layerId = layerId;
    }

    public com.dorralio.safetymap.Place toPlace() {
        return new com.dorralio.safetymap.Place(displayName,
                getOrgInfoAddress1(),
                orgInfoDescription,
                new LatLng(orgInfoLat, orgInfoLon),
                "file://" + OrganizationBrandingModel.getCommonImagePath(organiztaionId) + imageName,
                getPlaceLocation(),
                true,
                null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeString(this.imageName);
        dest.writeString(this.orgInfoAddress1);
        dest.writeString(this.orgInfoAddress2);
        dest.writeString(this.orgInfoCity);
        dest.writeString(this.orgInfoDescription);
        dest.writeDouble(this.orgInfoLon);
        dest.writeDouble(this.orgInfoLat);
        dest.writeString(this.orgInfoState);
        dest.writeString(this.orgInfoZip);
        dest.writeString(this.buildingId);
        dest.writeString(this.layerId);
        dest.writeLong(this.organiztaionId);
    }

    protected OrganizationInfoBuilding(Parcel in) {
        this.displayName = in.readString();
        this.imageName = in.readString();
        this.orgInfoAddress1 = in.readString();
        this.orgInfoAddress2 = in.readString();
        this.orgInfoCity = in.readString();
        this.orgInfoDescription = in.readString();
        this.orgInfoLon = in.readDouble();
        this.orgInfoLat = in.readDouble();
        this.orgInfoState = in.readString();
        this.orgInfoZip = in.readString();
        this.buildingId = in.readString();
        this.layerId = in.readString();
        this.organiztaionId = in.readLong();
    }

    public static final Creator<OrganizationInfoBuilding> CREATOR = new Creator<OrganizationInfoBuilding>() {
        public OrganizationInfoBuilding createFromParcel(Parcel source) {return new OrganizationInfoBuilding(source);}
        public OrganizationInfoBuilding[] newArray(int size) {return new OrganizationInfoBuilding[size];}
    };
}
