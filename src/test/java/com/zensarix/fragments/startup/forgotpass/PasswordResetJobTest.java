/*
 * Drives the login screen through the forgot-password form and back, against the server from the
 * class rule. Both tests open the login screen through SignInJobTest's helpers, tap forgot
 * password and settle, then read the activity's current screen. The result is judged by the latest
 * toast and by which fragment the activity shows after submitting.
 */
package com.zensarix.fragments.startup.forgotpass;

import android.app.Activity;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.fragments.startup.SignInJobTest;
import com.zensarix.fragments.startup.V2LoginFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "forgot password" on the login screen sends a reset for the entered email. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetJobTest {
    /**
     * JUnit starts this resource once before the first test of the class and ends it after the
     * last, not once per test.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void resetForTheEnteredEmailIsSentAndTheUserReturnsToSignIn() throws Exception {
        V2LoginFragment login = SignInJobTest.loginScreen();
        // The activity is kept because later screen lookups and string resources go through it,
        // while the login fragment stops being the shown screen.
        Activity start = login.getActivity();
        SignInJobTest.enterEmail(login, "alex.morgan@northfield.edu");
        login.getView().findViewById(R.id.login_button_forgotPassword).performClick();
        // Settling lets the work started by the click run before the screen is read, so the cast
        // below sees the reset form.
        AppHost.settle();
        EmailPasswordResetFragment reset = (EmailPasswordResetFragment) SignInJobTest.screen(start);
        assertTrue(AppHost.texts(start).contains(start.getString(R.string.password_reset_instructions_email)));
        // The email typed on the login screen is carried into the reset form, so submitting it
        // unchanged sends that address.
        assertEquals("alex.morgan@northfield.edu", reset.etEmail.getText());
        reset.bSubmit.performClick();
        AppHost.settle();
        // Success is reported by a toast, and then the activity shows the login fragment again.
        assertEquals(start.getString(R.string.check_email), ShadowToast.getTextOfLatestToast());
        assertTrue(SignInJobTest.screen(start) instanceof V2LoginFragment);
    }

    @Test
    public void resetForAnUnknownEmailIsRefusedAndTheFormStays() throws Exception {
        V2LoginFragment login = SignInJobTest.loginScreen();
        Activity start = login.getActivity();
        // No email is typed on the login screen here, so the address is set directly on the form's
        // inner EditText.
        login.getView().findViewById(R.id.login_button_forgotPassword).performClick();
        AppHost.settle();
        EmailPasswordResetFragment reset = (EmailPasswordResetFragment) SignInJobTest.screen(start);
        reset.etEmail.editText.setText("nobody.here@example.org");
        reset.bSubmit.performClick();
        AppHost.settle();
        // the server's refusal, in its words
        assertEquals("No account uses that email address or phone number.", ShadowToast.getTextOfLatestToast());
        // On refusal the reset form stays up, so the user can correct the address.
        assertTrue(SignInJobTest.screen(start) instanceof EmailPasswordResetFragment);
    }
}
