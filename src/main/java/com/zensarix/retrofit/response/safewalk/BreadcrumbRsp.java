/*
 * Maps a breadcrumb response whose payload items carry latitude and longitude as ValueRsp
 * wrappers, and flattens them into plain LatLng points.
 */
package com.zensarix.retrofit.response.safewalk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.zensarix.retrofit.response.ValueRsp;

import java.util.ArrayList;
import java.util.List;

public class BreadcrumbRsp {

    @SerializedName("payload")
    public List<LocationRsp> wrapper;

    /**
     * Keeps the payload order; a null payload, or a null latitude or longitude wrapper, throws
     * NullPointerException.
     */
    public List<LatLng> getBreadcrumbs() {
        List<LatLng> breadcrumbList = new ArrayList<>();
        for (LocationRsp locationRsp: wrapper) {
            LatLng latLng = new LatLng(locationRsp.latitude.value, locationRsp.longitude.value);
            breadcrumbList.add(latLng);
        }
        return breadcrumbList;
    }

    public class LocationRsp {
        public ValueRsp latitude;
        public ValueRsp longitude;
    }
}
