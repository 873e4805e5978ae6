/*
 * Checks that an install referrer naming another organization makes the Manage organizations
 * screen walk by itself through the cartel, leaf and question pickers to that organization. A
 * signed-in user gets the referrer broadcast, and only then is the screen started. Each picker
 * starts the next one with no tap from the test, so the test waits for each start before following
 * it.
 */
package com.zensarix.organization.subscription;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.organization.CartelSelectActivity;
import com.zensarix.organization.LeafSelectActivity;
import com.zensarix.organization.QuestionActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zensarix.organization.OrganizationPickJobTest.confirmDialog;
import static com.zensarix.organization.OrganizationPickJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An install referrer naming another organization (source 5) leads from Manage organizations straight to that leaf. */
@RunWith(RobolectricTestRunner.class)
public class OrgSwitchReferrerTest {
    /**
     * One local server serves every test in the class, started before the first and stopped after
     * the last.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void referrerOpensPickersOnTheNamedLeaf() throws Exception {
        // The user is signed in before the broadcast arrives, so the referrer is taken by a
        // running, signed-in app.
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // The system creates the manifest receiver for each broadcast, once the app is up.
        new com.zensarix.controller.campaign.CampaignReceiver().onReceive(AppHost.app(),
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "sourceid=5&orgid=103"));
        // Lets the work the receiver queued finish before the screen that acts on the referrer
        // starts.
        AppHost.idle(500);
        // Both location permissions are granted before the screen starts, so the flow runs with
        // them already held.
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Activity manage = AppHost.start(SubscriptionListActivity.createIntent(AppHost.app()));
        // The dialog the list screen raises is confirmed; the cartel picker only starts after
        // that.
        confirmDialog();

        Activity cartels = AppHost.follow();
        assertEquals(CartelSelectActivity.class, cartels.getClass());
        // The cartel picker opens the leaf picker on its own, so the test polls until a start is
        // queued instead of tapping a row.
        until(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        AppHost.settle();
        Activity leaves = AppHost.follow();
        assertEquals(LeafSelectActivity.class, leaves.getClass());
        until(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        Activity questions = AppHost.follow();
        assertEquals(QuestionActivity.class, questions.getClass());
        // The question screen shows the referrer's organization by name, which proves the pickers
        // followed orgid 103 and not the current organization.
        assertTrue(AppHost.texts(questions).contains("Northfield University - Medical Campus"));
    }
}
