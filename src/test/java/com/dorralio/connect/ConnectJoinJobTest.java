package com.dorralio.connect;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.dorralio.connect.activity.ConnectActivityScreen;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zensarix.activities.Ls8DeeplinkActivity;
import com.zensarix.activities.SplashActivity;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An invitee opens the invitation link and lands in the conversation's chat; a link to another conversation
 * opened with that chat open lands in its chat; Back leads through the conversation list out of Connect, and no
 * used link is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectJoinJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void invitationLinkRedeemsTokenAndOpensTheChat() throws Exception {
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        ConnectBackend.Invitation invitation = ConnectBackend.invite(sam, "Walk home", "Meet at the library", "jordan.lee@northfield.edu");
        // A second conversation, started before Jordan has an account, so its invitation mails its own link too.
        ConnectBackend.Invitation second = ConnectBackend.invite(sam, "Study group", "Library at seven", "jordan.lee@northfield.edu");

        Activity chat = ConnectBackend.join(invitation);

        AppHost.until(() -> AppHost.texts(chat).contains("Meet at the library"));
        JsonObject invitee = null;
        for (JsonElement p : ConnectBackend.conversation(sam, invitation.conversationId).getAsJsonArray("participants")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(invitation.participantId)) invitee = p.getAsJsonObject();
        }
        assertTrue(invitee.get("isRegistered").getAsBoolean());

        // With that chat open, the second link opens its conversation's chat, with its text entry.
        assertSame(chat, ConnectBackend.join(second, chat));
        AppHost.until(() -> ConnectBackendTexts.of(ConnectBackend.find(R.id.chat_recycler)).contains("Library at seven")
                && ConnectBackend.find(com.dorralio.nxtenterprise.R.id.text_entry_bar_edit_text) != null
                && ConnectBackend.onScreen(ConnectBackend.find(com.dorralio.nxtenterprise.R.id.text_entry_bar_edit_text)));

        chat.onBackPressed();
        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectActivityScreen);
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) continue;
        chat.onBackPressed();
        // Back out of Connect opens the app's start; the link's activity stays out of the history, so it is not
        // shown again to open the used link once more.
        Intent[] next = new Intent[1];
        AppHost.until(() -> (next[0] = shadowOf(AppHost.app()).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        ActivityInfo link = AppHost.app().getPackageManager().getActivityInfo(new ComponentName(AppHost.app(), Ls8DeeplinkActivity.class), 0);
        assertTrue((link.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        // No used link was opened again ("Something went wrong").
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
