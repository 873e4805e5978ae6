/*
 * Delivers pushes to the app's Firebase listener service while home is in front and checks the
 * alert dialog that home shows. deliver puts the payload as a JSON string under the "default"
 * bundle key and returns the dialog after checking its message text. View must start the broadcast
 * details screen. Cancel must leave the message at the head of the home view model's inbox, which
 * the test reads through reflection on the Kotlin lazy delegate field.
 */
package com.zensarix.ui.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.zensarix.app.AppHost;
import com.zensarix.broadcast.BroadcastDetailsAppActivity;
import com.zensarix.controller.pushmanager.AppPushNotificationListenerService;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.model.message.UserInbox;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push arriving while home is open shows an alert; View opens the screen, Cancel keeps it in the inbox. */
@RunWith(RobolectricTestRunner.class)
public class InAppPushAlertJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    private static AlertDialog deliver(String message) throws Exception {
        Bundle bundle = new Bundle();
        // newstypeid 120 with a string event id: for this kind the test expects View to open
        // BroadcastDetailsAppActivity.
        bundle.putString("default", new JSONObject().put("newstypeid", 120).put("eventid", "4242")
                .put("senderusername", "Northfield University").put("message", message).toString());
        // setupService creates a fresh listener service for each push, and onMessageReceived is
        // called directly rather than through Firebase delivery.
        Robolectric.setupService(AppPushNotificationListenerService.class).onMessageReceived(new RemoteMessage(bundle));
        AppHost.idle(500);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(message, String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText()));
        return dialog;
    }

    @Test
    public void pushWhileHomeIsOpenAlertsAndViewOpensItOrCancelKeepsIt() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity screen = AppHost.launch();
        // Up to five rounds of waiting 3 s and following the next started activity, to get past
        // any screens before home; if home is never reached, the assertion prints the screen that
        // was.
        for (int i = 0; i < 5 && !(screen instanceof Ls8HomeActivity); i++) {
            AppHost.idle(3000);
            screen = AppHost.follow();
        }
        assertTrue(String.valueOf(screen), screen instanceof Ls8HomeActivity);
        shadowOf(screen).getNextStartedActivity();

        deliver("Shelter in place now").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertEquals(BroadcastDetailsAppActivity.class.getName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());

        AlertDialog second = deliver("All clear");
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(100);
        // Kotlin names the backing field of a by-lazy property with a $delegate suffix; its value
        // is the view model instance home uses.
        Field vm = Ls8HomeActivity.class.getDeclaredField("homeViewModel$delegate");
        vm.setAccessible(true);
        Field inbox = HomeViewModel.class.getDeclaredField("userInbox");
        inbox.setAccessible(true);
        HomeViewModel model = (HomeViewModel) ((kotlin.Lazy<?>) vm.get(screen)).getValue();
        List<NotificationItem> messages = ((UserInbox) inbox.get(model)).getMessages();
        // After Cancel, the newest inbox message at index 0 must be the text of the cancelled
        // push.
        assertEquals("All clear", messages.get(0).getMessage());
        model.onPause(screen); // home leaves the screen: its in-app handlers go

    }
}
