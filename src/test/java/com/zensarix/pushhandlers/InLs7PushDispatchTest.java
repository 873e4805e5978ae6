/*
 * Decodes chat pushes with PushDecoder and dispatches them through PushManager to three handlers
 * registered for LS7_CHAT: a recording watcher that declines, the real InLs7ChatPushHandler, and a
 * recording fallback that would accept. The handlers are registered out of priority order, so the
 * run order comes from their priorities. Registration is static, so setUp and tearDown must pair.
 * The tests check the run order, what reaches the chat consumer, and that System chats and unknown
 * types are not shown.
 */
package com.zensarix.pushhandlers;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.dorralio.livesafesdk.auth.ZensaRixAuth;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.push.PushDecoder;
import com.dorralio.nxtenterprise.notifications.LsPush;
import com.dorralio.nxtenterprise.notifications.PushHandler;
import com.dorralio.nxtenterprise.notifications.PushManager;
import com.dorralio.nxtenterprise.notifications.PushPriority;
import com.dorralio.nxtenterprise.notifications.PushType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push decoded by PushDecoder and dispatched by PushManager to the handlers of its
 * type in priority order, as ZensaRixActivity registers InLs7ChatPushHandler.
 */
@RunWith(RobolectricTestRunner.class)
// The part alone, in a plain Application, without the app's start.
@Config(application = Application.class)
public class InLs7PushDispatchTest {

    /**
     * Names of the recording handlers in the order they ran; the real chat handler never appears
     * here.
     */
    private final List<String> ran = new ArrayList<>();
    /**
     * Each JSON object the chat handler passed to its consumer, standing for what would reach the
     * screen.
     */
    private final List<JSONObject> consumed = new ArrayList<>();
    private Context context;
    private PushHandler fallback, watcher, inChat;

    /**
     * Builds a handler that records its name and returns the given result; a true result marks the
     * push as handled. None of them asks for pushes another handler already took.
     */
    private PushHandler handler(String name, PushPriority priority, boolean result) {
        return new PushHandler() {
            @Override public PushPriority getPriority() { return priority; }
            @Override public boolean shouldHandlePreviouslyHandledPush() { return false; }
            @Override public boolean handlePush(LsPush push, Context c) {
                ran.add(name);
                return result;
            }
        };
    }

    @Before
    public void setUp() {
        // The SDK is created because the chat handler reads the SDK's organization while building
        // the chat.
        context = RuntimeEnvironment.getApplication();
        // as ZensaRixApplication.onCreate does; Chat.createChatFromNotification reads the SDK's org
        ZensaRixSDK.create(context, new ZensaRixAuth("key", "token"));
        fallback = handler("fallback", PushPriority.LS7_CORE_FALLBACK, true);
        // The watcher returns false, so dispatch goes on past it to the next handler.
        watcher = handler("watcher", PushPriority.IN_TIP_CHAT_PRIORITY, false);
        inChat = new InLs7ChatPushHandler(consumed::add);
        // registered out of priority order on purpose
        PushManager.registerHandler(PushType.LS7_CHAT, fallback);
        PushManager.registerHandler(PushType.LS7_CHAT, inChat);
        PushManager.registerHandler(PushType.LS7_CHAT, watcher);
    }

    /**
     * PushManager keeps handlers across tests, so each one is removed here; if one stayed, a later
     * test would run it twice and record extra names.
     */
    @After
    public void tearDown() {
        PushManager.removeHandler(PushType.LS7_CHAT, fallback);
        PushManager.removeHandler(PushType.LS7_CHAT, inChat);
        PushManager.removeHandler(PushType.LS7_CHAT, watcher);
    }

    /**
     * Builds the push map under the "default" key, as a delivered message carries it. A null
     * chatType leaves the field out entirely.
     */
    private static LsPush chatPush(String chatType) {
        String json = "{\"newstypeid\":100,\"eventid\":9,\"message\":\"hi\",\"edatecreated\":1700000000,"
                + "\"eventchatid\":3" + (chatType == null ? "" : ",\"chatType\":\"" + chatType + "\"") + "}";
        return PushDecoder.decodePush(Collections.singletonMap("default", json));
    }

    @Test
    public void chatPushRunsHandlersByPriorityAndReachesTheScreen() throws Exception {
        LsPush push = chatPush(null);
        assertEquals(PushType.LS7_CHAT, push.getType());

        assertTrue(PushManager.handlePush(push, context));
        // Runs what the chat handler queued on the main looper; consumed is only filled after
        // this.
        shadowOf(Looper.getMainLooper()).idle();

        // the lowest number runs first; once the chat handler handled it the fallback is skipped
        assertEquals(Collections.singletonList("watcher"), ran);
        assertEquals(1, consumed.size());
        assertEquals("hi", consumed.get(0).getString("message"));
    }

    @Test
    public void systemChatAndUnknownPushAreNotShown() {
        // A System chat still counts as handled, yet nothing reaches the consumer.
        assertTrue(PushManager.handlePush(chatPush("System"), context));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(consumed.isEmpty());

        // An unrecognised newstypeid (999) decodes to type NONE.
        LsPush unknown = PushDecoder.decodePush(Collections.singletonMap("default", "{\"newstypeid\":999}"));
        assertEquals(PushType.NONE, unknown.getType());
        // Cleared because the System push above already recorded the watcher.
        ran.clear();
        // No handler is registered for NONE, so dispatch reports false and none of the LS7_CHAT
        // handlers run.
        assertFalse(PushManager.handlePush(unknown, context));
        assertTrue(ran.isEmpty());
    }
}
