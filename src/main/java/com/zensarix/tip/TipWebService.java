/*
 * Fetches the signed-in user's tip list from the REST API. getTips calls GET users/{userId}/events
 * with the SDK user's id and unwraps the tips from the response body. It runs the request on the
 * io scheduler and delivers results on the Android main thread.
 */
package com.zensarix.tip;

import android.content.Context;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.dorralio.livesafesdk.tip.Tip;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class TipWebService
{
    interface TipService
    {
        @GET("users/{userId}/events") Observable<TipListRsp> getTips(@Path("userId") long userId);
    }

    private TipService tipService;

    TipWebService(Context context)
    {
        tipService = new ZensaRixRestAdapter().build(context).create(TipService.class);
    }

    Observable<List<Tip>> getTips()
    {
        // The user id is read when getTips is called, not when the returned observable is
        // subscribed.
        return tipService.getTips(ZensaRixSDK.getInstance().getUser().getId())
                .map(rsp -> rsp.tips)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
