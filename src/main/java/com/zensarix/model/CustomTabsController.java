package com.zensarix.model;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

/**
 * Keeps a Chrome Custom Tabs service bound while an activity is visible, so SSO pages open
 * quickly in a warmed-up tab.
 */
public class CustomTabsController {

    private static final String CUSTOM_TABS_PACKAGE = "com.android.chrome";

    private CustomTabsSession session;
    private CustomTabsServiceConnection connection;

    /**
     * Binds the custom tabs service and warms it up; when url is given it is pre-fetched.
     */
    public void bindCustomTabsService(Activity activity, final Uri url) {
        if (connection != null) return;
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                client.warmup(0L);
                session = client.newSession(null);
                if (session != null && url != null) {
                    session.mayLaunchUrl(url, null, null);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                session = null;
            }
        };
        if (!CustomTabsClient.bindCustomTabsService(activity, CUSTOM_TABS_PACKAGE, connection)) {
            connection = null;
        }
    }

    public void unbindCustomTabsService(Activity activity) {
        if (connection == null) return;
        activity.unbindService(connection);
        connection = null;
        session = null;
    }

    /**
     * Opens the organization's SSO page in a custom tab (in the bound session when there is one).
     */
    public void openSsoTab(Activity activity, String ssoUrl) {
        CustomTabsIntent.Builder builder = session != null
                ? new CustomTabsIntent.Builder(session)
                : new CustomTabsIntent.Builder();
        builder.build().launchUrl(activity, Uri.parse(ssoUrl));
    }
}
