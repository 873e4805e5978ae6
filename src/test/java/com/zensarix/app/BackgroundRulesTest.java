/*
 * Checks that a failed periodic app-actions sync keeps the cached organization screens and opens
 * no alert screen. The server is created per test in @Before and closed in @After, not held by a
 * class rule, because the test shuts it down midway. After a first good sync, the test closes the
 * server, advances past the next sync and waits for the logged failure.
 */
package com.zensarix.app;

import android.content.Intent;

import com.zensarix.activities.BuildConfig;
import com.zensarix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the background jobs: the DAA sync's failure fallback. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRulesTest {
    private StubServer server;

    @Before
    public void up() throws java.io.IOException {
        server = new StubServer(URI.create(BuildConfig.SERVER_URL).getPort());
    }

    @After
    public void down() {
        // Null when the test already closed it, so it is not closed twice.
        if (server != null) server.close();
    }

    private static void signInAndOpenHome(String email, String password) {
        AppHost.signIn(email, password);
        AppHost.launch();
        AppHost.idle(3000);
        AppHost.follow();
    }

    @Test
    public void failedSyncKeepsCachedScreensWithoutRetryAlert() {
        signInAndOpenHome("casey.kim@harborcity.edu", "Harbor-Lights-2025");
        AppHost.until(() -> String.valueOf(AppHost.app().readJsonFromFile(ZensaRixApplication.FILE_APP_ACTIONS_NAME)).contains("Safety Desk Hours"));
        // Drains the activities started so far, so the final loop sees only those started after
        // the server went down.
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) { }
        server.close();
        server = null;
        // Advances the looper past the 60-second sync period, so the next sync runs against the
        // closed server.
        AppHost.idle(61_000);
        AppHost.until(() -> ShadowLog.getLogsForTag("Crashlytics").stream().anyMatch(l -> l.msg.startsWith("null: Get app actions failed")));
        AppHost.idle(500);
        assertTrue(AppHost.app().readJsonFromFile(ZensaRixApplication.FILE_APP_ACTIONS_NAME).contains("Safety Desk Hours"));
        for (Intent started; (started = shadowOf(AppHost.app()).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains("AlertActivity"));
        }
    }
}
