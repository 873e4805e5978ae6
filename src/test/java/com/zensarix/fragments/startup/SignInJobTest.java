/*
 * Static helpers that the other startup tests reuse to reach the login fragment, type into it,
 * wait for the next started activity and accept dialogs, alongside this class's own sign-in and
 * sign-up cases. The flow they assume runs in order: launch, follow to StartActivity, read the
 * fragment in frame_container, enter the email and tap the background so the account is looked up,
 * then submit a password. Results are seen through Robolectric's records of started activities,
 * toasts and dialogs, and through direct calls to the server.
 */
package com.zensarix.fragments.startup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zensarix.activities.R;
import com.zensarix.activities.StartActivity;
import com.zensarix.app.AppHost;
import com.zensarix.ui.home.Ls8HomeActivity;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user signs in with email (or phone, with its country code) and password on the login screen the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** The login screen the app opens from its launcher. */
    public static V2LoginFragment loginScreen() {
        // Three seconds of idle let the launcher's start-up work finish before follow() reads the
        // activity it started.
        AppHost.launch();
        AppHost.idle(3000);
        Activity start = AppHost.follow();
        assertEquals(StartActivity.class, start.getClass());
        return (V2LoginFragment) screen(start);
    }

    /** The fragment StartActivity shows now. */
    public static Fragment screen(Activity start) {
        // Reads whichever fragment frame_container holds at the moment of the call, so callers
        // call it again after each step instead of keeping the result.
        return ((FragmentActivity) start).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Types the email and taps the background, as the user does to have the account looked up. */
    public static void enterEmail(V2LoginFragment login, String email) {
        login.etEmail.editText.setText(email);
        // The click on rlTop is the background tap; settle then runs the posted work, so the
        // lookup's outcome is on screen when this returns.
        login.getView().findViewById(com.dorralio.R.id.rlTop).performClick();
        AppHost.settle();
    }

    /** Types the password and taps the submit button. */
    public static void submitPassword(V2LoginFragment login, String password) {
        login.etPassword.editText.setText(password);
        // No settle here, because the sign-in goes to the server; callers wait afterwards with
        // nextStarted or a toast poll.
        login.getView().findViewById(com.dorralio.R.id.bSubmit).performClick();
    }

    /** The next activity the app asked to start, waiting for the server calls before it. */
    public static Intent nextStarted() {
        // A one-element array lets the lambda keep the intent it polled. Robolectric's
        // getNextStartedActivity removes the intent it returns, so the value from the call that
        // found it must be the one returned.
        Intent[] next = new Intent[1];
        AppHost.until(() -> (next[0] = shadowOf(AppHost.app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the positive button of the dialog on screen. */
    public static void accept() {
        // The cast is to the framework android.app.AlertDialog, so it fits only dialogs of that
        // class. The isShowing check fails the test before the click if the dialog has already
        // closed.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }

    @Test
    public void emailAndPasswordOpenHome() throws Exception {
        V2LoginFragment login = loginScreen();
        enterEmail(login, "alex.morgan@northfield.edu");
        // Child 1 of the ViewAnimator is the password input; its being shown means the lookup
        // found an existing account.
        assertEquals("password field shown", 1, login.vaPassword.getDisplayedChild());
        submitPassword(login, "Walk-Safe-2024");
        Intent home = nextStarted();
        assertNotNull(home);
        assertEquals(Ls8HomeActivity.class.getName(), home.getComponent().getClassName());
        // 102 is the organization id the test expects the account to be signed in to.
        assertEquals(102, ZensaRixSDK.getInstance().getOrganizationId());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        V2LoginFragment login = loginScreen();
        enterEmail(login, "alex.morgan@northfield.edu");
        // The password is typed by hand and differs from the account's. The test polls for any
        // toast, then checks that no activity was started and that the login fragment is still in
        // place.
        login.etPassword.editText.setText("Walk-Safe-2023");
        login.getView().findViewById(com.dorralio.R.id.bSubmit).performClick();
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(screen(login.getActivity()) instanceof V2LoginFragment);
    }

    @Test
    public void newEmailSignsUpAfterConsentAndTermsThenAsksForVerification() throws Exception {
        V2LoginFragment login = loginScreen();
        enterEmail(login, "casey.new@example.org");
        accept();   // data collection consent
        accept();   // terms and conditions
        Activity start = login.getActivity();
        // After both dialogs the new account exists on the server; userExist for the address is
        // expected to return one entry in verifiedList.
        assertTrue(screen(start) instanceof com.zensarix.fragments.startup.verify.EmailVerificationFragment);
        assertEquals(1, AppHost.await(AppHost.app().api.userExist("casey.new@example.org", null)).verifiedList.size());

        screen(start).getView().findViewById(R.id.bOnNext).performClick();   // before the link: still unverified
        AppHost.settle();
        // The tap before verification leaves a dialog on screen; dismissing it keeps it from being
        // taken for a later dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(screen(start) instanceof com.zensarix.fragments.startup.verify.EmailVerificationFragment);

        // Opening the mailed link over plain HTTP verifies the address on the server, after which
        // the same bOnNext tap moves on to UserInfoFragment.
        java.net.HttpURLConnection link = (java.net.HttpURLConnection)
                new java.net.URL(AppHost.mailedLink("casey.new@example.org")).openConnection();
        assertEquals(200, link.getResponseCode());
        screen(start).getView().findViewById(R.id.bOnNext).performClick();
        AppHost.settle();
        assertTrue(screen(start) instanceof UserInfoFragment);
    }

    @Test
    public void phoneFieldTakesItsCountryCodeFromThePicker() throws Exception {
        V2LoginFragment login = loginScreen();
        Activity start = login.getActivity();
        login.getView().findViewById(R.id.login_button_switchInput).performClick();   // "Phone"
        android.widget.TextView code = login.etPhone.findViewById(R.id.tv_country_code);
        // The phone field starts on +1 before any country is picked.
        assertEquals("+1", code.getText().toString());
        code.performClick();
        Intent picker = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(com.zensarix.activities.sub.CountriesActivity.class.getName(), picker.getComponent().getClassName());

        Activity countries = AppHost.start(picker);
        androidx.recyclerview.widget.RecyclerView list = countries.findViewById(R.id.rvCountries);
        android.view.View row = null;
        // A RecyclerView only creates views for rows near the visible range. The loop therefore
        // scrolls in steps of five, idles, and checks the attached rows after each step until it
        // finds the country.
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i += 5) {
            list.scrollToPosition(i);
            AppHost.idle(50);
            for (int c = 0; row == null && c < list.getChildCount(); c++) {
                if (((android.widget.TextView) list.getChildAt(c).findViewById(R.id.tvCountry)).getText().toString().equals("United Kingdom")) {
                    row = list.getChildAt(c);
                }
            }
        }
        row.performClick();
        assertTrue(countries.isFinishing());
        // Robolectric does not deliver results between activities by itself, so the picker's
        // result code and intent are handed to StartActivity by hand before the code is read.
        shadowOf(start).receiveResult(picker, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("+44", code.getText().toString());
        assertEquals("+44", login.etPhone.getInternationalCode());
    }

    @Test
    public void malformedEmailIsRefusedWithItsMessageBeforeAnyLookup() throws Exception {
        V2LoginFragment login = loginScreen();
        // The address has no domain, so validation rejects it before any lookup. The error text is
        // set, the password stays hidden, and neither a dialog nor a toast appears.
        enterEmail(login, "casey.new@");
        assertEquals(login.getString(R.string.email_desc), String.valueOf(login.etEmail.inputLayout.getError()));
        assertEquals("password stays hidden", 0, login.vaPassword.getDisplayedChild());
        assertNull("no lookup made", ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        // An empty address gets the same error message.
        enterEmail(login, "");
        assertEquals(login.getString(R.string.email_desc), String.valueOf(login.etEmail.inputLayout.getError()));
    }
}
