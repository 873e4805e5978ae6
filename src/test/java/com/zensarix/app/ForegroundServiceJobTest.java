/*
 * Checks the foreground service in two stages against the class's local server. First, the
 * signed-in home must start the service with the START action, and once created and started it
 * shows an ongoing notification. Then, with location permissions and a last-known GPS fix set, a
 * background-location start goes to the same service instance. The test polls the server's
 * subscriptions until the campus name appears among the user's leaves.
 */
package com.zensarix.app;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.zensarix.organization.OrganizationWebService;
import com.zensarix.organization.subscription.OrganizationSubscription;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in home starts the persistent foreground service, which shows its ongoing notification; started
 * for background location, it sends the device's fix to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void homeStartsPersistentNotification() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        AppHost.follow();
        AppHost.idle(1000);
        Intent start = null;
        // getNextStartedService removes each intent it returns; the loop drains them all and keeps
        // the last one aimed at ForegroundService.
        for (Intent i; (i = shadowOf(AppHost.app()).getNextStartedService()) != null; ) {
            if (ForegroundService.class.getName().equals(i.getComponent().getClassName())) start = i;
        }
        assertNotNull(start);
        assertEquals(ForegroundService.Companion.getSTART(), start.getAction());
        // Robolectric does not run started services itself, so the service is built from that
        // intent and given one start command with start id 1.
        ServiceController<ForegroundService> controller = Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1);
        ForegroundService service = controller.get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        // FLAG_ONGOING_EVENT is what keeps the notification from being swiped away.
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith("Tap to open ZensaRix"));

        // the device is now at the Medical Campus: once the server has the fix, the campus's geofence holds the user
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Location medical = new Location(LocationManager.GPS_PROVIDER);
        medical.setLatitude(42.3380);
        medical.setLongitude(-71.1050);
        shadowOf((LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, medical);
        // This call only queues a service start; the next line delivers that intent to the already
        // created service as start id 2.
        ForegroundService.Companion.startLocationUpdatesInBackground(AppHost.app());
        controller.withIntent(shadowOf(AppHost.app()).getNextStartedService()).startCommand(0, 2);
        // The location upload and the server's response arrive in the background, so the test
        // polls the subscriptions.
        AppHost.until(() -> serverLeaves().contains("Northfield University - Medical Campus;"));
    }

    /** The user's leaf subscriptions on the server, by name. */
    private static String serverLeaves() {
        // await returns the observable's last item, here the list of top-level subscriptions. Each
        // leaf name is followed by ';', so a check for a name plus ';' matches only where that
        // name ends.
        StringBuilder out = new StringBuilder();
        for (OrganizationSubscription cartel : AppHost.await(new OrganizationWebService(AppHost.app())
                .getSubscriptions(ZensaRixSDK.getInstance().getUser().getId()))) {
            for (OrganizationSubscription leaf : cartel.getLeaveSubscriptions()) out.append(leaf.getOrganizationName()).append(';');
        }
        return out.toString();
    }
}
