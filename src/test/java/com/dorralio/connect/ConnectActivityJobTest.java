package com.dorralio.connect;

import android.app.Activity;

import com.dorralio.connect.activity.ConnectActivityScreen;
import com.dorralio.connect.chatscreen.ConnectChatScreen;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conversation list (zensarix://connect/activity) shows the conversations of the stored accounts, and a tap on one opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class ConnectActivityJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void activityListsJoinedConversationsAndATapOpensOne() throws Exception {
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        ConnectBackend.invite(sam, "Night shuttle", "Shuttle leaves at ten", "jordan.lee.2@northfield.edu");
        // The invitee's link opens the chat; Back from it shows the conversation list.
        Activity ls8 = ConnectBackend.join(ConnectBackend.invite(sam, "Walk home", "Meet at the library", "jordan.lee@northfield.edu"));
        ls8.onBackPressed();

        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectActivityScreen
                && conversations().contains("Walk home") && conversations().contains("Meet at the library"));
        org.junit.Assert.assertFalse(conversations().contains("Night shuttle"));

        ConnectBackend.tap(ConnectBackend.shown(ConnectBackend.find(R.id.connect_activity_recycler), "Walk home"));
        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectChatScreen
                && ConnectBackendTexts.of(ConnectBackend.find(R.id.chat_recycler)).contains("Meet at the library"));
    }

    /** Runs first in this class (JUnit's default order), while the only stored account is the invitee's. */
    @Test
    public void onlyAnAccountThatMayCreateShowsTheCreateButton() throws Exception {
        // Alex's campus has no Connect, so the invitee who joins it may not start conversations.
        String alex = ConnectBackend.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity ls8 = ConnectBackend.join(ConnectBackend.invite(alex, "Lab notes", "Notes are in the shared folder", "drew.park@northfield.edu"));
        ls8.onBackPressed();

        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectActivityScreen && conversations().contains("Lab notes"));
        AppHost.idle(2000);
        org.junit.Assert.assertFalse(ConnectBackend.find(R.id.create_conversation_fab).isShown());
    }

    private static String conversations() {
        return ConnectBackendTexts.of(ConnectBackend.find(R.id.connect_activity_recycler));
    }
}
