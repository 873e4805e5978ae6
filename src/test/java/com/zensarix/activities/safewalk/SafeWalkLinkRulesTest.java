/*
 * Checks that a SafeWalk deep link is refused when its hash disagrees with its ids. The link is
 * routed to its handler activity and started under Robolectric against the shared test server; the
 * handler must finish and open the splash screen.
 */
package com.zensarix.activities.safewalk;

import android.content.Intent;
import android.net.Uri;

import com.zensarix.activities.SplashActivity;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A SafeWalk link whose hash does not match its ids is not trusted: the app opens its start instead. */
@RunWith(RobolectricTestRunner.class)
public class SafeWalkLinkRulesTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void linkWithAWrongHashFallsBackToTheSplashScreen() {
        SafetyDevice.prepare();
        // eventid 5, orgid 102, sourceid 4, contactid 7: the right hash is (5+102+4+7)*3+2013 = 2367
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("zensarix://safewalk?eventid=5&orgid=102&sourceid=4&contactid=7&showlocation=0&hash=2368"));
        // Resolving through the package manager picks the activity whose intent filter claims this
        // link, so the test follows the manifest's real routing.
        view.setComponent(AppHost.app().getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
        SafeWalkIntentFilterActivity handler = (SafeWalkIntentFilterActivity) AppHost.start(view);
        assertTrue(handler.isFinishing());
        // The shadow application records started activities, so the next one is the handler's
        // fallback.
        assertEquals(SplashActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
