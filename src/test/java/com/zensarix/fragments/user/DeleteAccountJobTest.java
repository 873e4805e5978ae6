/*
 * Signs in, opens the profile activity directly, deletes the account through two dialogs, and
 * checks both the app and the server. press clicks a button on whichever AlertDialog is newest and
 * then settles. The two calls therefore act first on the delete prompt and then on the dialog
 * shown after it. The next started activity must be StartActivity, and the server must find no
 * account for the email.
 */
package com.zensarix.fragments.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.zensarix.activities.R;
import com.zensarix.activities.StartActivity;
import com.zensarix.activities.sub.ProfileActivity;
import com.zensarix.app.AppHost;
import com.zensarix.fragments.startup.SignInJobTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The profile's "Delete account", once confirmed, removes the account and signs out. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * The cast requires the newest dialog to be an AlertDialog. Settling after the click lets the
     * next dialog or activity appear before the following step.
     */
    private static void press(int button) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppHost.settle();
    }

    @Test
    public void confirmedDeletionRemovesTheAccountAndReturnsToSignIn() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity profile = AppHost.start(new Intent(AppHost.app(), ProfileActivity.class));
        AppHost.settle();
        profile.findViewById(R.id.btn_del).performClick();
        press(DialogInterface.BUTTON_POSITIVE);   // "Delete"
        press(DialogInterface.BUTTON_POSITIVE);   // "Ok" on the confirmation
        // Signing out shows up as a launch of StartActivity.
        Intent next = SignInJobTest.nextStarted();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // An empty verifiedList for the email shows that the account is gone from the server, not
        // only signed out in the app.
        assertEquals(0, AppHost.await(AppHost.app().api.userExist("alex.morgan@northfield.edu", null)).verifiedList.size());
    }
}
