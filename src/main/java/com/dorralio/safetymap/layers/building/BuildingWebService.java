/*
 * Fetches the current user's organization places from a REST endpoint and turns them into one list
 * of Place. The call runs on the io scheduler and results arrive on the main thread. The response
 * is unwrapped, split into single OrgPlace items, converted with toPlace, and collected back into
 * a list emitted once.
 */
package com.dorralio.safetymap.layers.building;

import android.content.Context;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.dorralio.safetymap.Place;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class BuildingWebService {
  BuildingApi buildingApi;

  BuildingWebService(Context context) {
    ZensaRixRestAdapter zensaRixRestAdapter = new ZensaRixRestAdapter();
    // Builds the Retrofit proxy for BuildingApi from the SDK's rest adapter.
    buildingApi = zensaRixRestAdapter.build(context).create(BuildingApi.class);
  }

  Observable<List<Place>> fetchBuildings() {
    // The user id is read when fetchBuildings is called, not when the Observable is subscribed.
    return buildingApi.getBuildings(ZensaRixSDK.getInstance().getUser().getId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Func1<BuildingResponse, List<OrgPlace>>() {
          @Override
          public List<OrgPlace> call(BuildingResponse buildingResponse) {
            return buildingResponse.places;
          }
        })
        .flatMapIterable(new Func1<List<OrgPlace>, Iterable<OrgPlace>>() {
          @Override
          public Iterable<OrgPlace> call(List<OrgPlace> list) {
            // Splits the list into single items; for places [p1, p2] this emits p1 then p2, and
            // toList later gathers [p1.toPlace(), p2.toPlace()] in that order, since each inner
            // just emits at once.
            return list;
          }
        })
        .flatMap(new Func1<OrgPlace, Observable<Place>>() {
          @Override
          public Observable<Place> call(final OrgPlace orgPlace) {
            return Observable.just(orgPlace.toPlace());
          }
        })
        .toList();
  }

  private interface BuildingApi {
    /**
     * The user id fills the {userId} path segment.
     */
    @GET("users/{userId}/safetymap/places/v2")
    Observable<BuildingResponse> getBuildings(@Path("userId") long userId);
  }
}
