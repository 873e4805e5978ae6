/*
 * Drives the app end to end under Robolectric. The test signs in, submits a tip through the SDK
 * and opens that tip's chatbot chat. It then delivers a hand-built tip_closed push and checks two
 * things: the chat adapter's items gain the closed notice and a star-rating item, and tapping the
 * fifth star adds a thank-you message. The signed-in user and organization feed both the tip and
 * the push payload, so the push names the same tip the open chat shows.
 */
package com.zensarix.nxttips.chatbot.starrating;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.tip.Tip;
import com.google.firebase.messaging.RemoteMessage;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.chatbot.ChatbotUtilsKt;
import com.zensarix.controller.pushmanager.AppPushNotificationListenerService;
import com.zensarix.nxttips.chatbot.ChatbotChatAdapter;
import com.zensarix.tip.TipFlows;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A "tip closed" push for the tip whose chatbot chat is open turns the chat into the star rating, which takes the user's stars. */
@RunWith(RobolectricTestRunner.class)
public class RateClosedTipJobTest {
    /**
     * Class rule, so the resource from AppHost.server() is set up once before this class's tests
     * and torn down after them.
     */
    @ClassRule public static final ExternalResource SERVER = AppHost.server();

    /** A new process starts with an empty Ls8 back stack (a static the earlier test classes filled). */
    @org.junit.Before
    public void newProcess() {
        com.dorralio.nxtenterprise.routing.backstack.BackStack.INSTANCE.clear();
    }

    @Test
    public void tipClosedPushOpensStarRating() throws Exception {
        // Fine location is granted before sign-in, so any step that checks it finds it already
        // held.
        org.robolectric.Shadows.shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.idle(1000);
        // A one-slot array lets the success callback hand the submitted tip back, because lambdas
        // can only capture effectively final locals.
        Tip[] sent = new Tip[1];
        new Tip.Builder().setDescription("Someone keeps following me after class")
                .setType(TipTypeTable.init(AppHost.app()).get(1010L))
                .setOrgId(ZensaRixSDK.getInstance().getOrganizationId())
                .setDateCreatedInSeconds(System.currentTimeMillis() / 1000)
                .build().submitTip(tip -> sent[0] = tip, tip -> { });
        // Runs the services the submit started, then waits until the success callback has filled
        // the slot. The tip's id is needed for both the chat and the push.
        SafetyDevice.runStartedServices();
        AppHost.until(() -> sent[0] != null);

        // the history opens a chatbot tip's chat so (TipHistoryCore.onTipClicked)
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        // Opens the chat directly for the submitted tip's id and the signed-in user's id.
        ChatbotUtilsKt.startLs7Chatbot(home, sent[0].getId(), ZensaRixSDK.getInstance().getUser().getId(), false, true);
        Activity chat = TipFlows.next();
        RecyclerView list = chat.findViewById(com.zensarix.nxttips.R.id.recycler_view);
        AppHost.idle(2000);

        // The value is a JSON string naming the same tip id and submitter id as the open chat. The
        // tip id is written as a bare number, and the other fields are quoted strings.
        RemoteMessage push = new RemoteMessage.Builder("app").addData("type", "tip_closed")
                .addData("value", "{\"tipId\":" + sent[0].getId() + ",\"tipSubmitterId\":\"" + ZensaRixSDK.getInstance().getUser().getId()
                        + "\",\"tipOrganizationId\":\"102\",\"time\":\"2026-12-16T08:00:00Z\"}").build();
        // Creates the listener service and calls onMessageReceived on it directly, as the
        // messaging library does on delivery.
        Robolectric.buildService(AppPushNotificationListenerService.class).create().get().onMessageReceived(push);
        // The adapter's current list is compared as text, so the assertions below can match item
        // class names and message texts in one string.
        AppHost.until(() -> ((ChatbotChatAdapter) list.getAdapter()).getCurrentList().toString().contains("How would you rate"));
        String items = ((ChatbotChatAdapter) list.getAdapter()).getCurrentList().toString();
        assertTrue(items, items.contains("Your tip has been closed.") && items.contains("StarRatingConversationItem"));

        // the rating card shows in the chat; five stars are taken and thanked for
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.until(() -> list.findViewById(com.zensarix.nxttips.R.id.star_5) != null);
        list.findViewById(com.zensarix.nxttips.R.id.star_5).performClick();
        AppHost.until(() -> ((ChatbotChatAdapter) list.getAdapter()).getCurrentList().toString().contains("Thanks for your feedback!"));
        assertTrue(((ChatbotChatAdapter) list.getAdapter()).getCurrentList().toString().contains("Thanks for your feedback!"));
    }
}
