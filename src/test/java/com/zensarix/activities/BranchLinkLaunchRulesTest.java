package com.zensarix.activities;

import android.content.Intent;
import android.net.Uri;

import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Branch link rules: a SafeWalk link whose hash does not match is not stored, so the launch goes on as usual. */
@RunWith(RobolectricTestRunner.class)
public class BranchLinkLaunchRulesTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void linkWithWrongHashIsIgnored() {
        // the right hash would be (5+102+4+7)*3+2013 = 2367
        Uri link = Uri.parse("https://zensarix.app.link/walk?eventid=5&orgid=102&sourceid=4&contactid=7&showlocation=0&hash=2366");
        AppHost.start(new Intent(Intent.ACTION_VIEW, link).setClass(AppHost.app(), SplashActivity.class));
        AppHost.idle(3000);
        assertEquals(StartActivity.class, AppHost.follow().getClass());
    }
}
