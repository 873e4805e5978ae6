package com.zensarix.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zensarix.activities.safewalk.SafeWalkIntentFilterActivity;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A Branch SafeWalk link (sourceid 4) opening the launcher is stored and handed to the SafeWalk link handler. */
@RunWith(RobolectricTestRunner.class)
public class BranchLinkLaunchJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void safeWalkLinkAtLaunchReachesTheSafeWalkHandler() {
        // eventid 5, orgid 102, sourceid 4, contactid 7: hash (5+102+4+7)*3+2013 = 2367
        Uri link = Uri.parse("https://zensarix.app.link/walk?eventid=5&orgid=102&sourceid=4&contactid=7&showlocation=0&hash=2367");
        AppHost.start(new Intent(Intent.ACTION_VIEW, link).setClass(AppHost.app(), SplashActivity.class));
        AppHost.idle(3000);
        Activity handler = AppHost.follow();
        assertEquals(SafeWalkIntentFilterActivity.class, handler.getClass());
        assertEquals("5", handler.getIntent().getData().getQueryParameter("eventid"));
        // a valid link asks the signed-out contact to accept the terms rather than falling back to Splash
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }
}
