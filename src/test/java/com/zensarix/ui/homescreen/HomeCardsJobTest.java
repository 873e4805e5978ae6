package com.zensarix.ui.homescreen;

import android.app.Activity;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.ui.home.Ls8HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A signed-in user starts the app and lands on the card home; the nav bar opens the Inbox page. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void signedInUserLandsOnCardHomeAndOpensInbox() {
        Activity home = HomeScreens.signInAndLaunch("alex.morgan@northfield.edu", "Walk-Safe-2024");
        assertEquals(Ls8HomeActivity.class, home.getClass());
        String texts = HomeScreens.textsOnceShown(home, "Report Incident");
        // org 102's header and its first home screen card, as the stand-in serves them
        assertTrue(texts, texts.contains("Northfield University - Main Campus"));
        assertTrue(texts, texts.contains("Report Incident"));

        home.findViewById(R.id.btn_inbox).performClick();
        texts = HomeScreens.textsOnceShown(home, "Activity");
        assertTrue(texts, texts.contains("Inbox") && texts.contains("Activity"));
    }
}
