/*
 * Signs in a user who must still accept the terms, launches the app and follows it to home, then
 * accepts the terms dialog with its positive button. After that it queries the news endpoint
 * directly. The check is that no inbox item of news type 1070 remains, which the assertion message
 * ties to the terms request.
 */
package com.zensarix.ui.home;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zensarix.app.AppHost;
import com.zensarix.fragments.startup.SignInJobTest;
import com.zensarix.model.object.message.NotificationItem;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user who has not accepted the updated terms is asked on home; accepting is recorded by the server. */
@RunWith(RobolectricTestRunner.class)
public class AcceptTermsJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void updatedTermsAreAskedOnHomeAndAcceptanceIsRecorded() throws Exception {
        // The test treats this account as one the stub server still asks to accept the updated
        // terms.
        AppHost.signIn("robin.ellis@northfield.edu", "New-Terms-2024");
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        assertEquals(Ls8HomeActivity.class, home.getClass());
        // settle lets home finish loading before the latest dialog is taken; the cast assumes that
        // dialog is the AppCompat terms alert.
        AppHost.settle();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // Fetches the news for the organization with 0 and the user id as text, and waits on the
        // call through AppHost.await, so the check reads the server's state rather than the
        // screen.
        List<NotificationItem> inbox = AppHost.await(AppHost.app().api.getNews(
                ZensaRixSDK.getInstance().getOrganizationId(), 0L, String.valueOf(ZensaRixSDK.getInstance().getUser().getId())));
        for (NotificationItem item : inbox) {
            assertTrue("terms no longer asked", item.getNewsTypeId() != 1070);
        }
    }
}
