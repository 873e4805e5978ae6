/*
 * Retrofit declarations for the Places autocomplete and details endpoints, each returning an
 * RxJava 1 Observable; key defaults to GoogleKey.getApiKey().
 */
package com.zensarix.searchBar

import com.zensarix.retrofit.GooglePlaceAutocompleteResponse
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * Google Places web API: text autocomplete and place details.
 */
interface GooglePlacesApi {

    /**
     * An empty location is still sent as a query parameter, because Retrofit leaves out only null
     * values.
     */
    @GET("maps/api/place/autocomplete/json")
    fun getPlaceByText(
        @Query("input") input: String,
        @Query("location") location: String = "",
        @Query("key") key: String = GoogleKey.getApiKey()
    ): Observable<GooglePlaceAutocompleteResponse>

    @GET("maps/api/place/details/json")
    fun getPlaceById(
        @Query("place_id") placeId: String,
        @Query("key") key: String = GoogleKey.getApiKey()
    ): Observable<GooglePlaceDetailsResponse>
}
