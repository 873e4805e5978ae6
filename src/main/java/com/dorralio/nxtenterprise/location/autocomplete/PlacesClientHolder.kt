/*
 * Fetches Google Places autocomplete predictions biased toward a square around a location, and
 * fetches details for a single place. One shared client is created on first use from the
 * application held by the app session, and the Places SDK is initialized with the app's API key
 * only when it is not already set up. Each request's result is turned into a CoreResponse by
 * toCoreResponse and then mapped down to its payload: the prediction list or the place.
 */
package com.dorralio.nxtenterprise.location.autocomplete

import android.app.Application
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.location.Location
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.utils.toCoreResponse

object PlacesClientHolder {

    /**
     * Read only once, on first access, so later changes to the session's application are not seen
     * here.
     */
    internal val context: Application by lazy {
        AppSession.appDependencies.application
    }

    /**
     * The isInitialized check stops a second initialize when the SDK has already been set up
     * elsewhere; every call in this object shares this one client.
     */
    private val client: PlacesClient by lazy {
        if (!Places.isInitialized()) {
            Places.initialize(context, context.getString(R.string.GOOGLE_API_KEY))
        }
        Places.createClient(context)
    }

    suspend fun getAutocompletePredictions(query: String, centerLocation: Location): CoreResponse<List<AutocompletePrediction>> {
        // The bias box spans the center plus or minus the half side on both axes, so a center of
        // (10.0, 20.0) gives corners (9.98, 19.98) and (10.02, 20.02). As a location bias it ranks
        // nearby results higher but does not exclude results outside the box.
        val autocompletePredictions = client.findAutocompletePredictions(
                FindAutocompletePredictionsRequest.builder()
                        .setLocationBias(
                                RectangularBounds.newInstance(
                                        LatLng(
                                                centerLocation.latitude - RECTANGULAR_BOUNDS_HALF_SIDE,
                                                centerLocation.longitude - RECTANGULAR_BOUNDS_HALF_SIDE
                                        ),
                                        LatLng(
                                                centerLocation.latitude + RECTANGULAR_BOUNDS_HALF_SIDE,
                                                centerLocation.longitude + RECTANGULAR_BOUNDS_HALF_SIDE
                                        )
                                )
                        )
                        .setQuery(query)
                        .build()
        )
        return autocompletePredictions.toCoreResponse().map { it.autocompletePredictions }
    }

    /**
     * The returned Place carries only the fields listed in placeFields.
     */
    suspend fun getPlace(placeId: String, placeFields: List<Place.Field>): CoreResponse<Place> {
        val placeResponse = client.fetchPlace(
                FetchPlaceRequest.newInstance(placeId, placeFields)
        )
        return placeResponse.toCoreResponse().map { it.place }
    }

    // Half the side, in degrees, of the box around the center that biases autocomplete results
    private const val RECTANGULAR_BOUNDS_HALF_SIDE = 0.02f
}
