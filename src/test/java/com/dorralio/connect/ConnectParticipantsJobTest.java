package com.dorralio.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorralio.connect.participants.ConnectParticipantsScreen;
import com.google.gson.JsonElement;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J4: a participant opens the participants from the chat, sees who is in it, and leaves. */
@RunWith(RobolectricTestRunner.class)
public class ConnectParticipantsJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void participantSeesParticipantsAndLeaves() throws Exception {
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        ConnectBackend.Invitation invitation = ConnectBackend.invite(sam, "Walk home", "Meet at the library", "jordan.lee@northfield.edu");
        Activity chat = ConnectBackend.join(invitation);

        chat.findViewById(com.dorralio.connect.R.id.top_bar_participant_circles).performClick();
        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectParticipantsScreen && AppHost.texts(chat).contains("Sam Reyes"));

        chat.findViewById(com.dorralio.connect.R.id.leave_conversation_text).performClick();
        AppHost.idle(100);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }

        AppHost.until(() -> {
            try {
                for (JsonElement p : ConnectBackend.conversation(sam, invitation.conversationId).getAsJsonArray("participants")) {
                    if (p.getAsJsonObject().get("id").getAsString().equals(invitation.participantId)) return false;
                }
                return true;
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
