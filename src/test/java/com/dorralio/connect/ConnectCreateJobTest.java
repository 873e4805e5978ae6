package com.dorralio.connect;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralio.chatscreen.Chat;
import com.dorralio.connect.activity.ConnectActivityScreen;
import com.dorralio.connect.addlocation.AddLocationScreen;
import com.dorralio.connect.addparticipants.AddParticipantsScreen;
import com.dorralio.connect.chatscreen.ConnectChatScreen;
import com.dorralio.connect.createmessage.CreateMessageScreen;
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A Connect user with the create permission starts a conversation from the list's create button:
 * finds a participant by typing, adds a new one by email, skips the location and sends the first message,
 * which the chat then shows once.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectCreateJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** Taps the toolbar's proceed button (the location screen labels it once the map reports its pin). */
    private static void proceed() {
        AppHost.until(() -> ((Ls8Toolbar) ConnectBackend.find(R.id.toolbar)).getProceedButton() != null);
        ConnectBackend.tap(((Ls8Toolbar) ConnectBackend.find(R.id.toolbar)).getProceedButton());
    }

    @Test
    public void newConversationWithFoundAndInvitedParticipantsShowsItsFirstMessageOnce() throws Exception {
        SafetyDevice.prepare(); // a phone with a location fix
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        Activity ls8 = ConnectBackend.join(ConnectBackend.invite(sam, "Walk home", "Meet at the library", "jordan.lee@northfield.edu"));
        ls8.onBackPressed();
        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectActivityScreen && ConnectBackend.find(R.id.create_conversation_fab).isShown());

        ConnectBackend.tap(ConnectBackend.find(R.id.create_conversation_fab));
        AppHost.until(() -> ConnectBackend.screen() instanceof AddParticipantsScreen
                && ConnectBackendTexts.of(ConnectBackend.find(R.id.previous_participants_recycler)).contains("Alex Morgan"));
        // Typing part of a name keeps only the people it matches.
        EditText search = ConnectBackend.find(R.id.search_edit_text_card).findViewById(com.dorralio.nxtenterprise.R.id.search_bar_edit_text);
        search.setText("ale");
        RecyclerView people = (RecyclerView) ConnectBackend.find(R.id.previous_participants_recycler);
        AppHost.until(() -> ConnectBackendTexts.of(people).contains("Alex Morgan") && !ConnectBackendTexts.of(people).contains("Avery Chen"));
        ConnectBackend.tap(ConnectBackend.shown(people, "Alex Morgan"));
        // An address nobody has is offered to be added as a participant.
        search.setText("sky.nguyen@example.com");
        AppHost.until(() -> ConnectBackend.find(R.id.add_new_participant_button).isShown());
        ConnectBackend.tap(ConnectBackend.find(R.id.add_new_participant_button));
        proceed();
        AppHost.until(() -> ConnectBackend.screen() instanceof AddLocationScreen);
        proceed();
        AppHost.until(() -> ConnectBackend.screen() instanceof CreateMessageScreen && ConnectBackend.find(com.dorralio.nxtenterprise.R.id.edit_text) != null);
        AppHost.idle(500);
        ((EditText) ConnectBackend.find(R.id.topic_edit_text)).setText("Study group");
        ((EditText) ConnectBackend.find(com.dorralio.nxtenterprise.R.id.edit_text)).setText("Library at seven");
        AppHost.idle(300);
        proceed();

        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectChatScreen);
        String alex = ConnectBackend.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        String activity = ConnectBackend.send(alex, "GET", "api/v2/connect/activity", null).toString();
        assertTrue(activity, activity.contains("Study group") && activity.contains("Library at seven") && activity.contains("sky.nguyen@example.com"));
        // the location step sent the device's fix
        assertTrue(activity, activity.contains("\"coordinates\":{\"latitude\":" + SafetyDevice.LAT + ",\"longitude\":" + SafetyDevice.LNG + "}"));
        // The chat shows the message the app sent once, also after the server's copy of it (named by its sender) arrived.
        RecyclerView chats = (RecyclerView) ConnectBackend.find(R.id.chat_recycler);
        AppHost.until(() -> mine(chats).stream().anyMatch(chat -> !chat.getMessage().getSender().isEmpty()));
        AppHost.settle();
        assertEquals(1, mine(chats).size());
    }

    private static List<Chat.Mine> mine(RecyclerView chats) {
        return ((ListAdapter<?, ?>) chats.getAdapter()).getCurrentList().stream().filter(item -> item instanceof Chat.Mine
                && "Library at seven".contentEquals(((Chat.Mine) item).getMessage().getMessage())).map(item -> (Chat.Mine) item).collect(Collectors.toList());
    }
}
