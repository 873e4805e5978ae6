/*
 * Tests the manage-organizations list for Alex, whose Main Campus is the current organization. The
 * openList helper can add a Medical Campus subscription on the server first, then grants location,
 * opens the list, accepts its first dialog, and waits for rows. Tapping a row switches to that
 * organization, and Join opens CartelSelectActivity. For swipes, the test takes the row's
 * ItemTouchHelper callback by reflection, lays the rows out, and calls onSwiped itself. It then
 * checks the server's subscriptions and the list's text. The last test switches to 103 with an
 * ORG_CHANGE broadcast and checks the SDK and the server.
 */
package com.zensarix.organization.subscription;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.model.configurables.ZensaRixButton;
import com.zensarix.organization.CartelSelectActivity;
import com.zensarix.organization.OrganizationWebService;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zensarix.organization.OrganizationPickJobTest.serverUser;
import static com.zensarix.organization.OrganizationPickJobTest.tapRow;
import static com.zensarix.organization.OrganizationPickJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The manage-organizations list shows the user's organizations, switches to one and opens the
 * picker to join more; a dynamic ORG_CHANGE button switches the organization.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageOrganizationsJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** Alex (Main Campus), who may also have joined the Medical Campus on another device. */
    private static Activity openList(boolean alsoMedical) throws InterruptedException {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // The subscription is made straight through the web service before the list loads, so the
        // list shows two organizations while the app stays on Main Campus.
        if (alsoMedical) AppHost.await(new OrganizationWebService(AppHost.app()).submitSubscription(ZensaRixSDK.getInstance().getUser().getId(), 103));
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Activity list = AppHost.start(SubscriptionListActivity.createIntent(AppHost.app()));
        com.zensarix.organization.OrganizationPickJobTest.confirmDialog();
        RecyclerView rows = list.findViewById(R.id.rvOrganizations);
        until(() -> rows.getAdapter() != null);
        return list;
    }

    @Test
    public void listsSwitchesAndJoinsOrganizations() throws Exception {
        Activity list = openList(true);
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.contains("Northfield University - Main Campus") && shown.contains("Northfield University - Medical Campus"));

        tapRow(list, "Northfield University - Medical Campus");
        // Tapping the Medical Campus row switches the app to 103 asynchronously, so the test waits
        // before asserting.
        until(() -> ZensaRixSDK.getInstance().getOrganizationId() == 103);
        assertEquals(103, ZensaRixSDK.getInstance().getOrganizationId());

        list.findViewById(R.id.bAddOrganization).performClick();
        // Join starts the picker; the started intent is checked by class name, not followed.
        assertEquals(CartelSelectActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** The swipe handler the list attaches to its rows. */
    private static androidx.recyclerview.widget.ItemTouchHelper.Callback swipe(RecyclerView rows) throws Exception {
        // ItemTouchHelper adds itself as an item decoration when attached, so the decorations are
        // scanned to find it.
        for (int i = 0; i < rows.getItemDecorationCount(); i++) {
            if (rows.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.ItemTouchHelper) {
                // The callback sits in a private field read by reflection, so a changed field name
                // in the library throws NoSuchFieldException here.
                java.lang.reflect.Field f = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
                f.setAccessible(true);
                return (androidx.recyclerview.widget.ItemTouchHelper.Callback) f.get(rows.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("rows cannot be swiped");
    }

    private static RecyclerView.ViewHolder row(RecyclerView rows, String name) {
        // Only rows that are laid out as children are searched, and the name must match the row's
        // tvOrgName text exactly.
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View v = rows.getChildAt(i);
            if (((android.widget.TextView) v.findViewById(com.dorralio.R.id.tvOrgName)).getText().toString().equals(name)) {
                return rows.getChildViewHolder(v);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void swipingUnsubscribesButNotFromTheCurrentOrg() throws Exception {
        Activity list = openList(true);
        RecyclerView rows = list.findViewById(R.id.rvOrganizations);
        // Measuring at width 1080 and at most 4000 tall, then laying out, makes the rows exist as
        // children; without this, row() finds nothing and fails.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        androidx.recyclerview.widget.ItemTouchHelper.Callback callback = swipe(rows);
        // Zero movement flags mean the current organization's row cannot be swiped, while the
        // other row allows a move.
        assertEquals(0, callback.getMovementFlags(rows, row(rows, "Northfield University - Main Campus")));
        RecyclerView.ViewHolder medical = row(rows, "Northfield University - Medical Campus");
        assertTrue(callback.getMovementFlags(rows, medical) != 0);

        // Calling onSwiped directly skips the touch gesture but runs the same unsubscribe the list
        // performs.
        callback.onSwiped(medical, androidx.recyclerview.widget.ItemTouchHelper.LEFT);
        AppHost.settle();
        StringBuilder left = new StringBuilder();
        for (OrganizationSubscription cartel : AppHost.await(new OrganizationWebService(AppHost.app())
                .getSubscriptions(ZensaRixSDK.getInstance().getUser().getId()))) {
            for (OrganizationSubscription leaf : cartel.getLeaveSubscriptions()) left.append(leaf.getOrganizationName()).append(';');
        }
        // Only the current organization remains in the server's leaf subscriptions after the
        // swipe.
        assertEquals("Northfield University - Main Campus;", left.toString());
        // The removed row also disappears from the screen.
        assertTrue(!AppHost.texts(list).contains("Medical Campus"));
    }

    @Test
    public void orgChangeButtonSwitchesOrganization() throws Exception {
        Activity screen = openList(false);
        // Without the extra subscription, the server starts with Alex on 102.
        assertEquals(102, serverUser().organizationid);
        ZensaRixButton button = new ZensaRixButton();
        button.action = ZensaRixButton.AppAction.ORG_CHANGE;
        button.actionDetails = "103";
        // The action string and extra key must match what the screen's receiver listens for;
        // setPackage keeps the broadcast inside the app.
        Intent tap = new Intent("com.zensarix.activities.commonottofragment.action.broadcastAction").setPackage(screen.getPackageName());
        tap.putExtra("com.zensarix.activities.commonottofragment.action", button);
        screen.sendBroadcast(tap);
        until(() -> ZensaRixSDK.getInstance().getOrganizationId() == 103);
        assertEquals(103, ZensaRixSDK.getInstance().getOrganizationId());
        // The switch is stored on the server as well as in the SDK.
        assertEquals(103, serverUser().organizationid);
    }
}
