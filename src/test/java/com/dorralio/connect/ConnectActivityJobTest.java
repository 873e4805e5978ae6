package com.dorralio.connect;

import android.app.Activity;

import com.dorralio.connect.activity.ConnectActivityScreen;
import com.dorralio.nxtenterprise.routing.backstack.BackStack;
import com.zensarix.activities.Ls8Activity;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the conversation list (zensarix://connect/activity) shows the conversations of the stored accounts. */
@RunWith(RobolectricTestRunner.class)
public class ConnectActivityJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void activityRouteListsJoinedConversationWithItsLastMessage() throws Exception {
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        ConnectBackend.join(ConnectBackend.invite(sam, "Walk home", "Meet at the library", "jordan.lee@northfield.edu"));
        ConnectBackend.invite(sam, "Night shuttle", "Shuttle leaves at ten", "jordan.lee.2@northfield.edu");

        BackStack.INSTANCE.clear();
        Activity list = AppHost.start(Ls8Activity.createIntent(AppHost.app(), "zensarix://connect/activity"));

        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectActivityScreen
                && AppHost.texts(list).contains("Walk home") && AppHost.texts(list).contains("Meet at the library"));
        org.junit.Assert.assertFalse(AppHost.texts(list).contains("Night shuttle"));
    }
}
