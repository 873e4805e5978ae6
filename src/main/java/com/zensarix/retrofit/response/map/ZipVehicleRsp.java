/*
 * Maps a response whose payload array becomes the vehicles list.
 */
package com.zensarix.retrofit.response.map;

import com.google.gson.annotations.SerializedName;
import com.zensarix.map.layer.ZipVehicle;

import java.util.List;

public class ZipVehicleRsp {

    @SerializedName("payload")
    public List<ZipVehicle> vehicles;
}
