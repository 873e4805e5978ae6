/*
 * Creates a pass with fifty chat notes on the stub server through its REST API. It then opens the
 * pass's chat screen and checks that the newest note can be reached by scrolling, so a chat longer
 * than the first page is loaded past that page.
 */
package com.zensarix.healthpass;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.app.AppHost;
import com.zensarix.healthpass.ui.chat.HealthPassChatFragment;
import com.zensarix.ui.homescreen.HomescreenPagerFragmentDirections;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the health pass chat rests on: a chat longer than one page (50) is read in full. */
@RunWith(RobolectricTestRunner.class)
public class HealthPassRulesTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void chatOfMoreThanOnePageShowsTheFirstChatOfTheSecondPage() throws Exception {
        String token = HealthPassBackend.token("alex.morgan@northfield.edu", "Walk-Safe-2024");
        String pass = HealthPassBackend.post(token, "api/v1/healthpass", "{\"description\":\"Vaccination card\"}");
        // The new pass's id is read from the create response and used both for posting notes and
        // as the navigation argument.
        String id = com.google.gson.JsonParser.parseString(pass).getAsJsonObject().get("healthPassId").getAsString();
        for (int i = 1; i <= 50; i++) {
            HealthPassBackend.post(token, "api/v1/healthpass/" + id + "/chats", "{\"bodyText\":\"note " + i + "\"}");
        }

        FragmentActivity home = HealthPassBackend.home("alex.morgan@northfield.edu", "Walk-Safe-2024");
        HealthPassBackend.nav(home).navigate(HomescreenPagerFragmentDirections.actionToHealthPassChat(id));
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassChatFragment
                && AppHost.texts(home).contains("Vaccination card"));
        RecyclerView chats = HealthPassBackend.shown(home).getView().findViewById(R.id.rv_chat);
        // Scrolls to whatever is last on each poll, because the item count can grow between polls;
        // the wait ends once "note 50" is among the screen's texts.
        AppHost.until(() -> {
            chats.scrollToPosition(chats.getAdapter().getItemCount() - 1);
            return AppHost.texts(home).contains("note 50");
        });
    }
}
