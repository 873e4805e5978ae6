/*
 * A place read from a menu entry: the entry's name, types and icon, plus address text and a
 * position. ZipPlaceDeSerializer builds it, and ZipPlaceSerializer writes it back in the same
 * layout. toPlace turns it into the map library's Place.
 */
package com.zensarix.map.layer;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.dorralio.safetymap.Place;

public class ZipPlace {


    @SerializedName(ZipParam.ORG_INFO_ADDRESS1)
    private String address1;

    @SerializedName(ZipParam.ORG_INFO_ADDRESS2)
    private String address2;

    @SerializedName(ZipParam.ORG_INFO_CITY)
    private String city;

    @SerializedName(ZipParam.ORG_INFO_DESCRIPTION)
    private String description;

    @SerializedName(ZipParam.DISPLAY_NAME)
    private String displayName;

    @SerializedName(ZipParam.DISPLAY_TYPE)
    private int displayType;

    @SerializedName(ZipParam.ICON)
    protected String icon;

    @SerializedName(ZipParam.ORG_INFO_STATE)
    private String state;

    @SerializedName(ZipParam.TYPE)
    private int type;

    /**
     * Has no serialized name; it is built from the orginfolat and orginfolon strings in the value
     * object.
     */
    private LatLng latLng;


    public ZipPlace(String address1,
                    String address2,
                    String city,
                    String description,
                    String displayName,
                    int displayType,
                    String icon,
                    LatLng latLng,
                    String state,
                    int type) {
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.description = description;
        this.displayName = displayName;
        this.displayType = displayType;
        this.icon = icon;
        this.state = state;
        this.type = type;
        this.latLng = latLng;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getIcon() {
        return icon;
    }

    public String getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public Place toPlace() {
        String addressString = "";

        try {
            // Joins address1, city and state with single spaces and leaves out address2. For
            // example, "X", "Y", "Z" gives "X Y Z", and empty address1 and state give " Y ".
            addressString = String.format("%s %s %s", address1, city, state);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // address1 is passed on its own as well as inside the joined address string.
        return new Place(displayName, address1, description, latLng, icon, addressString, true, null);
    }
}
