/*
 * Retrofit interface for the Google Maps Directions JSON endpoint: eta sends mode, origin,
 * destination and key as query parameters and yields the parsed Directions.
 */
package com.zensarix.retrofit;

import com.zensarix.retrofit.response.google.Directions;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GoogleService {

    // Directions API
    @GET("maps/api/directions/json")
    Observable<Directions> eta(
            @Query("mode") String mode,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("key") String apiKey);

}
