/*
 * Maps a report response; the payload items are left untyped, so Gson fills them with generic
 * values.
 */
package com.zensarix.retrofit.response.report;

import com.google.gson.annotations.SerializedName;
import com.zensarix.retrofit.response.CommonRsp;

import java.util.List;

public class ReportRsp extends CommonRsp {

    @SerializedName("payload")
    public List<?> eventReports;
}
