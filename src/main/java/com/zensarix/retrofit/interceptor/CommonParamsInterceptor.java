/*
 * Adds the caller user id, a fixed OS type id, device model, OS version and app version as query
 * parameters to every request that passes through. The two preference objects are filled by
 * NetComponent in the constructor, so they are set before any intercept call.
 */
package com.zensarix.retrofit.interceptor;

import android.net.Uri;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.constant.Param;
import com.zensarix.retrofit.constant.Value;

import java.io.IOException;
import java.net.URL;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {

    @Inject
    PrefUserInfo prefUserInfo;

    @Inject
    PrefAppInfo prefAppInfo;

    public CommonParamsInterceptor() {
        NetComponent.getInstance().inject(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        InstrumentInjector.log_i("retrofit", "common params interceptor start");
        Request request = chain.request();
        HttpUrl url = request.url();

        //nab the original schemes and parameters.
        Uri uri = Uri.parse(url.toString());
        // appendQueryParameter keeps the existing parameters and adds to them; a key that is
        // already present is repeated, not replaced.
        Uri.Builder uriBuilder = uri.buildUpon();

        // add common params
        uriBuilder.appendQueryParameter(Param.CALLER_USER_ID, prefUserInfo.getId());
        uriBuilder.appendQueryParameter(Param.OS_TYPE_ID, Value.OS_TYPE_ID);
        uriBuilder.appendQueryParameter(Param.DEVICE_MODEL, prefAppInfo.getDeviceName());
        uriBuilder.appendQueryParameter(Param.OS_VERSION, prefAppInfo.getOS_Version());
        uriBuilder.appendQueryParameter(Param.APP_VERSION, prefAppInfo.getAppVersion());

        String newUrl = uriBuilder.build().toString();

        // new URL throws MalformedURLException, an IOException, which comes out of intercept and
        // fails the call.
        Request newRequest = request.newBuilder()
                .url(new URL(newUrl))
                .build();

        InstrumentInjector.log_i("retrofit", "common params interceptor end");
        // The request passed on is the one with the parameters, so later interceptors see them.
        return chain.proceed(newRequest);
    }
}
