package com.dorralio.livesafesdk.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.tip.ReportTipActivity;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipWebService;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat of a submitted tip, opened as its notification does; a message goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class TipChatJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void sendMessageOnSubmittedTip() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Tip tip = AppHost.await(new TipWebService(AppHost.app()).submit(new Tip.Builder()
                .setType(TipTypeTable.init(AppHost.app()).get(1006L)).setOrgId(102)
                .setDescription("Someone keeps following people near Lot C").build()));

        Activity chat = AppHost.start(ChatActivity.createIntent(AppHost.app(), tip));
        AppHost.until(() -> AppHost.texts(chat).contains("Someone keeps following people near Lot C"));
        assertTrue(AppHost.texts(chat), AppHost.texts(chat).contains("Someone keeps following people near Lot C"));

        ((EditText) chat.findViewById(com.dorralio.R.id.etInputChat)).setText("He wore a red jacket");
        chat.findViewById(com.dorralio.R.id.bSendChat).performClick();
        Intent upload;
        do {
            upload = shadowOf(AppHost.app()).getNextStartedService();
        } while (!ChatUploadService.class.getName().equals(upload.getComponent().getClassName()));
        // The service works on its own thread, as IntentService does, while the main looper runs.
        ChatUploadService service = Robolectric.buildIntentService(ChatUploadService.class, upload).create().get();
        Intent work = upload;
        Thread worker = new Thread(() -> service.onHandleIntent(work));
        worker.start();
        AppHost.until(() -> !worker.isAlive());
        AppHost.until(() -> AppHost.texts(chat).contains("He wore a red jacket"));

        // fetching the chats stores the server's copy as a row of its own: the sent chat still shows once
        List<Chat> onServer = AppHost.await(new ChatWebService(AppHost.app()).getChats(tip.getId()));
        assertEquals("He wore a red jacket", onServer.get(onServer.size() - 1).getMessage());
        AppHost.idle(500);
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) chat.findViewById(com.dorralio.R.id.chat_message_historyList))
                .getAdapter().getItemCount()); // the tip and the chat
    }

    @Test
    public void trackingBannerStaysHiddenOnceTrackingIsStopped() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Tip tip = AppHost.await(new TipWebService(AppHost.app()).submit(new Tip.Builder()
                .setType(TipTypeTable.init(AppHost.app()).get(1006L)).setOrgId(102)
                .setDescription("A car is circling the dorms").build()));

        // as the tip form opens the chat of a tip sent with location tracking on
        Intent intent = ChatActivity.createIntent(AppHost.app(), tip).putExtra(ReportTipActivity.Companion.getTIP_IS_TRACKING(), true);
        org.robolectric.android.controller.ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        View banner = chat.get().findViewById(com.dorralio.R.id.layoutTrackingIsOn);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();

        // the user leaves the chat and comes back: tracking stays off, and so does its banner
        chat.pause().stop().restart().start().resume();
        AppHost.idle(500);
        assertNotEquals(View.VISIBLE, banner.getVisibility());
    }
}
