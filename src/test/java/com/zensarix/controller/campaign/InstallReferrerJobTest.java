package com.zensarix.controller.campaign;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import com.zensarix.activities.StartActivity;
import com.zensarix.activities.safewalk.SafeWalkWatcherActivity;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store's install referrer (INSTALL_REFERRER, URL-encoded) is decoded and kept, and the open
 * login screen acts on it: a SafeWalk referral that shows no location opens the watcher.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void installReferrerIsKeptAndOpensTheSafeWalkWatcherFromLogin() throws Exception {
        AppHost.launch();
        AppHost.idle(3000);
        Activity login = AppHost.follow();
        assertEquals(StartActivity.class, login.getClass());

        String referrer = "sourceid=4&eventid=5001&orgid=102&contactid=7&showlocation=0&hash=1";
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", Uri.encode(referrer));
        // the system makes an object of the receiver the manifest names for each broadcast (Robolectric keeps one made before the app started)
        String receiver = AppHost.app().getPackageManager().queryBroadcastReceivers(install, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(receiver).getConstructor().newInstance()).onReceive(AppHost.app(), install);
        AppHost.idle(500);

        assertEquals(referrer, AppHost.app().prefAppInfo.getReferrer());
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(SafeWalkWatcherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(referrer, next.getDataString());
        assertTrue(login.isFinishing());
    }
}
