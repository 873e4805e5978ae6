/*
 * Holds the shared organization-test helpers and two picker tests. The helpers grant location,
 * open the cartel picker past its consent dialog, run the looper until a condition holds, read the
 * user back from the server, press a dialog's positive button, type into the search box, and tap a
 * list row by name after forcing a layout. One test searches, picks a cartel and then a leaf, and
 * checks the organization id in the SDK and on the server. The other checks that a system-managed
 * cartel's leaves follow the user's server-side subscriptions.
 */
package com.zensarix.organization;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.util.Collections;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user picks a cartel, then one of its leaves, searching the list on the way. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationPickJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** Accepts the data-policy dialog the org pickers show first, with location allowed. */
    public static Activity openCartelSelect() {
        // Granted before the activity starts, so the picker finds the permission already held.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity screen = AppHost.start(CartelSelectActivity.createIntent(AppHost.app()));
        // The consent dialog may be absent or already closed; only a showing one is accepted.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        if (consent != null && consent.isShowing()) {
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        RecyclerView list = screen.findViewById(R.id.rvOrganizations);
        // Returns only once the list has an adapter, so callers can read and tap rows.
        until(() -> list.getAdapter() != null);
        return screen;
    }

    /** Runs the main looper until the condition holds (answers from the server arrive in real time). */
    public static void until(java.util.function.BooleanSupplier condition) {
        AppHost.until(condition);
        // The extra 200 ms of idling lets work posted just as the condition became true run too.
        AppHost.idle(200);
    }

    /** The user as the server holds it now. */
    public static com.zensarix.model.user.User serverUser() {
        // Fetches the user from the API with the SDK's user and organization ids and returns the
        // first entry of the response list. An empty list throws.
        return AppHost.await(AppHost.app().api.getUser(ZensaRixSDK.getInstance().getUser().getId(),
                ZensaRixSDK.getInstance().getOrganizationId())).userList.get(0);
    }

    /** Presses the positive button of the dialog on top. */
    public static void confirmDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Handles both the AndroidX and the platform AlertDialog. These are unrelated classes,
        // each with its own getButton, so the cast picks the right one.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        AppHost.idle(1000);
    }

    public static void search(Activity screen, String query) {
        ((EditText) screen.findViewById(R.id.etSearchOrgs)).setText(query);
        // settle lets the filtered results reach the list before callers read it.
        AppHost.settle();
    }

    /** Taps the row showing the name. */
    public static void tapRow(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rvOrganizations);
        // Measuring 1080 wide and at most 4000 tall and then laying out makes the list bind its
        // rows as children to scan. Only rows that fit in that height are checked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(com.dorralio.R.id.tvOrgName)).getText().toString().equals(name)) {
                row.performClick();
                AppHost.settle();
                return;
            }
        }
        // The error lists the screen's texts to show which rows were there.
        throw new AssertionError("no row " + name + " in\n" + AppHost.texts(screen));
    }

    @Test
    public void picksCartelThenLeafAndSearchesPrivateOrgs() throws Exception {
        AppHost.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        Activity cartels = openCartelSelect();
        String shown = AppHost.texts(cartels);
        assertTrue(shown, shown.contains("Northfield University"));
        // An organization missing from the unfiltered list should appear once part of its name is
        // searched.
        assertFalse(shown, shown.contains("Riverside Transit Authority"));

        search(cartels, "Riv");
        assertTrue(AppHost.texts(cartels).contains("Riverside Transit Authority"));
        // Clearing the search restores the full list before a row is tapped.
        search(cartels, "");

        tapRow(cartels, "Northfield University");
        Activity leaves = AppHost.follow();
        assertEquals(LeafSelectActivity.class, leaves.getClass());
        RecyclerView leafList = leaves.findViewById(R.id.rvOrganizations);
        until(() -> leafList.getAdapter() != null);
        shown = AppHost.texts(leaves);
        assertTrue(shown, shown.contains("Northfield University - Main Campus"));
        assertTrue(shown, shown.contains("Northfield University - Medical Campus"));

        tapRow(leaves, "Northfield University - Main Campus");
        // Picking a leaf finishes the leaf screen.
        assertTrue(leaves.isFinishing());
        // The tapped leaf's id becomes both the SDK's current organization and the server's
        // organization id for the user.
        assertEquals(102, ZensaRixSDK.getInstance().getOrganizationId());
        assertEquals(102, serverUser().organizationid);
    }

    /** Leaves of a system-managed cartel are the user's subscribed ones, as the server holds them now. */
    @Test
    public void systemManagedLeavesDropAnUnsubscribedLeaf() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        OrganizationDataSource source = new OrganizationDataSource(AppHost.app());
        Organization cartel = new Organization(101, "Northfield University");
        cartel.setSubscriptionType("system");
        source.setCurrentCartel(cartel);
        OrganizationWebService web = new OrganizationWebService(AppHost.app());
        // Subscribing to leaf 103 first gives two leaves. Deleting that subscription below leaves
        // only one, and the stored subscription ids become just 102.
        AppHost.await(web.submitSubscription(ZensaRixSDK.getInstance().getUser().getId(), 103));
        assertEquals(2, AppHost.await(source.getLeaves()).size());

        AppHost.await(web.deleteSubscription(103));
        List<Organization> leaves = AppHost.await(source.getLeaves());
        assertEquals(1, leaves.size());
        assertEquals("Northfield University - Main Campus", leaves.get(0).getName());
        assertEquals(Collections.singletonList(102L), source.getOrganizationSubscriptionsIds());
    }
}
