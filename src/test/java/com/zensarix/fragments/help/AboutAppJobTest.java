/*
 * Opens About through SettingsRoute and checks its texts. It then asks the server directly over
 * HTTP for the device settings the screen should have submitted, and finally follows the terms
 * link into WebviewActivity. The server check uses the user id and auth token from the SDK
 * singleton, so it runs only after About has had its idle time to send the settings.
 */
package com.zensarix.fragments.help;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.zensarix.activities.BuildConfig;
import com.zensarix.activities.R;
import com.zensarix.activities.common.WebviewActivity;
import com.zensarix.activities.sub.AboutAppActivity;
import com.zensarix.app.AppHost;
import com.zensarix.ui.settings.SettingsRoute;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings → About shows the app and organization, submits the device settings to the server
 * and opens the terms of use.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAppJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void aboutShowsOrgAndSubmitsDeviceSettings() throws Exception {
        Activity home = SettingsRoute.open();
        Activity about = SettingsRoute.tap(home, home.getString(R.string.about_zensarix_app));
        assertEquals(AboutAppActivity.class, about.getClass());
        // Two seconds of idle let the organization name load and the settings request reach the
        // server before the texts and the GET are checked.
        AppHost.idle(2000);
        String texts = AppHost.texts(about);
        assertTrue(texts, texts.contains("Northfield University - Main Campus"));
        assertTrue(texts, texts.contains("Android "));
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString()); // the manifest's versionName

        ZensaRixSDK sdk = ZensaRixSDK.getInstance();
        // The URL is SERVER_URL, then user-device-settings/, then the user id. The X-Auth-Token
        // header carries the session token. A 200 whose body has an osVersion beginning with
        // Android shows that the submit arrived.
        HttpURLConnection get = (HttpURLConnection) new URL(BuildConfig.SERVER_URL + "user-device-settings/" + sdk.getUser().getId()).openConnection();
        get.setRequestProperty("X-Auth-Token", sdk.getUser().getAuthToken());
        assertEquals(200, get.getResponseCode());
        try (InputStream in = get.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body, body.contains("\"osVersion\":\"Android "));
        }

        about.findViewById(R.id.tvTerms).performClick();
        AppHost.idle(500);
        Activity terms = AppHost.follow();
        assertEquals(WebviewActivity.class, terms.getClass());
        WebView web = terms.findViewById(R.id.share_view);
        // Robolectric's WebView does not fetch pages; its shadow records the URL passed to
        // loadUrl, and the test compares that.
        assertEquals("https://www.safety-app.example/app-terms-of-use/", shadowOf(web).getLastLoadedUrl());
    }
}
