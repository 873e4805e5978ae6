/*
 * Adds the caller id and, when a position is stored, location details to each request, but only
 * while GPS is on. When GPS is off, the original request goes on untouched. PrefUserInfo is
 * injected in the constructor, and the stored last known location is what gets sent, not a fresh
 * fix. Since parameters are appended, any calleruserid already on the URL stays there alongside
 * this one.
 */
package com.zensarix.retrofit.interceptor;

import android.location.Location;
import android.net.Uri;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.constant.Param;

import java.io.IOException;
import java.net.URL;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The GPS check runs on every call, so the result follows the current GPS state.
 */
public class LocationParamsInterceptor implements Interceptor {

    @Inject
    PrefUserInfo prefUserInfo;

    public LocationParamsInterceptor() {
        NetComponent.getInstance().inject(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;

        //only try to add location details if gps is on.
        if (ZensaRixApplication.getInstance().isGPSOn()) {
            InstrumentInjector.log_i("retrofit", "common params interceptor start");
            Request request = chain.request();
            HttpUrl url = request.url();

            //nab the original schemes and parameters.
            Uri uri = Uri.parse(url.toString());
            Uri.Builder uriBuilder = uri.buildUpon();

            // add common params
            uriBuilder.appendQueryParameter(Param.CALLER_USER_ID, prefUserInfo.getId());

            //add location only requests
            Location location = prefUserInfo.getLastKnownLocation();
            // With no stored location, only the caller id is added. Floats and doubles go through
            // toString, so an accuracy of 12.5 is sent as "12.5", and very small values use
            // exponent form, such as 1.0E-4.
            if (location != null) {
                // Accuracy, altitude, bearing and speed use literal keys rather than Param
                // constants.
                uriBuilder.appendQueryParameter("horizontalaccuracy", Float.toString(location.getAccuracy()));
                uriBuilder.appendQueryParameter(Param.LATITUDE, Double.toString(location.getLatitude()));
                uriBuilder.appendQueryParameter(Param.LONGITUDE, Double.toString(location.getLongitude()));
                uriBuilder.appendQueryParameter("altitude", Double.toString(location.getAltitude()));
                uriBuilder.appendQueryParameter("bearing", Float.toString(location.getBearing()));
                uriBuilder.appendQueryParameter("speed", Float.toString(location.getSpeed()));
            }

            String newUrl = uriBuilder.build().toString();

            Request newRequest = request.newBuilder()
                    .url(new URL(newUrl))
                    .build();

            InstrumentInjector.log_i("retrofit", "common params interceptor end");

            response = chain.proceed(newRequest);
        } else {
            // Passes the unchanged request on when GPS is off.
            response = chain.proceed(chain.request());
        }


        return response;
    }
}
