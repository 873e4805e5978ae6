/*
 * A place for a tracked vehicle that adds a vehicle id and a vehicle type id. Its address fields
 * are empty and its types -1, and setIcon lets its icon be assigned after it is built.
 */
package com.zensarix.map.layer;

import com.google.android.gms.maps.model.LatLng;

public class ZipVehicle extends ZipPlace {

    private int vehicleId;
    private int vehicleTypeId;

    public ZipVehicle(String displayName, int vehicleId, LatLng latlng, int vehicleTypeId) {
        // Empty address fields and -1 for both type codes; the icon starts empty until setIcon.
        super("", "", "", "", displayName, -1, "", latlng, "", -1);
        this.vehicleId = vehicleId;
        this.vehicleTypeId = vehicleTypeId;
    }


    /**
     * Builds a full place; vehicleId and vehicleTypeId stay at 0.
     */
    public ZipVehicle(String address1, String address2, String city, String description, String displayName, int displayType, String icon, LatLng latLng, String state, int type) {
        super(address1, address2, city, description, displayName, displayType, icon, latLng, state, type);
    }


    public int getVehicleId() {
        return vehicleId;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
