package com.dorralio.connect;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dorralio.connect.activity.ConnectActivityScreen;
import com.dorralio.connect.addlocation.AddLocationScreen;
import com.dorralio.connect.addparticipants.AddParticipantsScreen;
import com.dorralio.connect.chatscreen.ConnectChatScreen;
import com.dorralio.connect.createmessage.CreateMessageScreen;
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;
import com.dorralio.nxtenterprise.displayui.Screen;
import com.dorralio.nxtenterprise.routing.backstack.BackStack;
import com.zensarix.activities.Ls8Activity;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** J2: a Connect user with the create permission starts a conversation: participants, location, message. */
@RunWith(RobolectricTestRunner.class)
public class ConnectCreateJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    private static View find(int id) {
        return ((Screen<?, ?>) ConnectBackend.screen()).getRoot().findViewById(id);
    }

    /** The toolbar's proceed action (the location screen labels its button only once the map reports a pin). */
    private static void proceed() {
        Ls8Toolbar toolbar = (Ls8Toolbar) find(R.id.toolbar);
        if (toolbar.getProceedButton() != null) toolbar.getProceedButton().performClick();
        else toolbar.getOnProceedClicked().invoke();
    }

    @Test
    public void newConversationWithChosenParticipantIsCreated() throws Exception {
        SafetyDevice.prepare(); // a phone with a location fix
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        ConnectBackend.join(ConnectBackend.invite(sam, "Walk home", "Meet at the library", "jordan.lee@northfield.edu"));
        BackStack.INSTANCE.clear();
        Activity ls8 = AppHost.start(Ls8Activity.createIntent(AppHost.app(), "zensarix://connect/activity"));
        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectActivityScreen && find(R.id.create_conversation_fab).isShown());

        find(R.id.create_conversation_fab).performClick();
        AppHost.until(() -> ConnectBackend.screen() instanceof AddParticipantsScreen && AppHost.texts(ls8).contains("Alex Morgan"));
        androidx.recyclerview.widget.RecyclerView people = (androidx.recyclerview.widget.RecyclerView) find(R.id.previous_participants_recycler);
        for (int i = 0; i < people.getChildCount(); i++) {
            View item = people.getChildAt(i).findViewById(R.id.add_participants_list_item);
            if (ConnectBackendTexts.of(item).contains("Alex Morgan")) item.performClick();
        }
        AppHost.idle(300);
        proceed();
        AppHost.until(() -> ConnectBackend.screen() instanceof AddLocationScreen);
        proceed();
        AppHost.until(() -> ConnectBackend.screen() instanceof CreateMessageScreen && find(com.dorralio.nxtenterprise.R.id.edit_text) != null);
        AppHost.idle(500);
        ((EditText) find(R.id.topic_edit_text)).setText("Study group");
        ((EditText) find(com.dorralio.nxtenterprise.R.id.edit_text)).setText("Library at seven");
        AppHost.idle(300);
        proceed();

        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectChatScreen);
        String alex = ConnectBackend.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        String activity = ConnectBackend.send(alex, "GET", "api/v2/connect/activity", null).toString();
        assertTrue(activity, activity.contains("Study group") && activity.contains("Library at seven"));
        // the location step sent the device's fix
        assertTrue(activity, activity.contains("\"coordinates\":{\"latitude\":" + SafetyDevice.LAT + ",\"longitude\":" + SafetyDevice.LNG + "}"));
    }
}
