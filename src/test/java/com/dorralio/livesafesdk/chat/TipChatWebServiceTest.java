package com.dorralio.livesafesdk.chat;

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
import static org.junit.Assert.assertTrue;

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TipChatWebServiceTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        app = RuntimeEnvironment.getApplication();
        SdkStandIn.signIn(app, server.baseUrl(), 101);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** D1 + E1: a tip submitted through the SDK, then chatted on: the chat is listed in date order and kept in ChatTable. */
    @Test
    public void submitTipThenChatOnIt() throws Exception {
        TipWebService tips = SdkStandIn.pointAt(new TipWebService(app), "tipService", server.baseUrl(), TipWebService.TipService.class);
        Tip tip = await(tips.submit(new Tip.Builder().setType(new TipType(1006)).setDescription("Broken light by lot C").setAnonymous(true).build()));
        assertTrue(tip.getId() > 0);
        assertEquals(101, tip.getOrgId());

        ChatTable.init(app);
        ChatWebService chats = SdkStandIn.pointAt(new ChatWebService(app), "webService", server.baseUrl(), ChatWebService.ChatService.class);
        assertEquals("Broken light by lot C", await(chats.getTip(tip.getId())).getDescription());

        Chat sent = await(chats.addChat(tip.getId(), new Chat.Builder(tip).setMessage("Still dark at 9 pm").build()));
        assertEquals("Still dark at 9 pm", sent.getMessage());

        List<Chat> listed = await(chats.getChats(tip.getId()));
        Chat last = listed.get(listed.size() - 1);
        assertEquals("Still dark at 9 pm", last.getMessage());
        for (int i = 1; i < listed.size(); i++) {
            assertTrue(!listed.get(i).getDateCreated().before(listed.get(i - 1).getDateCreated()));
        }
        assertEquals("Still dark at 9 pm", ChatTable.getInstance().get(last.getId()).getMessage());
    }
}
