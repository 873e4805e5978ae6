/*
 * Takes a new phone-number sign-up from the login screen to the PIN screen, checks a wrong and a
 * right PIN, then asks the server whether the phone is validated. signUpByPhone is public and
 * static, and EditProfileJobTest uses it to reach the PIN screen. It switches the login form to
 * phone input, taps rlTop, settles, and accepts two dialogs in turn. It then returns the fragment
 * the activity shows.
 */
package com.zensarix.fragments.startup.verify;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.fragments.startup.SignInJobTest;
import com.zensarix.fragments.startup.UserInfoFragment;
import com.zensarix.fragments.startup.V2LoginFragment;
import com.zensarix.model.user.Verified;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A new user who signs up with a phone number confirms it with the texted PIN. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** Signs up with a new phone number on the login screen; the app then asks for the PIN. */
    public static PhoneVerificationFragment signUpByPhone(String number) throws InterruptedException {
        V2LoginFragment login = SignInJobTest.loginScreen();
        // The form starts on email input, and this toggle brings up the phone field that is filled
        // next.
        login.getView().findViewById(R.id.login_button_switchInput).performClick();
        login.etPhone.editText.setText(number);
        // The tap on rlTop starts the sign-up for the entered number, and settling lets the
        // dialogs that follow appear.
        login.getView().findViewById(com.dorralio.R.id.rlTop).performClick();
        AppHost.settle();
        SignInJobTest.accept();   // data collection consent
        SignInJobTest.accept();   // terms and conditions (SMS)
        // If sign-up did not reach the PIN screen, this cast throws ClassCastException and fails
        // the calling test.
        return (PhoneVerificationFragment) SignInJobTest.screen(login.getActivity());
    }

    @Test
    public void wrongPinIsRefusedAndTheTextedPinVerifiesThePhone() throws Exception {
        PhoneVerificationFragment pin = signUpByPhone("2025550143");
        Activity start = pin.getActivity();
        EditText entry = pin.getView().findViewById(com.dorralio.R.id.pin_entry_simple);
        // No button is pressed, so setting the four digits alone triggers the check once the app
        // settles.
        entry.setText("1111");
        AppHost.settle();
        TextInputLayout layout = pin.getView().findViewById(R.id.pin_input_layout);
        // A wrong PIN puts an error on the input layout and keeps the PIN screen.
        assertNotNull(layout.getError());
        assertTrue(SignInJobTest.screen(start) instanceof PhoneVerificationFragment);

        // The same field is reused, and replacing its text with the PIN the server accepts moves
        // on to the user info screen.
        entry.setText("4826");
        AppHost.settle();
        assertTrue(SignInJobTest.screen(start) instanceof UserInfoFragment);
        // The account is looked up by phone alone, given as the ten digits entered with a +1
        // prefix, and its first verified entry must report the phone validated.
        Verified account = AppHost.await(AppHost.app().api.userExist(null, "+12025550143")).verifiedList.get(0);
        assertTrue(account.isPhoneValidated());
    }
}
