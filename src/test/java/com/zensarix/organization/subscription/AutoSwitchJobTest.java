package com.zensarix.organization.subscription;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zensarix.app.AppHost;
import com.zensarix.organization.OrganizationWebService;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zensarix.organization.OrganizationPickJobTest.serverUser;
import static com.zensarix.organization.OrganizationPickJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** B5: at home, the user's fresh location inside another subscribed campus's geofence switches the app to that campus. */
@RunWith(RobolectricTestRunner.class)
public class AutoSwitchJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void freshLocationAtTheMedicalCampusSwitchesToIt() {
        // Alex (Main Campus, 102) has also joined the Medical Campus (103), then chose Main Campus again
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        OrganizationWebService orgs = new OrganizationWebService(AppHost.app());
        AppHost.await(orgs.submitSubscription(ZensaRixSDK.getInstance().getUser().getId(), 103));
        AppHost.await(orgs.submitSubscription(ZensaRixSDK.getInstance().getUser().getId(), 102));
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location medical = new Location(LocationManager.GPS_PROVIDER);
        medical.setLatitude(42.3380);
        medical.setLongitude(-71.1050);
        shadowOf((LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, medical);

        AppHost.launch();
        AppHost.idle(3000);
        AppHost.follow();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(103, ZensaRixSDK.getInstance().getOrganizationId());
        assertEquals("Switched from Northfield University to Northfield University - Medical Campus", ShadowToast.getTextOfLatestToast());
        assertEquals(103, serverUser().organizationid);
    }
}
