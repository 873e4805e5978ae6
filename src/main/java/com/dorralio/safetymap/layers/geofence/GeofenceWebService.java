/*
 * Loads the current user's geofences from a REST endpoint and emits them as one list after
 * normalizing each color. The response wrapper is unwrapped and split into single geofences. Each
 * passes through a filter that calls cleanColor and keeps it, then all are gathered again with
 * toList. The request runs on the io scheduler and delivers on the main thread.
 */
package com.dorralio.safetymap.layers.geofence;

import android.content.Context;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class GeofenceWebService {

  private final WebService webService;

  public GeofenceWebService(Context context) {
    ZensaRixRestAdapter zensaRixRestAdapter = new ZensaRixRestAdapter();
    webService = zensaRixRestAdapter.build(context).create(WebService.class);
  }

  public Observable<List<Geofence>> getGeofences() {
    return webService.getGeofences(ZensaRixSDK.getInstance().getUser().getId())
            .flatMap(new Func1<GeofenceResponse, Observable<List<Geofence>>>() {
              @Override
              public Observable<List<Geofence>> call(GeofenceResponse response) {
                return Observable.just(response.geofences);
              }
            }).flatMap(new Func1<List<Geofence>, Observable<Geofence>>() {
              @Override
              public Observable<Geofence> call(List<Geofence> geofences) {
                // A null geofences list ends the stream with an error instead of an empty list.
                return Observable.from(geofences);
              }
            }).filter(new Func1<Geofence, Boolean>() {
              @Override
              public Boolean call(Geofence geofence) {
                // The filter is used for its side effect and keeps every geofence; for example
                // "#ff6663" becomes "#48ff6663", while "#80ff0000" is left as is.
                geofence.cleanColor();
                return true;
              }
            }).toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  private class GeofenceResponse {
    /**
     * Filled by Gson from the response's "geofences" key.
     */
    private List<Geofence> geofences;
  }

  private interface WebService {
    /**
     * The user id fills the {userId} path segment.
     */
    @GET("users/{userId}/safetymap/geofences")
    Observable<GeofenceResponse> getGeofences(@Path("userId") long userId);
  }
}
