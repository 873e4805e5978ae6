/*
 * Maps a response whose payload array holds the organization's geofences, alongside the fields
 * inherited from CommonRsp.
 */
package com.zensarix.retrofit.response.organization;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.place.OrgGeoFence;
import com.zensarix.retrofit.response.CommonRsp;

import java.util.List;

public class OrgGeoFenceRsp extends CommonRsp {
    @SerializedName("payload")
    public List<OrgGeoFence> orgGeoFenceList;
}
