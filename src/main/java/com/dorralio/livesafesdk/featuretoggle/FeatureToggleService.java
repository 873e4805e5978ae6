/*
 * Retrofit interface for organization-scoped endpoints, each returning an RxJava Observable: the
 * feature toggles, the place types, and the place-type icon maps.
 */
package com.dorralio.livesafesdk.featuretoggle;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import rx.Observable;

public interface FeatureToggleService {

    @GET("organizations/{organizationId}/featuretoggles")
    Observable<FeatureResponse> getOrganizationFeatureToggles(@Path("organizationId") long organizationId);

    @GET("organizations/{organizationId}/places/types")
    Observable<List<PlaceType>> getPlaceTypes(@Path("organizationId") long organizationId);

    /**
     * The etag is sent as if-none-match, and the raw Response is returned so that callers can read
     * the status code and headers, such as 304 when nothing changed.
     */
    @GET("organizations/{organizationId}/places/types/icons")
    Observable<Response<List<Map<String, String>>>> getPlacesListTypesWithHeader(@Path("organizationId") long organizationId, @Header("if-none-match") String etag);

}
