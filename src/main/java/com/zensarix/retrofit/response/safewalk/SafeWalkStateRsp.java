/*
 * Maps a safe-walk state reply whose payload carries both the event's location breadcrumbs and its
 * current state.
 */
package com.zensarix.retrofit.response.safewalk;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.database.WatcherDataSource;

import java.util.ArrayList;
import java.util.List;

public class SafeWalkStateRsp {

    public Payload payload;

    public class Payload {
        @SerializedName("eventlocations")
        List<BreadcrumbLatLng> breadcrumbs;

        @SerializedName("eventstate")
        SafeWalkState state;
    }

    /**
     * Hands the breadcrumbs to WatcherDataSource and returns its list; a missing payload throws
     * NullPointerException.
     */
    public ArrayList<BreadcrumbLatLng> saveBreadcrumbs() {
        return WatcherDataSource.getInstance().giveMeRecents(payload.breadcrumbs);
    }


    public SafeWalkState getState() {
        return payload.state;
    }
}
