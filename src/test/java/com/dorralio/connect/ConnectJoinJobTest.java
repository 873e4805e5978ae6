package com.dorralio.connect;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** J5: an invitee opens the invitation link and lands in the conversation's chat. */
@RunWith(RobolectricTestRunner.class)
public class ConnectJoinJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void invitationLinkRedeemsTokenAndOpensTheChat() throws Exception {
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        ConnectBackend.Invitation invitation = ConnectBackend.invite(sam, "Walk home", "Meet at the library", "jordan.lee@northfield.edu");

        Activity chat = ConnectBackend.join(invitation);

        AppHost.until(() -> AppHost.texts(chat).contains("Meet at the library"));
        JsonObject invitee = null;
        for (JsonElement p : ConnectBackend.conversation(sam, invitation.conversationId).getAsJsonArray("participants")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(invitation.participantId)) invitee = p.getAsJsonObject();
        }
        assertTrue(invitee.get("isRegistered").getAsBoolean());
    }
}
