/*
 * Signs an SDK session in as organization 101 against a local StubServer, points a
 * GeofenceWebService at the same server, and checks the geofences it returns. A new StubServer is
 * opened before each test and closed after it. Two geofences are expected. The first is a circle
 * named Main Campus with radius 900, and its colour parses from #483366cc, so its alpha byte is
 * 0x48.
 */
package com.dorralio.safetymap.layers.geofence;

import android.app.Application;
import android.graphics.Color;

import com.dorralio.livesafesdk.SdkStandIn;
import com.zensarix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.dorralio.livesafesdk.SdkStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeofenceWebServiceTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The safety map's geofence layer for the user's organization, colors given the map's fill alpha. */
    @Test
    public void geofencesOfTheOrganizationWithAlpha() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStandIn.signIn(app, server.baseUrl(), 101);
        // pointAt gets the field name webService and the nested WebService type, looked up by its
        // binary name with the $ separator, and returns the service aimed at the server's base
        // url.
        GeofenceWebService geofences = SdkStandIn.pointAt(new GeofenceWebService(app), "webService", server.baseUrl(),
                Class.forName("com.dorralio.safetymap.layers.geofence.GeofenceWebService$WebService"));

        List<Geofence> listed = await(geofences.getGeofences());
        assertEquals(2, listed.size());
        Geofence campus = listed.get(0);
        assertEquals("Main Campus", campus.getName());
        assertTrue(campus.isCircle());
        // The delta is 0, so the radius must be exactly 900.0.
        assertEquals(900.0, campus.getRadius(), 0);
        assertEquals(Color.parseColor("#483366cc"), campus.getColor());
    }
}
