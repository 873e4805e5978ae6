/*
 * Fetches the system feature toggles over REST and reduces them to a FeatureList of toggle ids.
 * The Retrofit service is built once in the constructor from the SDK's rest adapter.
 * getSystemFeatureToggles flattens the response's features, keeps each id, collects them into one
 * list and subscribes on the io scheduler.
 */
package com.zensarix.app;

import android.content.Context;

import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;
import rx.schedulers.Schedulers;

public class AppWebService {
    private AppService appService;
    private Context context;

    public AppWebService(Context context, ZensaRixRestAdapter restAdapter) {
        this.appService = restAdapter.build(context).create(AppService.class);
        this.context = context;
    }

    /**
     * For example, features with ids "a" and "b" yield the FeatureList ["a", "b"]; feature names
     * are dropped.
     */
    public Observable<FeatureList> getSystemFeatureToggles() {
        return appService.getSystemToggles()
                .concatMap(rsp -> Observable.from(rsp.features))
                .map(feature -> feature.id)
                .toList()
                .concatMap((features) -> Observable.just(new FeatureList(features)))
                .subscribeOn(Schedulers.io());
    }

    interface AppService {
        @GET("featuretoggles")
        Observable<FeatureRsp> getSystemToggles();
    }

    private class FeatureRsp {
        List<Feature> features;

        private class Feature {
            String id, name;
        }
    }

}
