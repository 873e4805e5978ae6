/*
 * Fetches a user's tips with Retrofit and RxJava 1. TipService maps GET users/{userId}/events to
 * an observable TipListRsp, and getTips turns that response into its list of tips. The request
 * runs on the IO scheduler and results arrive on the Android main thread. Nothing is sent until
 * the returned observable is subscribed to.
 */
package com.dorralio.livesafesdk.base;

import android.content.Context;

import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipListRsp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

final class TipsWebservice {

    private TipService tipWebService;

    TipsWebservice(Context context) {
        tipWebService = new ZensaRixRestAdapter().build(context).create(TipService.class);
    }

    /**
     * A fresh request is made for each subscription, because the Retrofit observable is not cached
     * here.
     */
    Observable<List<Tip>> getTips(long userId) {
        return tipWebService.getTips(userId)
                .map(new Func1<TipListRsp, List<Tip>>() {
                    @Override
                    public List<Tip> call(TipListRsp tipRsp) {
                        return tipRsp.getTips();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    interface TipService {
        @GET("users/{userId}/events")
        Observable<TipListRsp> getTips(@Path("userId") long userId);
    }
}
