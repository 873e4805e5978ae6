/*
 * Opens the contact entry from SettingsRoute. It then searches the activity's whole view tree,
 * starting at the decor view, for a WebView rather than looking one up by id, and checks the URL
 * its shadow recorded as last loaded.
 */
package com.zensarix.fragments.help;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.ui.settings.SettingsRoute;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Settings → contact support opens the help-desk page in the app's WebView. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void contactSupportLoadsHelpDesk() {
        Activity home = SettingsRoute.open();
        Activity contact = SettingsRoute.tap(home, home.getString(R.string.setting_contact_us));
        assertEquals(ContactUsActivity.class, contact.getClass());
        WebView web = webView(contact.getWindow().getDecorView());
        assertNotNull(web);
        assertEquals("https://support.helpdesk.example/s/topic/0TO4N000000kEUjWAM/mobile-app", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first, with children visited in index order. It returns the view itself when that view
     * is a WebView, and otherwise the first match found under any child. It returns null for a
     * leaf or an empty group, which the caller's assertNotNull turns into a failure.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
