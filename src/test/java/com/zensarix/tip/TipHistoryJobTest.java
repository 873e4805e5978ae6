/*
 * Sends a theft tip through the SDK as the signed-in user and runs the services it starts, then
 * opens the tip history screen and checks that the tip is listed under its type name. Clicking
 * that entry must start the chat activity, which TipFlows.next finds by skipping started intents
 * that have no component. The one test uses the class-rule server for sign-in, upload and history
 * data.
 */
package com.zensarix.tip;

import android.app.Activity;

import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.tip.Tip;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "My activity" lists the user's tips from the server by type; a tip opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class TipHistoryJobTest {
    @ClassRule public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void historyListsSentTipAndOpensItsChat() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.idle(1000);
        // A one-element array lets the success lambda hand the returned tip out of the callback;
        // it stays null until then, and the failure lambda does nothing.
        Tip[] sent = new Tip[1];
        new Tip.Builder().setDescription("Someone took my laptop in the library")
                .setType(TipTypeTable.init(AppHost.app()).get(1012L))
                .setOrgId(ZensaRixSDK.getInstance().getOrganizationId())
                .setDateCreatedInSeconds(System.currentTimeMillis() / 1000)
                .build().submitTip(tip -> sent[0] = tip, tip -> { });
        // submitTip only starts the upload service, and Robolectric does not run started services
        // itself, so they are run here before the callback is awaited.
        SafetyDevice.runStartedServices();
        AppHost.until(() -> sent[0] != null);
        // The tip handed back must carry a positive id.
        assertTrue(sent[0] != null && sent[0].getId() > 0);

        // the drawer's "My activity" (fragid 1)
        Activity history = AppHost.start(TipHistoryActivity.Companion.createIntent(AppHost.app()));
        // The history loads asynchronously, so the test waits for the type name to appear before
        // asserting on it.
        AppHost.until(() -> AppHost.texts(history).contains("Theft"));
        assertTrue(AppHost.texts(history).contains("Theft"));

        TipFlows.click(history.getWindow().getDecorView(), "Theft");
        Activity chat = TipFlows.next();
        assertEquals(ChatActivity.class, chat.getClass());
    }
}
