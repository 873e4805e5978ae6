package com.zensarix.sidekick;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zensarix.app.AppHost;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.ui.home.Ls8HomeActivity;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O3: a partner app's link with the user's token signs the user in, switches organization and opens the inbox. */
@RunWith(RobolectricTestRunner.class)
public class SideKickLinkJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void partnerLinkSignsInAndOpensInbox() throws Exception {
        // the partner app holds a token for Alex's account
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        String userId = PrefUserInfo.getInstance().getId();
        String token = AppHost.await(AppHost.app().api.getBearerToken(userId)).tokenObject.token;
        // this phone: nobody signed in
        PrefUserInfo.getInstance().reset(AppHost.app());
        ZensaRixSDK.getInstance().endSession(v -> { }, e -> { });
        AppHost.app().resetDagger();

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("zensarix://sidekick?organizationid=102&userid=" + userId
                + "&token=" + token + "&lsfeature=inbox"));
        view.setComponent(AppHost.app().getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
        Activity sideKick = AppHost.start(view);
        for (int i = 0; i < 100 && !sideKick.isFinishing(); i++) {
            AppHost.idle(200);
            Thread.sleep(20);
        }

        assertTrue(sideKick.isFinishing());
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Ls8HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Ls8HomeActivity.HomeLanding.HomePager.Inbox.InboxPage.INSTANCE, next.getSerializableExtra(Ls8HomeActivity.EXTRA_LANDING));
        assertEquals(userId, PrefUserInfo.getInstance().getId());
        assertEquals(102, ZensaRixSDK.getInstance().getOrganization().getId());
    }
}
