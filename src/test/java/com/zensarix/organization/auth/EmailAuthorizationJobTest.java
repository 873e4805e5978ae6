/*
 * Tests authorization by email for Harbor Medical Center, which takes only its own domain. An
 * address from another domain shows a dialog and starts no screen. A harbormed.org address moves
 * to the wait screen, whose Next fails until the mailed link is opened over HTTP. After that,
 * results are handed back by hand, screen by screen, to the organization picker, which finishes
 * with organization 202 and the address saved on the server.
 */
package com.zensarix.organization.auth;

import android.app.Activity;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zensarix.organization.OrganizationPickJobTest.openCartelSelect;
import static com.zensarix.organization.OrganizationPickJobTest.search;
import static com.zensarix.organization.OrganizationPickJobTest.serverUser;
import static com.zensarix.organization.OrganizationPickJobTest.tapRow;
import static com.zensarix.organization.OrganizationPickJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Organization authorization by email: an organization that admits its own addresses checks the domain, mails a link, and authorizes once it is opened. */
@RunWith(RobolectricTestRunner.class)
public class EmailAuthorizationJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** Hands the finished screen's result to the screen that started it. */
    static void returnResult(Activity caller, Activity finished) {
        // Robolectric does not route activity results by itself: the caller's pending
        // start-for-result intent is taken and the finished screen's code and data are delivered
        // to it.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void orgEmailIsCheckedThenAuthorizes() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity cartels = openCartelSelect();
        search(cartels, "Harbor");
        tapRow(cartels, "Harbor Medical Center");

        Activity email = AppHost.follow();
        assertEquals(EmailAuthorizationActivity.class, email.getClass());
        assertTrue(AppHost.texts(email), AppHost.texts(email).contains("Enter your email for @harbormed.org"));
        ZensaRixEditText field = email.findViewById(R.id.lsEtEmail);
        field.editText.setText("alex.morgan@northfield.edu");
        email.findViewById(R.id.bSend).performClick();
        AppHost.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // This also takes the next started intent off the queue; null shows the wrong-domain
        // address led nowhere.
        assertEquals(null, shadowOf(email).getNextStartedActivity());

        ShadowDialog.getLatestDialog().dismiss();
        field.editText.setText("alex.morgan@harbormed.org");
        email.findViewById(R.id.bSend).performClick();
        AppHost.settle();
        Activity waiting = AppHost.follow();
        assertEquals(EmailAuthorizationWaitActivity.class, waiting.getClass());

        // before the mailed link is opened the organization refuses the address
        waiting.findViewById(R.id.bOnNext).performClick();
        AppHost.settle();
        assertEquals(waiting.getString(R.string.authorization_failed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!waiting.isFinishing());
        java.net.HttpURLConnection link = (java.net.HttpURLConnection)
                new java.net.URL(AppHost.mailedLink("alex.morgan@harbormed.org")).openConnection();
        // getResponseCode sends the request, which is what opens the link on the server.
        assertEquals(200, link.getResponseCode());
        waiting.findViewById(R.id.bOnNext).performClick();
        until(waiting::isFinishing);
        // Results go back innermost first, since the email screen finishes only after it gets the
        // wait screen's result, and the picker only after the email screen's result.
        returnResult(email, waiting);
        assertTrue(email.isFinishing());
        returnResult(cartels, email);
        until(cartels::isFinishing);
        assertEquals(202, ZensaRixSDK.getInstance().getOrganizationId());
        // The server keeps the organization address that was verified, apart from the sign-in
        // address.
        assertEquals("alex.morgan@harbormed.org", serverUser().organizationemailaddress);
    }
}
