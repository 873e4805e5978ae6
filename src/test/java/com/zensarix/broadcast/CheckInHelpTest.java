package com.zensarix.broadcast;

import android.app.Activity;
import android.view.View;

import com.zensarix.activities.sub.EmergencyActivity;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.zensarix.app.AppHost;
import com.zensarix.model.object.message.NotificationItem;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F3 rules: "I need help" is recorded, the emergency button appears and opens the emergency screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckInHelpTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    private static long broadcastId;

    /** The seeded check-in broadcast of organization 101 (the parent of Alex's 102), from Alex's news. */
    private static long findCheckIn() {
        for (NotificationItem item : AppHost.await(AppHost.app().api.getNews(102L, 0L,
                String.valueOf(ZensaRixSDK.getInstance().getUser().getId())))) {
            if (item.isCheckInType()) return Long.parseLong(item.getId());
        }
        throw new AssertionError("no check-in in the news");
    }

    /** Runs the main looper while background threads deliver to it, until the text shows (15 s at most). */
    private static void settle(Activity activity, String text) {
        for (int i = 0; i < 300 && !AppHost.texts(activity).contains(text); i++) {
            AppHost.idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void helpAnswerOffersEmergency() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        broadcastId = findCheckIn();
        Activity checkIn = AppHost.start(BroadcastCheckInEmergencyActivity.createIntent(AppHost.app(), broadcastId));
        settle(checkIn, "Severe weather on campus");
        View emergency = checkIn.findViewById(com.dorralio.R.id.bEmergency);
        assertEquals(View.GONE, emergency.getVisibility());

        checkIn.findViewById(com.dorralio.R.id.bHelp).performClick();
        settle(checkIn, "You responded");
        assertTrue(AppHost.texts(checkIn), AppHost.texts(checkIn).contains("You responded: I need help"));
        assertEquals(View.VISIBLE, emergency.getVisibility());

        emergency.performClick();
        assertEquals(EmergencyActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(checkIn.isFinishing());

        // The server keeps the answer: opened again, the screen shows it.
        Activity again = AppHost.start(BroadcastCheckInEmergencyActivity.createIntent(AppHost.app(), broadcastId));
        settle(again, "You responded");
        assertTrue(AppHost.texts(again), AppHost.texts(again).contains("You responded: I need help"));
    }
}
