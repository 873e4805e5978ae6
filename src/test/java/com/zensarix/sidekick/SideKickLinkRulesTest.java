/*
 * Opens the partner sidekick link in its failing and edge cases. With a token the server does not
 * know, a retry dialog appears. Pressing retry, or pressing back on it, ends the screen with
 * nothing opened, while pausing and resuming keeps the dialog up. A link carrying link_click_id
 * still signs the user in but opens no feature.
 */
package com.zensarix.sidekick;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Partner link rules: a link whose token the server does not know offers one retry, then closes without opening a screen. */
@RunWith(RobolectricTestRunner.class)
public class SideKickLinkRulesTest {
    /**
     * One local server for the class; it rejects the token "forged" and accepts the one
     * partnerToken obtains.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void unknownTokenOffersOneRetryThenCloses() {
        Activity sideKick = SideKickLinkJobTest.open("organizationid=102&userid=1&token=forged&lsfeature=inbox");
        // The dialog only appears after the token check fails on the server, so the test polls for
        // it.
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());

        // Retry checks the same token again. It still fails, so the screen finishes instead of
        // offering a second retry.
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.until(sideKick::isFinishing);
        assertTrue(sideKick.isFinishing());
        // Nothing was started, so a failed link leaves the user where they were.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void backOnTheRetryOfferCloses() {
        Activity sideKick = SideKickLinkJobTest.open("organizationid=102&userid=1&token=forged&lsfeature=inbox");
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Back on the dialog is treated as giving up and closes the link screen.
        ShadowDialog.getLatestDialog().onBackPressed();
        AppHost.idle(100);
        assertTrue(sideKick.isFinishing());
    }

    @Test
    public void retryOfferStaysWhenTheUserLeavesAndComesBack() {
        Activity sideKick = SideKickLinkJobTest.open("organizationid=102&userid=1&token=forged&lsfeature=inbox");
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing then resuming stands for the user leaving the app and coming back.
        system.callActivityOnPause(sideKick);
        system.callActivityOnResume(sideKick);
        // 3000 ms runs past the loading screen's delay, so a close scheduled by that delay would
        // have happened by now.
        AppHost.idle(3000); // past the loading screen's delay
        assertFalse(sideKick.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void branchLinkWithoutGuaranteedMatchSignsInButOpensNoFeature() {
        // Gives a valid user id and token, with nobody signed in on the device afterwards.
        String[] partner = SideKickLinkJobTest.partnerToken();
        // link_click_id makes the link count as a branch link, and the inbox feature is then not
        // opened.
        Activity sideKick = SideKickLinkJobTest.open("link_click_id=9&organizationid=102&userid=" + partner[0]
                + "&token=" + partner[1] + "&lsfeature=inbox");
        AppHost.until(sideKick::isFinishing);
        assertTrue(sideKick.isFinishing());
        // The sign-in still happened: the stored user is the token's owner.
        org.junit.Assert.assertEquals(partner[0], com.zensarix.model.preferences.objects.PrefUserInfo.getInstance().getId());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }
}
