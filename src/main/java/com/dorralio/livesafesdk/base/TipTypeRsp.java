package com.dorralio.livesafesdk.base;

import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.tip.TipType;

import java.util.List;

/**
 * Body of the bundled tip_types.json: the list of tip types.
 */
final class TipTypeRsp {

    @SerializedName(value = "eventTypes", alternate = {"tipTypes"})
    List<TipType> tipTypes;
}
