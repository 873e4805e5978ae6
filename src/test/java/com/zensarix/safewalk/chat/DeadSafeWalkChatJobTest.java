/*
 * Creates a SafeWalk through the web service, adds one chat message to it and ends it, then opens
 * the user's activity list. The walk's row there leads to DeadSafeWalkChatActivity, which loads
 * the earlier message. Sending a message of spaces is refused with a toast, and the chat stays
 * open.
 */
package com.zensarix.safewalk.chat;

import android.app.Activity;
import android.widget.EditText;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.tip.Tip;
import com.zensarix.app.AppHost;
import com.zensarix.model.safewalk.SafeWalkWebService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A finished SafeWalk is listed in the user's activity, which opens its chat; a blank message is refused. */
@RunWith(RobolectricTestRunner.class)
public class DeadSafeWalkChatJobTest {
    /**
     * The local server backs the walk, chat and history calls for every test in the class.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void finishedWalkShowsItsChat() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        SafeWalkWebService walks = new SafeWalkWebService(AppHost.app());
        // Starts a walk with an empty list; await blocks until the server returns the created tip.
        Tip walk = AppHost.await(walks.start(new ArrayList<>()));
        // The message is added before the walk ends, so the ended walk's chat has history to load.
        AppHost.await(new SafeWalkChatWebService(AppHost.app())
                .addChat(ZensaRixSDK.getInstance().getUser().getId(), walk.getId(), "Almost at the library"));
        AppHost.await(walks.endWalk(walk.getId(), true));

        // the finished walk is listed in "My activity" (fragid 1), which opens its chat
        Activity history = AppHost.start(com.zensarix.tip.TipHistoryActivity.Companion.createIntent(AppHost.app()));
        // Polls until the list has loaded the walk's row from the server.
        AppHost.until(() -> AppHost.texts(history).contains("Safe Walk"));
        com.zensarix.tip.TipFlows.click(history.getWindow().getDecorView(), "Safe Walk");
        Activity chat = com.zensarix.tip.TipFlows.next();
        assertEquals(DeadSafeWalkChatActivity.class, chat.getClass());
        // The chat loads its messages asynchronously, so the test waits for the earlier message
        // before asserting it.
        AppHost.until(() -> AppHost.texts(chat).contains("Almost at the library"));
        assertTrue(AppHost.texts(chat), AppHost.texts(chat).contains("Almost at the library"));

        // a blank message is not sent: the chat says so and stays open
        ((EditText) chat.findViewById(com.dorralio.R.id.etInputChat)).setText("   ");
        chat.findViewById(com.dorralio.R.id.bSendChat).performClick();
        AppHost.idle(100);
        // The refusal is reported by toast; its text is compared exactly.
        assertEquals("PLACEHOLDER: No chat to add", ShadowToast.getTextOfLatestToast());
        assertFalse(chat.isFinishing());
    }
}
