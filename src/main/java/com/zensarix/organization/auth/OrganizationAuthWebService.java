/*
 * Wraps two Retrofit POST endpoints under a user's path: one starts email verification and one
 * submits organization credentials. Each call builds its JSON body with Gson and wraps it in a
 * RequestBody. It then returns an Observable that runs the request on the io scheduler and
 * delivers results on the Android main thread. A new Retrofit service is built through the rest
 * adapter for each instance, and nothing is sent until the caller subscribes.
 */
package com.zensarix.organization.auth;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrganizationAuthWebService {

    interface OrganizationAuthService {
        @POST("users/{userId}/verifications")
        Observable<Void> sendVerificationEmail(@Path("userId") long userId, @Body RequestBody emailBody);
        @POST("users/{userId}/authorizations")
        Observable<Void> submitAuthorization(@Path("userId") long userId, @Body RequestBody body);
    }

    private OrganizationAuthService organizationAuthService;
    private Context context;

    public OrganizationAuthWebService(Context context, ZensaRixRestAdapter retrofitAdapter) {
        // Each activity that creates a web service gets its own service proxy, built from the
        // context it passes in.
        this.organizationAuthService = retrofitAdapter.build(context).create(OrganizationAuthService.class);
        this.context = context;

    }

    /**
     * Gson serializes these private fields by name, so contactType, value and organizationId
     * become the JSON keys. contactType has the same fixed value in every instance.
     */
    private class EmailVerification {
        private String contactType = "email";
        private String value;
        private long organizationId;

        EmailVerification(String emailAddress, long organizationId) {
            this.value = emailAddress;
            this.organizationId = organizationId;
        }

    }

    Observable<Void> sendVerificationEmail(long userId, String emailAddress, long organizationId) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        String json = gson.toJson(new EmailVerification(emailAddress, organizationId));

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        // Because results arrive on the main thread, subscribers in the activities can touch views
        // directly.
        return organizationAuthService.sendVerificationEmail(userId, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Attempts to authorize the given organization based on the given credentials
     * @param organizationAuthorization organization which contains data
     */
    public Observable<Void> authorizeOrganization(OrganizationAuthorization organizationAuthorization) {

        // With a null argument no body is built, and null is passed on to submitAuthorization.
        RequestBody body = null;
        if (organizationAuthorization != null) {
            String json;
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();

            json = gson.toJson(organizationAuthorization, OrganizationAuthorization.class);

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            body = RequestBody.create(JSON, json);
        }
        // The user id comes from the SDK's current user here, whereas sendVerificationEmail takes
        // it as a parameter.
        return organizationAuthService.submitAuthorization(ZensaRixSDK.getInstance().getUser().getId(), body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

}
