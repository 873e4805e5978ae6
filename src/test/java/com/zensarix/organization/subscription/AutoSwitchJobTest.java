package com.zensarix.organization.subscription;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.organization.auth.EmailAuthorizationActivity;
import com.zensarix.tip.TipFlows;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.zensarix.organization.OrganizationWebService;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zensarix.organization.OrganizationPickJobTest.confirmDialog;
import static com.zensarix.organization.OrganizationPickJobTest.serverUser;
import static com.zensarix.organization.OrganizationPickJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At home, the user's fresh location inside another subscribed campus's geofence switches the app to that
 * campus; inside one the user has not joined, the app offers it and joins it once authorized, and shows its home cards.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSwitchJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** Alex (Main Campus, 102) opens the app with a fix at the Medical Campus (103): the card home. */
    private static Activity launchAtTheMedicalCampus() {
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location medical = new Location(LocationManager.GPS_PROVIDER);
        medical.setLatitude(42.3380);
        medical.setLongitude(-71.1050);
        shadowOf((LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, medical);
        AppHost.launch();
        AppHost.idle(3000);
        return AppHost.follow();
    }

    /** The organization the card home's header names. */
    private static String header(Activity home) {
        return String.valueOf(((TextView) home.findViewById(R.id.tv_org)).getText());
    }

    @Test
    public void freshLocationAtTheMedicalCampusSwitchesToIt() {
        // Alex has also joined the Medical Campus, then chose Main Campus again
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        OrganizationWebService orgs = new OrganizationWebService(AppHost.app());
        AppHost.await(orgs.submitSubscription(ZensaRixSDK.getInstance().getUser().getId(), 103));
        AppHost.await(orgs.submitSubscription(ZensaRixSDK.getInstance().getUser().getId(), 102));

        Activity home = launchAtTheMedicalCampus();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(103, ZensaRixSDK.getInstance().getOrganizationId());
        assertEquals("Switched from Northfield University to Northfield University - Medical Campus", ShadowToast.getTextOfLatestToast());
        assertEquals(103, serverUser().organizationid);
        until(() -> header(home).equals("Northfield University - Medical Campus"));
    }

    @Test
    public void nearbyOrganizationJoinedWithItsEmailBecomesTheHome() {
        // Alex has not joined the Medical Campus, which admits @northfield.edu addresses
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity home = launchAtTheMedicalCampus();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirmDialog(); // "Organization nearby": join
        Activity email = TipFlows.next();
        assertEquals(EmailAuthorizationActivity.class, email.getClass());
        ((ZensaRixEditText) email.findViewById(R.id.lsEtEmail)).editText.setText("alex.morgan@northfield.edu");
        email.findViewById(R.id.bSend).performClick();
        AppHost.settle();
        Activity waiting = AppHost.follow();
        waiting.findViewById(R.id.bOnNext).performClick();
        until(waiting::isFinishing);
        shadowOf(email).receiveResult(shadowOf(email).getNextStartedActivityForResult().intent, shadowOf(waiting).getResultCode(), null);
        assertTrue(email.isFinishing());
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, shadowOf(email).getResultCode(), null);
        until(() -> ZensaRixSDK.getInstance().getOrganizationId() == 103);
        assertEquals(103, serverUser().organizationid);
        until(() -> header(home).equals("Northfield University - Medical Campus"));
        // with the campus's own home cards
        until(() -> AppHost.texts(home).contains("Report Harassment"));
    }
}
