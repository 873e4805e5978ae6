package com.zensarix.nxttips.chatbot;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.app.AppHost;
import com.zensarix.tip.TipFlows;
import com.zensarix.ui.homescreen.HomescreenActionsController;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** D3: the Chatbot card opens the ls7chatbot route, whose script greets the user. */
@RunWith(RobolectricTestRunner.class)
public class ChatbotTipJobTest {
    @ClassRule public static final ExternalResource SERVER = AppHost.server();

    /** A new process starts with an empty Ls8 back stack (a static the earlier test classes filled). */
    @org.junit.Before
    public void newProcess() {
        com.dorralio.nxtenterprise.routing.backstack.BackStack.INSTANCE.clear();
    }

    @Test
    public void chatbotCardOpensChatbotScript() throws Exception {
        // the user allowed location on an earlier visit
        org.robolectric.Shadows.shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        // what a card with the "chatbot" action does
        new HomescreenActionsController((androidx.fragment.app.FragmentActivity) home).clickChatbotTipSubmit();
        Activity chat = TipFlows.next();
        RecyclerView list = chat.findViewById(com.zensarix.nxttips.R.id.recycler_view);
        TipFlows.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        String items = ((ChatbotChatAdapter) list.getAdapter()).getCurrentList().toString();
        assertTrue(items, items.contains("Hi, I can help you report a safety concern to your organization.")
                && items.contains("Tell me what happened."));
    }
}
