/*
 * Maps an app-status reply: the common status fields plus its "payload" object, read as dynamic
 * screen configuration.
 */
package com.zensarix.retrofit.response.app;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.configurables.DynamicScreens;
import com.zensarix.retrofit.response.CommonRsp;

/**
 * GSON response object for AppStatus API
 */

public class AppStatusRsp extends CommonRsp {

    @SerializedName("payload")
    public DynamicScreens dynamicScreens;
}
