/*
 * Starts a partner feature for a signed-in app user and walks the SDK's registration screens that
 * appear. Each step types into fields, then clicks the first visible button found by button(). The
 * phone screen leads to the verify screen. There, the first click asks for a new code, which the
 * snackbar confirms. The PIN is entered next, and then the name fields are filled and submitted.
 * The test finishes by checking that the SDK reports the user as registered and that the server's
 * user record has the new first name.
 */
package com.dorralio.livesafesdk.login;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.fragments.startup.SignInJobTest;
import com.zensarix.model.user.User;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.sidekick.Feature;
import com.dorralio.livesafesdk.sidekick.ZensaRixFeature;
import com.dorralio.livesafesdk.sidekick.ZensaRixFeatureManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A partner feature started for a user without a registered name first runs the SDK's
 * registration: phone number, texted PIN (sent again on request), then name.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRegistrationJobTest {
    /**
     * One test server spans the whole class as a class rule.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** The first button of the view tree (the screens' "Next"). */
    private static Button button(View view) {
        // Depth-first in child order, and only shown buttons count, so the first visible button in
        // layout order is returned; null means the subtree has none.
        if (view instanceof Button && view.isShown()) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void phonePinAndNameRegisterTheUser() throws Exception {
        AppHost.signIn("jamie.nolan@northfield.edu", "Campus-Start-2024");
        // The error callback does nothing, so a failed start surfaces as the wrong activity in the
        // next assertion.
        ZensaRixFeatureManager.start(new ZensaRixFeature(Feature.INBOX), error -> { }, AppHost.app());
        Activity register = AppHost.follow();
        assertEquals(RegisterUserActivity.class, register.getClass());
        ((EditText) register.findViewById(R.id.phoneNumber)).setText("6175550199");
        // Submits the phone number; settle lets the request and the screen change run before
        // following the next started activity.
        button(register.getWindow().getDecorView()).performClick();
        AppHost.settle();
        Activity verify = AppHost.follow();
        assertEquals(VerifyPhoneNumberActivity.class, verify.getClass());
        // the first text did not come: the screen has a new code texted
        button(verify.getWindow().getDecorView()).performClick();
        // The snackbar text confirms the resend request finished before the PIN is typed.
        AppHost.until(() -> AppHost.texts(verify).contains(verify.getString(R.string.activity_verify_phone_number_snackbar_text)));
        ((me.philio.pinentry.PinEntryView) verify.findViewById(R.id.pin_entry_simple)).setText("4826");
        // Runs the work the PIN entry triggers before the name fields are filled.
        AppHost.settle();
        ((EditText) verify.findViewById(R.id.firstName)).setText("Jamie");
        ((EditText) verify.findViewById(R.id.lastName)).setText("Nolan");
        button(verify.getWindow().getDecorView()).performClick();
        AppHost.settle();
        assertTrue(verify.isFinishing());
        assertTrue(ZensaRixSDK.isUserRegistered());
        // Reads the user back from the app API with its SDK id and organization 102 to confirm the
        // name reached the server.
        User saved = AppHost.await(AppHost.app().api.getUser(ZensaRixSDK.getInstance().getUser().getId(), 102)).userList.get(0);
        assertEquals("Jamie", saved.firstname);
    }
}
