/*
 * Checks two rules of the Connect routes. Starting Ls8Activity twice on the same connect route
 * must leave RouteManager's registry with the same number of routers and no duplicates. Opening
 * the deep link of an invitation whose token was already used must show the "something went wrong"
 * alert and leave the chat screen unopened.
 */
package com.dorralio.connect;

import android.app.Dialog;

import com.dorralio.nxtenterprise.routing.RouteManager;
import com.dorralio.nxtenterprise.routing.backstack.BackStack;
import com.zensarix.activities.Ls8Activity;
import com.zensarix.activities.Ls8DeeplinkActivity;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the Connect routes rest on: one router per route, and a used invitation opens no chat. */
@RunWith(RobolectricTestRunner.class)
public class ConnectRulesTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void reopeningLs8ActivityKeepsOneRouterPerRoute() {
        AppHost.start(Ls8Activity.createIntent(AppHost.app(), "zensarix://connect/activity"));
        // The registry size after the first start is the baseline the second start must not grow.
        int once = RouteManager.INSTANCE.getREGISTERED_ROUTES().size();
        // Empties the shared back stack between the two starts, as between two separate openings.
        BackStack.INSTANCE.clear();
        AppHost.start(Ls8Activity.createIntent(AppHost.app(), "zensarix://connect/activity"));

        List<?> routers = RouteManager.INSTANCE.getREGISTERED_ROUTES();
        assertEquals(once, routers.size());
        // Copying into a HashSet drops entries that are equal, so equal sizes mean no router
        // appears twice.
        assertEquals(routers.size(), new HashSet<>(routers).size());
    }

    @Test
    public void usedInvitationLinkShowsAnErrorAndOpensNoChat() throws Exception {
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        ConnectBackend.Invitation invitation = ConnectBackend.invite(sam, "Walk home", "Meet at the library", "riley.chen@northfield.edu");
        // Onboards through the API with the token first, so the token is already used when the app
        // opens the link.
        ConnectBackend.send(sam, "POST", "api/v2/connect/conversations/" + invitation.conversationId + "/onboard",
                "{\"tokenId\":\"" + invitation.token + "\",\"participantId\":\"" + invitation.participantId + "\"}");

        BackStack.INSTANCE.clear();
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(invitation.link()))
                .setClass(AppHost.app(), Ls8DeeplinkActivity.class);
        AppHost.start(link);
        // Moves to the activity the deep-link activity started.
        AppHost.follow();

        // The alert may appear after further main-looper work, so the test waits for a dialog that
        // is actually showing.
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(ConnectBackendTexts.of(alert.getWindow().getDecorView()).contains(AppHost.app().getString(R.string.connect_something_went_wrong)));
        assertFalse(ConnectBackend.screen() instanceof com.dorralio.connect.chatscreen.ConnectChatScreen);
    }
}
