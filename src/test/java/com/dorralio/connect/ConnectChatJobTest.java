package com.dorralio.connect;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralio.chatscreen.Chat;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J3: a message typed in the chat is shown in the conversation as the user's own. */
@RunWith(RobolectricTestRunner.class)
public class ConnectChatJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void typedMessageIsShownInTheChat() throws Exception {
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        ConnectBackend.Invitation invitation = ConnectBackend.invite(sam, "Walk home", "Meet at the library", "jordan.lee@northfield.edu");
        Activity chat = ConnectBackend.join(invitation);

        AppHost.until(() -> chat.findViewById(com.dorralio.nxtenterprise.R.id.text_entry_bar_edit_text) != null
                && AppHost.texts(chat).contains("Meet at the library"));
        ((EditText) chat.findViewById(com.dorralio.nxtenterprise.R.id.text_entry_bar_edit_text)).setText("On my way");
        AppHost.idle(100);
        chat.findViewById(com.dorralio.nxtenterprise.R.id.send_button).performClick();

        // The list takes the chat once its diff (off the main thread) is done; the screen follows a sent
        // chat for 200 ms of the looper's clock, which here can run out first: then the user scrolls down.
        RecyclerView list = chat.findViewById(com.dorralio.connect.R.id.chat_recycler);
        AppHost.until(() -> ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList().stream().anyMatch(item ->
                item instanceof Chat.Mine && "On my way".equals(((Chat.Mine) item).getMessage().getMessage().toString())));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.until(() -> AppHost.texts(chat).contains("On my way"));
        assertEquals("", ((EditText) chat.findViewById(com.dorralio.nxtenterprise.R.id.text_entry_bar_edit_text)).getText().toString());
    }
}
