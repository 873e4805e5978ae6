/*
 * Gson response body whose "events" array is read into the tips list.
 */
package com.zensarix.tip;

import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.tip.Tip;

import java.util.List;

public class TipListRsp
{
    @SerializedName("events") List<Tip> tips;
}
