/*
 * Tests PIN authorization reached from Manage organizations rather than from sign-in. The helper
 * opens SubscriptionListActivity, accepts its data-policy dialog, waits for both lists, and taps
 * Join to reach the first organization list. Searching and tapping Riverside Transit Authority
 * shows its terms and then PinAuthActivity. A wrong PIN keeps the screen open with invalid_pin,
 * and the right PIN finishes it; the picker gets only the result code and then joins 201 locally
 * and on the server.
 */
package com.zensarix.organization.auth;

import android.app.Activity;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.organization.subscription.SubscriptionListActivity;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zensarix.organization.OrganizationPickJobTest.confirmDialog;
import static com.zensarix.organization.OrganizationPickJobTest.search;
import static com.zensarix.organization.OrganizationPickJobTest.serverUser;
import static com.zensarix.organization.OrganizationPickJobTest.until;
import static com.zensarix.organization.OrganizationPickJobTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From Manage organizations, a private organization found by search asks for its PIN; a wrong PIN is refused, the right one joins. */
@RunWith(RobolectricTestRunner.class)
public class PinAuthorizationJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * Settling after the tap lets the PIN check reply before callers look at the screen.
     */
    private static void enterPin(Activity pinScreen, String pin) throws InterruptedException {
        ((ZensaRixEditText) pinScreen.findViewById(R.id.lsEtPin)).editText.setText(pin);
        pinScreen.findViewById(R.id.bNext).performClick();
        AppHost.settle();
    }

    /** Settings' Manage organizations, then its Join button, as the user goes to join one more. */
    private static Activity openCartelSelectFromManageOrganizations() {
        // Both location permissions are granted before the list screen starts.
        org.robolectric.Shadows.shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Activity list = AppHost.start(SubscriptionListActivity.createIntent(AppHost.app()));
        confirmDialog(); // the data policy
        // Join is tapped only once the subscriptions have loaded, and the search runs only after
        // the second list's adapter exists.
        until(() -> ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rvOrganizations)).getAdapter() != null);
        list.findViewById(R.id.bAddOrganization).performClick();
        Activity cartels = AppHost.follow();
        until(() -> ((androidx.recyclerview.widget.RecyclerView) cartels.findViewById(R.id.rvOrganizations)).getAdapter() != null);
        return cartels;
    }

    @Test
    public void privateOrgJoinsWithItsPin() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity cartels = openCartelSelectFromManageOrganizations();
        search(cartels, "Riverside");
        tapRow(cartels, "Riverside Transit Authority");
        confirmDialog(); // the organization's custom terms

        Activity pin = AppHost.follow();
        assertEquals(PinAuthActivity.class, pin.getClass());
        assertTrue(AppHost.texts(pin).contains("Riverside Transit Authority"));

        // A wrong PIN leaves the screen open and shows the invalid_pin text.
        enterPin(pin, "1234");
        assertFalse(pin.isFinishing());
        assertTrue(AppHost.texts(pin), AppHost.texts(pin).contains(pin.getString(R.string.invalid_pin)));

        enterPin(pin, "7731");
        assertTrue(pin.isFinishing());
        // Only the result code is handed to the picker, with null data, and that is enough for it
        // to complete the join.
        org.robolectric.Shadows.shadowOf(cartels).receiveResult(
                org.robolectric.Shadows.shadowOf(cartels).getNextStartedActivityForResult().intent,
                org.robolectric.Shadows.shadowOf(pin).getResultCode(), null);
        until(cartels::isFinishing);
        assertEquals(201, ZensaRixSDK.getInstance().getOrganizationId());
        assertTrue(cartels.isFinishing());
        assertEquals(201, serverUser().organizationid);
    }
}
