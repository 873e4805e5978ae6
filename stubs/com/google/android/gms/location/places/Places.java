// Stand-in for the legacy Places API (com.google.android.gms.location.places.Places): Google's
// Places servers are not reachable from here, so every query answers "API not connected".
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class Places {
    private Places() {}

    public static final GeoDataApi GeoDataApi = (client, query, bounds, filter) ->
            PendingResults.immediatePendingResult(new AutocompletePredictionBuffer(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
}
