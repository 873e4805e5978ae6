package com.zensarix.fragments.user;

import android.app.Activity;
import android.widget.EditText;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.zensarix.activities.R;
import com.zensarix.activities.sub.ProfileActivity;
import com.zensarix.app.AppHost;
import com.zensarix.model.user.User;
import com.zensarix.ui.settings.SettingsRoute;
import com.zensarix.view.custom.LsImageEditText;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * L3: Settings → Edit Profile shows the user from the server, refuses an invalid email and saves a
 * new name with updateUser.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void editProfileSavesName() {
        Activity home = SettingsRoute.open();
        Activity profile = SettingsRoute.tap(home, home.getString(R.string.edit_profile));
        assertEquals(ProfileActivity.class, profile.getClass());
        AppHost.idle(1000);
        EditText name = profile.findViewById(R.id.edit_text_1);
        assertEquals("Alex Morgan", name.getText().toString());

        // An unfinished email address is refused on the screen and never sent.
        EditText email = profile.findViewById(R.id.edit_text_3);
        email.setText("casey.marlowe@");
        profile.findViewById(R.id.btn_save).performClick();
        AppHost.settle();
        assertTrue(((LsImageEditText) profile.findViewById(R.id.email)).isErrorEnabled());
        ZensaRixSDK sdk = ZensaRixSDK.getInstance();
        assertEquals("alex.morgan@northfield.edu",
                AppHost.await(AppHost.app().api.getUser(sdk.getUser().getId(), sdk.getOrganizationId())).userList.get(0).emailaddress);
        email.setText("alex.morgan@northfield.edu");

        name.setText("Alexandra Morgan");
        profile.findViewById(R.id.btn_save).performClick();
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(profile.getString(R.string.profile_saved), ShadowToast.getTextOfLatestToast());
        User saved = AppHost.await(AppHost.app().api.getUser(sdk.getUser().getId(), sdk.getOrganizationId())).userList.get(0);
        assertEquals("Alexandra", saved.firstname);
        assertEquals("Morgan", saved.lastname);
    }
}
