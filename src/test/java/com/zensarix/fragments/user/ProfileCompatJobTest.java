/*
 * Opens the legacy profile entry directly after signing in and checks that its fields hold the
 * user's data from the server. The nested ProfileCompatActivity is started by an explicit intent
 * rather than through the drawer. The app is settled so the user has loaded before the fields are
 * read.
 */
package com.zensarix.fragments.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zensarix.activities.R;
import com.zensarix.activities.sub.HomeDrawerCompatActivityFactory;
import com.zensarix.app.AppHost;
import com.zensarix.ui.settings.SettingsRoute;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Legacy entry to the profile (drawer fragid 10): ProfileCompatActivity hosts the profile editor with the user from the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompatJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void legacyProfileEntryShowsUser() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity profile = AppHost.start(new Intent(AppHost.app(), HomeDrawerCompatActivityFactory.ProfileCompatActivity.class));
        AppHost.settle();
        // The first field holds first and last name together, and the second holds the phone
        // number.
        assertEquals("Alex Morgan", ((EditText) profile.findViewById(R.id.edit_text_1)).getText().toString());
        assertEquals("6175550100", ((EditText) profile.findViewById(R.id.edit_text_2)).getText().toString());
    }
}
