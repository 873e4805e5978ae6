package com.dorralio.livesafesdk.base;

import android.app.Application;

import com.dorralio.livesafesdk.SdkStandIn;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipType;
import com.dorralio.livesafesdk.tip.TipWebService;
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

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TipsWebserviceTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** D5: the tip history (ZensaRixSDK.getTips -> TipsWebservice) lists a submitted tip. */
    @Test
    public void submittedTipIsInHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = SdkStandIn.signIn(app, server.baseUrl(), 102);
        TipWebService tips = SdkStandIn.pointAt(new TipWebService(app), "tipService", server.baseUrl(), TipWebService.TipService.class);
        Tip sent = await(tips.submit(new Tip.Builder().setType(new TipType(1010)).setDescription("Bike stolen at the gym").build()));

        TipsWebservice history = SdkStandIn.pointAt(new TipsWebservice(app), "tipWebService", server.baseUrl(), TipsWebservice.TipService.class);
        List<Tip> listed = await(history.getTips(user.getId()));
        assertEquals(1, listed.size());
        assertEquals(sent.getId(), listed.get(0).getId());
        assertEquals("Bike stolen at the gym", listed.get(0).getDescription());
    }
}
