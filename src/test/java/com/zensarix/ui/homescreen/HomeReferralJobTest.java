package com.zensarix.ui.homescreen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zensarix.activities.R;
import com.zensarix.activities.LegacyHomeActivity;
import com.zensarix.activities.SplashActivity;
import com.zensarix.tip.TipSelectActivity;
import com.zensarix.app.AppHost;
import com.zensarix.organization.subscription.SubscriptionListActivity;
import com.zensarix.ui.home.Ls8HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * An org-switch link (referrer source 5) naming another organization opens Manage organizations from home; one
 * naming the current organization with showtipselect=1 opens the tip select there, in the legacy home where the
 * organization has it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeReferralJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** Opens an org-switch link (referrer source 5) at the launcher, with the hash the app checks: (orgid + sourceid + edc) * 3 + 2013. */
    private static void openSwitchLink(long orgId, boolean showTipSelect) {
        long edc = 1700000000L;
        Uri link = Uri.parse("https://zensarix.app.link/switch?sourceid=5&orgid=" + orgId + (showTipSelect ? "&showtipselect=1" : "")
                + "&edc=" + edc + "&hash=" + ((orgId + 5 + edc) * 3 + 2013));
        AppHost.start(new Intent(Intent.ACTION_VIEW, link).setClass(AppHost.app(), SplashActivity.class));
        AppHost.idle(3000);
    }

    @Test
    public void linkToOtherOrganizationOpensManageOrganizations() throws Exception {
        HomeScreens.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // Alex is in org 102; the link names 103
        openSwitchLink(103, false);
        assertEquals(Ls8HomeActivity.class, AppHost.follow().getClass());
        Activity next = HomeScreens.next();
        assertEquals(SubscriptionListActivity.class, next.getClass());
    }

    @Test
    public void tipSelectLinkForCurrentOrganizationOpensTipSelect() throws Exception {
        HomeScreens.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        openSwitchLink(102, true);
        Activity home = AppHost.follow();
        assertEquals(Ls8HomeActivity.class, home.getClass());
        // the classic tip flow's container shows the organization's tip types
        HomeScreens.textsOnceShown(home, "Safety Hazard");
        assertEquals(View.VISIBLE, home.findViewById(R.id.classic_tip_nav_host).getVisibility());
    }

    @Test
    public void tipSelectLinkForALegacyHomeOrganizationOpensTipSelectThere() throws Exception {
        // Casey's Harbor City College (301) has the legacy home: the card home hands the link over to it
        HomeScreens.signIn("casey.kim@harborcity.edu", "Harbor-Lights-2025");
        openSwitchLink(301, true);
        assertEquals(Ls8HomeActivity.class, AppHost.follow().getClass());
        assertEquals(LegacyHomeActivity.class, HomeScreens.next().getClass());
        assertEquals(TipSelectActivity.class, HomeScreens.next().getClass());
    }
}
