package com.dorralio.livesafesdk.broadcast;

import android.app.Application;

import com.dorralio.livesafesdk.SdkStandIn;
import com.dorralio.livesafesdk.base.User;
import com.zensarix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.dorralio.livesafesdk.SdkStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BroadcastWebServiceTest {
    /** The seeded broadcasts of organization 101: a message, then a check-in (ids after those of the seeded users). */
    private static final long MESSAGE = 10006, CHECK_IN = 10007;

    private StubServer server;
    private User user;
    private BroadcastWebService broadcasts;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        Application app = RuntimeEnvironment.getApplication();
        user = SdkStandIn.signIn(app, server.baseUrl(), 101);
        broadcasts = SdkStandIn.pointAt(new BroadcastWebService(app), "broadcastService", server.baseUrl(),
                Class.forName("com.dorralio.livesafesdk.broadcast.BroadcastWebService$BroadcastService"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A plain broadcast reads as a message; the check-in reads as a check-in not yet answered. */
    @Test
    public void readBroadcastAndCheckIn() throws Exception {
        Broadcast message = await(broadcasts.getBroadcast(user.getId(), MESSAGE));
        assertEquals("The campus shelter drill starts at 3 pm today.", message.getDetails());
        assertFalse(message.isCheckIn());

        Broadcast checkIn = await(broadcasts.getBroadcast(user.getId(), CHECK_IN));
        assertTrue(checkIn.isCheckIn());
        assertFalse(checkIn.isDrill());
        assertNull(checkIn.getCheckInResponse());
    }
}
