package com.zensarix.broadcast;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.zensarix.app.AppHost;
import com.zensarix.model.object.message.NotificationItem;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertTrue;

/** The check-in screen of a broadcast; "I'm OK" is sent and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** The seeded check-in broadcast of organization 101 (the parent of Alex's 102), from Alex's news. */
    static long findCheckIn() {
        for (NotificationItem item : AppHost.await(AppHost.app().api.getNews(102L, 0L,
                String.valueOf(ZensaRixSDK.getInstance().getUser().getId())))) {
            if (item.isCheckInType()) return Long.parseLong(item.getId());
        }
        throw new AssertionError("no check-in in the news");
    }

    /**
     * The check-in screen as a check-in link or notification opens it. (The link handler starts it
     * over home with TaskStackBuilder.startActivities, which Robolectric does not record.)
     */
    static Activity openCheckIn(long broadcastId) {
        Activity checkIn = AppHost.start(BroadcastCheckInEmergencyActivity.createIntent(AppHost.app(), broadcastId));
        AppHost.until(() -> AppHost.texts(checkIn).contains("Severe weather on campus"));
        return checkIn;
    }

    @Test
    public void answerOkToCheckIn() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        long broadcastId = findCheckIn();
        Activity checkIn = openCheckIn(broadcastId);
        assertTrue(checkIn instanceof BroadcastCheckInEmergencyActivity);
        assertTrue(AppHost.texts(checkIn), AppHost.texts(checkIn).contains("Severe weather on campus"));

        checkIn.findViewById(com.dorralio.R.id.bOk).performClick();
        AppHost.until(() -> AppHost.texts(checkIn).contains("You responded"));
        assertTrue(AppHost.texts(checkIn), AppHost.texts(checkIn).contains("You responded: I'm OK"));

        // Opened again, the screen shows the answer the server now holds.
        Activity again = openCheckIn(broadcastId);
        assertTrue(AppHost.texts(again), AppHost.texts(again).contains("You responded: I'm OK"));

        // the title bar's back arrow leaves the screen
        ActionBar bar = ((AppCompatActivity) again).getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        again.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(again.isFinishing());
    }
}
