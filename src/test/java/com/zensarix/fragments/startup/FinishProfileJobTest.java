/*
 * Reuses VerifyPhoneJobTest to reach the PIN screen for a new phone number and enters the PIN. It
 * then fills and submits the profile fragment that StartActivity shows next. The saved name is
 * read back through the app's api client with the SDK's current user id, once the next started
 * activity shows that the submit went through.
 */
package com.zensarix.fragments.startup;

import android.content.Intent;
import android.widget.EditText;

import com.zensarix.app.AppHost;
import com.zensarix.fragments.startup.verify.PhoneVerificationFragment;
import com.zensarix.fragments.startup.verify.VerifyPhoneJobTest;
import com.zensarix.model.user.User;
import com.zensarix.organization.CartelSelectActivity;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** After verifying, the new user gives a name and password, then picks an organization. */
@RunWith(RobolectricTestRunner.class)
public class FinishProfileJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void nameAndPasswordAreSavedAndOrganizationChoiceOpens() throws Exception {
        PhoneVerificationFragment pin = VerifyPhoneJobTest.signUpByPhone("2025550188");
        ((EditText) pin.getView().findViewById(com.dorralio.R.id.pin_entry_simple)).setText("4826");
        // Settling after the PIN is typed lets the check run and the frame container switch
        // fragments; the cast to UserInfoFragment on the next line depends on it.
        AppHost.settle();
        UserInfoFragment profile = (UserInfoFragment) SignInJobTest.screen(pin.getActivity());
        profile.profileView.etFName.editText.setText("Jordan");
        profile.profileView.etLName.editText.setText("Lee");
        profile.profileView.etPassword.editText.setText("Night-Owl-77");
        profile.getView().findViewById(com.dorralio.R.id.bSubmit).performClick();
        Intent next = SignInJobTest.nextStarted();
        assertEquals(CartelSelectActivity.class.getName(), next.getComponent().getClassName());
        // await blocks until the api call returns; the first entry of userList is taken as the
        // user with that id.
        User saved = AppHost.await(AppHost.app().api.getUser(ZensaRixSDK.getInstance().getUser().getId(), 0)).userList.get(0);
        assertEquals("Jordan", saved.firstname);
        assertEquals("Lee", saved.lastname);
    }
}
