/*
 * Drives the Connect participants flow in Robolectric against the class's test server. One account
 * signs in and invites another by email, and the app joins that invitation. The test then uses the
 * UI to add a participant by email, and finally to leave. Before any action, each UI step waits
 * with AppHost.until for the expected screen type. Results on the server are read through
 * ConnectBackend.conversation with the inviter's session. openParticipants is called twice and
 * assumes the chat screen is showing each time, which is why the proceed step waits to return to
 * the chat.
 */
package com.dorralio.connect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dorralio.connect.addparticipants.EditParticipantsScreen;
import com.dorralio.connect.chatscreen.ConnectChatScreen;
import com.dorralio.connect.participants.ConnectParticipantsScreen;
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;
import com.google.gson.JsonElement;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** A participant opens the participants from the chat, adds someone by email, sees who is in it, and leaves. */
@RunWith(RobolectricTestRunner.class)
public class ConnectParticipantsJobTest {
    /**
     * A class rule, so one server resource spans every test of the class rather than being
     * restarted per test.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * Taps the participant circles a person sees once the chat has loaded and scrolled to its newest message: the chat's
     * title row, or the top bar that slides in once the chat scrolled past it.
     */
    private static void openParticipants() {
        // Waiting for the invitation's first message ensures the chat has loaded its rows, so the
        // circles looked up next belong to this chat and not to the previous screen.
        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectChatScreen
                && ConnectBackendTexts.of(ConnectBackend.find(R.id.chat_recycler)).contains("Meet at the library"));
        // Lets pending main-looper work run, so the scroll to the newest message has ended before
        // deciding which circles view is visible.
        AppHost.settle();
        // The lookup is repeated at tap time rather than cached, so the view tapped is the one
        // that passed the check at that moment.
        AppHost.until(() -> participantCircles() != null);
        ConnectBackend.tap(participantCircles());
    }

    private static View participantCircles() {
        // Tries the title-row circles first, then the top-bar ones; the first that is clickable
        // and on screen wins, and null (neither qualifies) makes the caller keep waiting.
        for (int id : new int[]{R.id.participant_circles, R.id.top_bar_participant_circles}) {
            View circles = ConnectBackend.find(id);
            if (circles != null && circles.hasOnClickListeners() && ConnectBackend.onScreen(circles)) return circles;
        }
        return null;
    }

    @Test
    public void participantAddsSomeoneByEmailAndLeaves() throws Exception {
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        // The Invitation carries the conversation id, the invitee's participant id and the
        // one-time token used later in the test.
        ConnectBackend.Invitation invitation = ConnectBackend.invite(sam, "Walk home", "Meet at the library", "jordan.lee@northfield.edu");
        ConnectBackend.join(invitation);

        // The invited member (known to the server by participant id, not account id) adds a new person.
        openParticipants();
        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectParticipantsScreen
                && ConnectBackendTexts.of(ConnectBackend.find(R.id.participants_recycler)).contains("Sam Reyes"));
        ConnectBackend.tap(ConnectBackend.find(R.id.edit_participants_clickable_area));
        AppHost.until(() -> ConnectBackend.screen() instanceof EditParticipantsScreen);
        ((EditText) ConnectBackend.find(R.id.search_edit_text_card).findViewById(com.dorralio.nxtenterprise.R.id.search_bar_edit_text))
                .setText("sky.nguyen@example.com");
        ConnectBackend.tap(ConnectBackend.find(R.id.add_new_participant_button));
        ConnectBackend.tap(((Ls8Toolbar) ConnectBackend.find(R.id.toolbar)).getProceedButton());
        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectChatScreen);
        // The participants array is checked as one JSON string, so a single contains covers both
        // the new email and the joined member's participant id; the whole string is the failure
        // message.
        String participants = ConnectBackend.conversation(sam, invitation.conversationId).getAsJsonArray("participants").toString();
        assertTrue(participants, participants.contains("sky.nguyen@example.com") && participants.contains(invitation.participantId));

        openParticipants();
        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectParticipantsScreen
                && ConnectBackendTexts.of(ConnectBackend.find(R.id.participants_recycler)).contains("sky.nguyen@example.com"));
        // Leaving asks for confirmation. The latest shown dialog may be either the AppCompat or
        // the framework AlertDialog, so each type is cast and its positive button tapped.
        ConnectBackend.tap(ConnectBackend.find(R.id.leave_conversation_text));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm instanceof androidx.appcompat.app.AlertDialog) {
            ConnectBackend.tap(((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        } else {
            ConnectBackend.tap(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        }

        // Polls the server until no participant carries the invitee's id. The IOException is
        // rethrown unchecked because the condition lambda cannot throw checked exceptions.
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
