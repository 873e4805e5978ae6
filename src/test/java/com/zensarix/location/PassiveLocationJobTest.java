package com.zensarix.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationResult;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.model.preferences.objects.PrefUserInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A passive fix the location provider delivers to the app's receiver is stored and reported in the tracker's notification. */
@RunWith(RobolectricTestRunner.class)
public class PassiveLocationJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void fixIsStoredAndReported() {
        SafetyDevice.prepare();
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        AppHost.follow();
        // the home first reports the device's fresh fix
        AppHost.until(() -> new PrefUserInfo(AppHost.app()).getLastKnownLocation() != null);
        deliver(42.3601, -71.0942);
        deliver(42.3650, -71.1000);

        Location stored = new PrefUserInfo(AppHost.app()).getLastKnownLocation();
        assertEquals(42.3650, stored.getLatitude(), 1e-6);
        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(60);
        assertTrue(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("(42.365, -71.1)"));
    }

    /**
     * The device moves to a fix, and the fused provider does with it what it does with the app's location
     * PendingIntent (the app's receiver action, a LocationResult extra).
     */
    private static void deliver(double lat, double lng) {
        Location fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Intent update = new Intent(AppHost.app(), AppLocationUpdatesBroadcastReceiver.class)
                .setAction("com.google.android.gms.location.sample.backgroundlocationupdates.action.PROCESS_UPDATES")
                .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Collections.singletonList(fix)));
        new AppLocationUpdatesBroadcastReceiver().onReceive(AppHost.app(), update);
        AppHost.idle(100);
    }
}
