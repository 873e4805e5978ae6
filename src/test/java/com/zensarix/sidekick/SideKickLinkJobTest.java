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

/** A partner app's link with the user's token shows the loading screen, signs the user in, switches organization and opens the inbox. */
@RunWith(RobolectricTestRunner.class)
public class SideKickLinkJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** Alex's id and a token for his account, as a partner app holds them; this phone then has nobody signed in. */
    static String[] partnerToken() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        String userId = PrefUserInfo.getInstance().getId();
        String token = AppHost.await(AppHost.app().api.getBearerToken(userId)).tokenObject.token;
        PrefUserInfo.getInstance().reset(AppHost.app());
        ZensaRixSDK.getInstance().endSession(v -> { }, e -> { });
        AppHost.app().resetDagger();
        return new String[]{userId, token};
    }

    /** Opens the sidekick link with the query, as the system does for the partner app. */
    static Activity open(String query) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("zensarix://sidekick?" + query));
        view.setComponent(AppHost.app().getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
        return AppHost.start(view);
    }

    @Test
    public void partnerLinkSignsInAndOpensInbox() {
        String[] partner = partnerToken();
        String userId = partner[0];
        Activity sideKick = open("organizationid=102&userid=" + userId + "&token=" + partner[1] + "&lsfeature=inbox");
        AppHost.idle(100);
        // the loading view fills the screen while the link is handled
        android.view.View loading = sideKick.findViewById(com.dorralio.R.id.loading);
        android.view.View screen = sideKick.findViewById(android.R.id.content);
        assertTrue(loading.getHeight() > 0 && loading.getHeight() == screen.getHeight() && loading.getWidth() == screen.getWidth());
        AppHost.until(sideKick::isFinishing);

        assertTrue(sideKick.isFinishing());
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Ls8HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Ls8HomeActivity.HomeLanding.HomePager.Inbox.InboxPage.INSTANCE, next.getSerializableExtra(Ls8HomeActivity.EXTRA_LANDING));
        assertEquals(userId, PrefUserInfo.getInstance().getId());
        assertEquals(102, ZensaRixSDK.getInstance().getOrganization().getId());
    }
}
