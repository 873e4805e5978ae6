package com.zensarix.healthpass;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zensarix.app.AppHost;

/** Steps of the health pass tests: the signed-in home and its navigation graph. */
final class HealthPassBackend {
    private HealthPassBackend() {}

    /** Signs in, opens the app from its launcher and returns the home it lands on. */
    static FragmentActivity home(String email, String password) {
        AppHost.signIn(email, password);
        AppHost.launch();
        AppHost.idle(3000);
        return (FragmentActivity) AppHost.follow();
    }

    static NavHostFragment navHost(FragmentActivity home) {
        return (NavHostFragment) home.getSupportFragmentManager().findFragmentById(com.zensarix.activities.R.id.nav_host_fragment);
    }

    static NavController nav(FragmentActivity home) {
        return navHost(home).getNavController();
    }

    /** The fragment the main graph shows. */
    static Fragment shown(FragmentActivity home) {
        return navHost(home).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The owner's token, as the stand-in signs them in. */
    static String token(String email, String password) throws java.io.IOException {
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        okhttp3.HttpUrl login = okhttp3.HttpUrl.get(com.zensarix.activities.BuildConfig.SERVER_URL).newBuilder("user/login/")
                .addQueryParameter("email", email)
                .addQueryParameter("pass", com.zensarix.controller.utils.UtilFunctions.createSHA512(password)).build();
        try (okhttp3.Response r = http.newCall(new okhttp3.Request.Builder().url(login).build()).execute()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"token\"\\s*:\\s*\"([^\"]+)\"").matcher(r.body().string());
            m.find();
            return m.group(1);
        }
    }

    /** Posts a JSON body as the token's user and returns the answer. */
    static String post(String token, String path, String json) throws java.io.IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().header("X-Auth-Token", token)
                .url(com.zensarix.activities.BuildConfig.SERVER_URL + path)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return r.body().string();
        }
    }

    /** The texts of a health pass's chat as its owner reads them from the server. */
    static String serverChats(String email, String password, String healthPassId) throws java.io.IOException {
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        okhttp3.HttpUrl login = okhttp3.HttpUrl.get(com.zensarix.activities.BuildConfig.SERVER_URL).newBuilder("user/login/")
                .addQueryParameter("email", email)
                .addQueryParameter("pass", com.zensarix.controller.utils.UtilFunctions.createSHA512(password)).build();
        String body;
        try (okhttp3.Response r = http.newCall(new okhttp3.Request.Builder().url(login).build()).execute()) {
            body = r.body().string();
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"token\"\\s*:\\s*\"([^\"]+)\"").matcher(body);
        m.find();
        okhttp3.Request chats = new okhttp3.Request.Builder().header("X-Auth-Token", m.group(1))
                .url(com.zensarix.activities.BuildConfig.SERVER_URL + "api/v1/healthpass/" + healthPassId + "/chats").build();
        try (okhttp3.Response r = http.newCall(chats).execute()) {
            return r.body().string();
        }
    }
}
