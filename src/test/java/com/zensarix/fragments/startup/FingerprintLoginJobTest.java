/*
 * Writes a saved-credentials entry before the login screen opens, into the FINGERPRINT_ENCRYPTION
 * preferences under a key made of the encrypteduser prefix and the account's email. The app
 * therefore has saved data for the account. The test then walks the normal email-then-password
 * path through the SignInJobTest helpers. It checks that no FingerprintDialogFragment is among the
 * shown fragments and that no AppCompat AlertDialog follows the sign-in.
 */
package com.zensarix.fragments.startup;

import android.content.Context;
import android.content.Intent;

import com.zensarix.app.AppHost;
import com.zensarix.ui.home.Ls8HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Fingerprint sign-in. The device has no fingerprint hardware: even with credentials saved
 * for the account, the app asks for the password and offers no fingerprint prompt or enrolment.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void withoutFingerprintHardwareThePasswordSignsIn() throws Exception {
        // commit() writes synchronously, so the entry is in place before loginScreen launches the
        // app.
        AppHost.app().getSharedPreferences("FINGERPRINT_ENCRYPTION", Context.MODE_PRIVATE).edit()
                .putString("encrypteduseralex.morgan@northfield.edu", "c2F2ZWQ=").commit();
        V2LoginFragment login = SignInJobTest.loginScreen();
        SignInJobTest.enterEmail(login, "alex.morgan@northfield.edu");
        // Displayed child 1 of vaPassword is the password field, as in SignInJobTest; with the
        // saved entry present, the screen still goes to it.
        assertEquals(1, login.vaPassword.getDisplayedChild());
        for (androidx.fragment.app.Fragment shown : login.getActivity().getSupportFragmentManager().getFragments()) {
            assertFalse("no fingerprint prompt", shown instanceof FingerprintDialogFragment);
        }
        login.etPassword.editText.setText("Walk-Safe-2024");
        login.getView().findViewById(com.dorralio.R.id.bSubmit).performClick();
        Intent home = SignInJobTest.nextStarted();
        assertEquals(Ls8HomeActivity.class.getName(), home.getComponent().getClassName());
        // Fails with the message and the value offered when the latest dialog is an AppCompat
        // AlertDialog. It passes when there is no dialog or a dialog of another kind.
        assertNull("no offer to enrol a fingerprint", ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog ? "offered" : null);
    }
}
