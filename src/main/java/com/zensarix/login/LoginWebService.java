/*
 * Wraps a Retrofit POST to sidekick/login. loginFromSideKick puts the session token into a request
 * body serialized as a single "token" key, runs the call on the IO scheduler and delivers the
 * response on the Android main thread. The Retrofit service is built once in the constructor and
 * reused for every call.
 */
package com.zensarix.login;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logs in with the session token of a Sidekick (partner app) link. The response names the user
 * and carries the secret key and bearer token of the new session.
 */
public class LoginWebService {

    private final LoginService loginService;

    public LoginWebService(Context context, ZensaRixRestAdapter restAdapter) {
        // The adapter is built and the service proxy created only here, so each loginFromSideKick
        // call shares this one instance.
        loginService = restAdapter.build(context).create(LoginService.class);
    }

    public Single<SideKickLoginResponse> loginFromSideKick(String sessionToken) {
        return loginService.loginFromSideKick(new SideKickLoginRequest(sessionToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private interface LoginService {
        @POST("sidekick/login")
        Single<SideKickLoginResponse> loginFromSideKick(@Body SideKickLoginRequest request);
    }

    static class SideKickLoginRequest {
        @SerializedName("token")
        final String token;

        SideKickLoginRequest(String token) {
            this.token = token;
        }
    }

    public static class SideKickLoginResponse {
        /**
         * Any of these keys fills userId; when none is present it stays 0.
         */
        @SerializedName(value = "userid", alternate = {"userId", "user_id"})
        private long userId;
        @SerializedName(value = "secret", alternate = {"secretkey", "secret_key"})
        private String secret;
        /**
         * A plain "token" key in the response is also read as the bearer token, the same key name
         * the request uses for the session token.
         */
        @SerializedName(value = "bearertoken", alternate = {"bearerToken", "bearer_token", "token"})
        private String bearerToken;

        public long getUserId() {
            return userId;
        }

        public String getSecret() {
            return secret;
        }

        public String getBearerToken() {
            return bearerToken;
        }
    }
}
