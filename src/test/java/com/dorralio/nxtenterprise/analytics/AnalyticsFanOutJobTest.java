/*
 * Signs a user in against the shared AppHost server, launches the app and follows it to its next
 * activity. It then reads Robolectric's ShadowLog by tag to check what reached the analytics and
 * crash-reporting tags. Both tags must hold a "user <id>" line for the SDK's current user, and the
 * analytics tag must hold a line starting with screen_view. The test then waits for the location
 * error and requires the crash tag's next line to be "recorded exception".
 */
package com.dorralio.nxtenterprise.analytics;

import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The signed-in user and the screens reach the analytics trackers; a Timber error reaches the crash reporter. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFanOutJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void homeReachesTrackersAndErrorsReachCrashReporter() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        AppHost.follow();
        AppHost.idle(1000);
        // Each call to messages copies the tag's lines at that moment, so lines logged later are
        // seen only by a fresh call, as at 35 and 36.
        List<String> firebase = messages("FirebaseAnalytics"), crashlytics = messages("Crashlytics");
        String user = "user " + com.dorralio.livesafesdk.base.ZensaRixSDK.getInstance().getUser().getId();
        assertTrue(firebase.toString(), firebase.contains(user) && firebase.stream().anyMatch(m -> m.startsWith("screen_view")));
        assertTrue(crashlytics.toString(), crashlytics.contains(user));
        AppHost.until(() -> messages("Crashlytics").stream().anyMatch(m -> m.startsWith("null: Unable to fetch location")));
        crashlytics = messages("Crashlytics");
        // the home asks for a fix the device can't give: UsingLocation logs a Timber error
        int error = 0;
        while (error < crashlytics.size() && !crashlytics.get(error).startsWith("null: Unable to fetch location")) error++;
        // The check error + 1 < size guards the get: a missing error line (error equals size) or a
        // last one fails the assertion instead of throwing.
        assertTrue(crashlytics.toString(), error + 1 < crashlytics.size() && "recorded exception".equals(crashlytics.get(error + 1)));
    }

    private static List<String> messages(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
        return out;
    }
}
