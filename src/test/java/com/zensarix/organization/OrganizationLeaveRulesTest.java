/*
 * Drives the organization picker through two ways of leaving it, reusing the open, search and
 * row-tap helpers from the pick test. Declining one organization's terms dialog must keep the
 * picker open, start nothing and leave the server at one leaf subscription. Pressing back on the
 * picker for the second user shows a warning, and its negative button leads to the start screen.
 */
package com.zensarix.organization;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zensarix.activities.StartActivity;
import com.zensarix.app.AppHost;
import com.zensarix.organization.subscription.OrganizationSubscription;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zensarix.organization.OrganizationPickJobTest.openCartelSelect;
import static com.zensarix.organization.OrganizationPickJobTest.search;
import static com.zensarix.organization.OrganizationPickJobTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaving the picker: declining an organization's terms, and backing out with no organization at all. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationLeaveRulesTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void decliningCustomTermsJoinsNothing() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity cartels = openCartelSelect();
        search(cartels, "Riverside");
        tapRow(cartels, "Riverside Transit Authority");
        // Tapping the row shows the terms dialog rather than joining at once.
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        assertFalse(terms.isShowing());
        assertNull(shadowOf(cartels).getNextStartedActivity());
        assertFalse(cartels.isFinishing());
        // Sums the leaf subscriptions across every cartel the server lists for the user. A total
        // of 1 shows that declining the terms added none.
        int subscribed = 0;
        for (OrganizationSubscription cartel : AppHost.await(new OrganizationWebService(AppHost.app())
                .getSubscriptions(ZensaRixSDK.getInstance().getUser().getId()))) {
            subscribed += cartel.getLeaveSubscriptions().size();
        }
        assertEquals(1, subscribed);
    }

    @Test
    public void backingOutWithoutAnOrganizationWarnsThenLogsOut() throws Exception {
        AppHost.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        Activity cartels = openCartelSelect();
        // Back on the picker shows a warning instead of finishing the screen.
        cartels.onBackPressed();
        AppHost.idle(500);
        assertFalse(cartels.isFinishing());
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // The negative button of the warning is the one that leads out to the start screen.
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        Activity next = AppHost.follow();
        assertEquals(StartActivity.class, next.getClass());
    }
}
