/*
 * Lets each call go through, and on HTTP 400 turns the body into a ServiceError and fails the call
 * with LSResponseError. All other status codes, including other errors, are returned unchanged.
 */
package com.zensarix.retrofit.interceptor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zensarix.retrofit.exception.LSResponseError;
import com.zensarix.retrofit.response.error.ServiceError;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class ResponseInterceptor implements Interceptor {

    public static final String TAG = "ResponseInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if (response.code() == 400) {
            //log it.
            String jsonErrorString = response.body().string();
            LSResponseError error = new LSResponseError(parseError(jsonErrorString));
            Timber.e(error, "Prior request %s", request.url());
            //fail the call with the service error
            throw error;
        }

        return response;
    }

    private ServiceError parseError(String jsonError) {
        ServiceError serviceError = new ServiceError();
        try {
            // Expects a JSON array whose first element holds the error JSON. getString(0) returns
            // an object element as its JSON text, so both ["{...}"] and [{...}] parse.
            JSONArray jsonArray = new JSONArray(jsonError);
            jsonError = jsonArray.getString(0);
            Gson gson = new Gson();
            serviceError = gson.fromJson(jsonError, ServiceError.class);
        } catch (JSONException | JsonSyntaxException e) {
            e.printStackTrace();
        }

        return serviceError;
    }
}
