package com.zensarix.activities.safewalk;

import android.content.DialogInterface;
import android.content.Intent;


import com.google.gson.JsonObject;
import com.zensarix.activities.R;
import com.zensarix.activities.sub.StaySafeActivity;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.model.objects.contact.Contact;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H2: a walker starts a SafeWalk with a contact watching, writes in its chat, then stops it. */
@RunWith(RobolectricTestRunner.class)
public class SafeWalkWalkerJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void walkerStartsAWalkWithAContactAndStopsIt() {
        SafetyDevice.prepare();
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        SafetyDevice.bindWalkerService();

        // the SafeWalk action (home card / SAFE_WALK_EVENT button: AppActionsController.clickSafeWalkEvent)
        StaySafeActivity chooser = (StaySafeActivity) AppHost.start(new Intent(AppHost.app(), StaySafeActivity.class)
                .putExtra(StaySafeActivity.EXTRA_GO_STRAIGHT_TO_SAFE_WALK_SELECT, true));
        chooser.findViewById(R.id.startSafeWalkButton).performClick();
        AppHost.idle(200);
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // the data-collection consent
        chooser.findViewById(R.id.startSafeWalkButton).performClick();
        AppHost.idle(200);
        SafeWalkWalkerActivity walker = (SafeWalkWalkerActivity) AppHost.follow();
        AppHost.idle(1000);

        // the contact picker adds the chosen phone contact to the user's contacts, then starts the walk
        Contact sam = new Contact();
        sam.firstname = "Sam";
        sam.lastname = "Reyes";
        sam.phonenumber = "6175550142";
        sam.zensarixId = SafetyDevice.addContact("Sam", "Reyes", sam.phonenumber);
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(sam);
        walker.startSafeWalkWithContacts(contacts);
        AppHost.until(() -> walker.safeWalkBinder.getEventId() > 0);
        long eventId = walker.safeWalkBinder.getEventId();
        assertTrue(eventId > 0);
        JsonObject state = SafetyDevice.walkState(eventId);
        assertEquals(sam.zensarixId, state.getAsJsonArray("participantlist").get(0).getAsJsonObject().get("contactid").getAsString());

        // the walker writes in the walk's chat; the chat shows it once, also after the chat is fetched again
        walker.chatWidget.open();
        AppHost.idle(500);
        ((android.widget.EditText) walker.findViewById(com.dorralio.R.id.etInputChat)).setText("Leaving the library now");
        walker.findViewById(com.dorralio.R.id.bSendChat).performClick();
        com.zensarix.safewalk.chat.SafeWalkChatWebService chats = new com.zensarix.safewalk.chat.SafeWalkChatWebService(AppHost.app());
        long userId = com.dorralio.livesafesdk.base.ZensaRixSDK.getInstance().getUser().getId();
        AppHost.until(() -> AppHost.await(chats.getChats(userId, eventId)).stream().anyMatch(c -> "Leaving the library now".equals(c.getMessage())));
        AppHost.idle(500);
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) walker.findViewById(com.dorralio.R.id.chat_message_historyList))
                .getAdapter().getItemCount());

        // back closes the open chat / contact panels first, then asks whether to stop the walk
        for (int i = 0; i < 3 && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(); i++) {
            walker.onBackPressed();
            AppHost.idle(200);
        }
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // "stop SafeWalk"
        AppHost.until(walker::isFinishing);
        assertEquals(101, SafetyDevice.walkState(eventId).get("eventwatcherstatusid").getAsInt());
        assertTrue(walker.isFinishing());
    }
}
