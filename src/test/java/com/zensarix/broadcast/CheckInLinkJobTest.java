/*
 * Opens check-in deep links the way the system would, with TaskStackBuilder shadowed so that each
 * stacked intent is started in turn and Robolectric records it. The first test takes a check-in id
 * from the user's news and expects the check-in screen on top, with home also recorded as started.
 * The second test sends an id too large for an int and checks that it reaches the screen's long
 * extra unchanged.
 */
package com.zensarix.broadcast;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserHandle;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.zensarix.app.AppHost;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.ui.home.Ls8HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A check-in link opened by a signed-in user puts the broadcast's check-in screen over home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckInLinkJobTest.StackStarts.class)
public class CheckInLinkJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** Robolectric starts no task stack: its activities are started in order, as the system does. */
    @Implements(TaskStackBuilder.class)
    public static class StackStarts {
        @RealObject private TaskStackBuilder stack;

        /**
         * Replaces the real stack start with plain starts of the builder's intents in array order.
         * The options bundle and the user handle are ignored.
         */
        @Implementation
        protected void startActivities(Bundle options, UserHandle user) {
            for (Intent intent : stack.getIntents()) AppHost.app().startActivity(intent);
        }
    }

    @Test
    public void checkInLinkOpensCheckInOverHome() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        String event = null;
        for (NotificationItem item : AppHost.await(AppHost.app().api.getNews(102L, 0L,
                String.valueOf(ZensaRixSDK.getInstance().getUser().getId())))) {
            // When the news holds several check-ins, the loop keeps overwriting event, so the last
            // one found is the one used.
            if (item.isCheckInType()) event = item.getId();
        }
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zensarix://checkin?event=" + event));
        // Resolving the link through the package manager sends it to whichever activity the
        // manifest registers for the check-in link, rather than naming a class here.
        link.setComponent(AppHost.app().getPackageManager().resolveActivity(link, 0).getComponentInfo().getComponentName());
        AppHost.start(link);

        Activity checkIn = AppHost.follow();
        assertEquals(BroadcastCheckInEmergencyActivity.class, checkIn.getClass());
        // Home comes out of the started-activity queue, which shows the link started it as well as
        // the check-in screen.
        assertEquals(Ls8HomeActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        AppHost.until(() -> AppHost.texts(checkIn).contains("Severe weather on campus"));
    }

    @Test
    public void checkInLinkKeepsAnEventIdBeyondTheIntRange() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so it only survives as a long. The
        // assert reads it back with getLongExtra, and -1 marks a missing extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zensarix://checkin?event=3000000000"));
        link.setComponent(AppHost.app().getPackageManager().resolveActivity(link, 0).getComponentInfo().getComponentName());
        AppHost.start(link);

        Activity checkIn = AppHost.follow();
        assertEquals(BroadcastCheckInEmergencyActivity.class, checkIn.getClass());
        assertEquals(3000000000L, checkIn.getIntent().getLongExtra("broadcastEventId", -1));
    }
}
