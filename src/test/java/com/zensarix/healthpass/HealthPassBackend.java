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

    /** The device's gallery holds one photo (ConnectChatJobTest's media store) that the app may read; its bytes. */
    static byte[] galleryPhoto() throws java.io.IOException {
        java.io.ByteArrayOutputStream photo = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        org.robolectric.Robolectric.setupContentProvider(com.dorralio.connect.ConnectChatJobTest.Gallery.class, "media");
        org.robolectric.Shadows.shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.Shadows.shadowOf(AppHost.app().getContentResolver()).registerInputStreamSupplier(
                android.net.Uri.parse("content://media/external/file/1"), () -> new java.io.ByteArrayInputStream(photo.toByteArray()));
        return photo.toByteArray();
    }

    /** Picks the gallery's photo in the media bar under the text, as the user does once the screen has settled. */
    static void pickPhoto(android.view.View screen) {
        AppHost.settle();
        screen.findViewById(com.dorralio.nxtenterprise.R.id.media_icon).performClick();
        androidx.recyclerview.widget.RecyclerView gallery = screen.findViewById(com.dorralio.nxtenterprise.R.id.media_select_recycler);
        AppHost.until(() -> gallery.getVisibility() == android.view.View.VISIBLE && gallery.getChildCount() == 1);
        AppHost.settle();
        gallery.getChildAt(0).performClick();
        AppHost.settle();
        // the picked photo shows above the text
        androidx.recyclerview.widget.RecyclerView picked = screen.findViewById(com.dorralio.nxtenterprise.R.id.attachment_recycler);
        AppHost.until(() -> picked.isShown() && picked.getAdapter().getItemCount() == 1);
    }

    /** The first text field within the view. */
    static android.widget.EditText editText(android.view.View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A pass's media as the server serves it. */
    static byte[] media(String healthPassId, String mediaId) throws java.io.IOException {
        okhttp3.Request get = new okhttp3.Request.Builder()
                .url(com.zensarix.activities.BuildConfig.SERVER_URL + "api/v1/healthpass/" + healthPassId + "/media/" + mediaId).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(get).execute()) {
            return r.body().bytes();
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
