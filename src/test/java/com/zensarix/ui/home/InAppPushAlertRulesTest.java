/*
 * Delivers pushes of several kinds to the listener service with home resumed, presses View, and
 * reads the started activity from the application's shadow. push builds a shared payload with a
 * fixed chat id, type 1006 and creation time, varying only newstypeid and eventid, and each case
 * adds its own fields. view asserts that the alert showed and then closed after View. deliver on
 * its own returns the latest dialog, so a case can check that no alert was raised. All cases share
 * one started-activity queue, which is cleared once home is reached.
 */
package com.zensarix.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.zensarix.app.AppHost;
import com.zensarix.controller.pushmanager.AppPushNotificationListenerService;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Routing of the in-app alert's "View" by push kind; a system chat message raises no alert. */
@RunWith(RobolectricTestRunner.class)
public class InAppPushAlertRulesTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * Returns whatever dialog is latest, which may be an earlier one; callers check isShowing to
     * tell whether this push raised an alert.
     */
    private static Dialog deliver(JSONObject payload) {
        Bundle bundle = new Bundle();
        bundle.putString("default", payload.toString());
        Robolectric.setupService(AppPushNotificationListenerService.class).onMessageReceived(new RemoteMessage(bundle));
        AppHost.idle(500);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The cast fails if the latest dialog is not an AppCompat alert. After View the dialog must
     * close, and the next started activity intent is returned.
     */
    private static Intent view(JSONObject payload) {
        Dialog d = deliver(payload);
        AlertDialog dialog = (AlertDialog) d;
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertFalse(dialog.isShowing());
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    /**
     * For example, push(100, 40) gives eventid 40 and the message "Message 40"; eventid is a
     * number here, unlike the string in the job test.
     */
    private static JSONObject push(int newstypeid, long eventid) throws Exception {
        return new JSONObject().put("newstypeid", newstypeid).put("eventid", eventid).put("eventchatid", 3)
                .put("etid", 1006).put("edatecreated", 1700000000)
                .put("senderusername", "Campus Safety").put("message", "Message " + eventid);
    }

    @Test
    public void viewOpensTheScreenOfEachPushKind() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity screen = AppHost.launch();
        for (int i = 0; i < 5 && !(screen instanceof Ls8HomeActivity); i++) {
            // the screens before home leave the foreground (AppHost.follow leaves them resumed)
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
            AppHost.idle(3000);
            screen = AppHost.follow();
        }
        assertTrue(String.valueOf(screen), screen instanceof Ls8HomeActivity);
        // Drops the intents started while reaching home, so each view call reads the intent its
        // own click produced.
        shadowOf(AppHost.app()).clearNextStartedActivities();

        // newstypeid 100 opens the SDK chat, and 150 opens the check-in screen.
        assertEquals("com.dorralio.livesafesdk.chat.ChatActivity", view(push(100, 40)).getComponent().getClassName());

        Intent checkIn = view(push(150, 41));
        assertEquals("com.zensarix.broadcast.BroadcastCheckInEmergencyActivity", checkIn.getComponent().getClassName());

        // Event source type 6 turns the same kind 100 into Ls8Activity with a url extra naming the
        // tip. The trailing "&" in "tipId=42&" keeps the check from passing for a longer id such
        // as 420.
        Intent bot = view(push(100, 42).put("eventsourcetype", 6));
        assertEquals("com.zensarix.activities.Ls8Activity", bot.getComponent().getClassName());
        assertTrue(bot.getStringExtra("url"), bot.getStringExtra("url").contains("tipId=42&"));

        // chatType System must raise no alert, so the latest dialog is still the one the previous
        // View closed, and it stays hidden.
        Dialog last = deliver(push(100, 43).put("chatType", "System"));
        assertFalse(last.isShowing());
    }
}
