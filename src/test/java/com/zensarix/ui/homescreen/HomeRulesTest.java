/*
 * Holds two home-screen rules. Starting the card home with no finished sign-in sends the user to
 * StartActivity. The Inbox button's unread dot shows while broadcasts are loaded and is GONE once
 * the Inbox page has shown a broadcast.
 */
package com.zensarix.ui.homescreen;

import android.app.Activity;
import android.view.View;

import com.zensarix.activities.R;
import com.zensarix.activities.StartActivity;
import com.zensarix.app.AppHost;
import com.zensarix.ui.home.Ls8HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Rules the home screens rest on: who may stay on home, and the Inbox button's unread dot. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void homeWithoutFinishedSignInLogsOutToLogin() {
        // No sign-in call runs in this test before the home starts, so the home is expected to log
        // out and open StartActivity.
        AppHost.start(Ls8HomeActivity.createIntent(AppHost.app()));
        Activity next = HomeScreens.next();
        assertEquals(StartActivity.class, next.getClass());
    }

    @Test
    public void unreadBroadcastShowsDotUntilInboxIsVisited() {
        // Alex's cartel 101 has broadcasts in the stand-in
        Activity home = HomeScreens.signInAndLaunch("alex.morgan@northfield.edu", "Walk-Safe-2024");
        View dot = home.findViewById(R.id.notification_dot);
        // The dot turns visible only after the broadcasts load off the main thread, so the test
        // polls instead of checking at once.
        AppHost.until(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());
        home.findViewById(R.id.btn_inbox).performClick();
        // Waiting for a broadcast's text makes sure the Inbox page has loaded before the dot is
        // checked for GONE.
        HomeScreens.textsOnceShown(home, "shelter drill");
        assertEquals(View.GONE, dot.getVisibility());
    }
}
