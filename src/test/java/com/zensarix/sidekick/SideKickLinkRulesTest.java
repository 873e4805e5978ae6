package com.zensarix.sidekick;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O3 rules: a partner link whose token the server does not know offers one retry, then closes without opening a screen. */
@RunWith(RobolectricTestRunner.class)
public class SideKickLinkRulesTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppHost.idle(200);
            Thread.sleep(20);
        }
    }

    @Test
    public void unknownTokenOffersOneRetryThenCloses() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("zensarix://sidekick?organizationid=102&userid=1&token=forged&lsfeature=inbox"));
        view.setComponent(AppHost.app().getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
        Activity sideKick = AppHost.start(view);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());

        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(sideKick::isFinishing);
        assertTrue(sideKick.isFinishing());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void branchLinkWithoutGuaranteedMatchSignsInButOpensNoFeature() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        String userId = com.zensarix.model.preferences.objects.PrefUserInfo.getInstance().getId();
        String token = AppHost.await(AppHost.app().api.getBearerToken(userId)).tokenObject.token;
        com.zensarix.model.preferences.objects.PrefUserInfo.getInstance().reset(AppHost.app());
        com.dorralio.livesafesdk.base.ZensaRixSDK.getInstance().endSession(v -> { }, e -> { });
        AppHost.app().resetDagger();

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("zensarix://sidekick?link_click_id=9&organizationid=102&userid="
                + userId + "&token=" + token + "&lsfeature=inbox"));
        view.setComponent(AppHost.app().getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
        Activity sideKick = AppHost.start(view);
        waitFor(sideKick::isFinishing);
        assertTrue(sideKick.isFinishing());
        org.junit.Assert.assertEquals(userId, com.zensarix.model.preferences.objects.PrefUserInfo.getInstance().getId());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }
}
