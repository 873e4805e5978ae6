/*
 * Has a member submit a safety hazard tip, then signs in as a second account and opens the tip
 * list. It expects the list to show the tip's description and its type name, and clicking the tip
 * to start the chat activity. The tip is uploaded and confirmed before the second sign-in, so it
 * is sent under the member's session.
 */
package com.zensarix.tiplist;

import android.app.Activity;

import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.tip.Tip;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.tip.TipFlows;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An administrator's "Manage tips" lists the organization's tips and opens one as admin chat. */
@RunWith(RobolectricTestRunner.class)
public class ManageTipsJobTest {
    @ClassRule public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void adminSeesMemberTipAndOpensItsChat() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.idle(1000);
        // Only success is tracked. The failure callback does nothing, so a failed upload shows up
        // as the wait below never being satisfied.
        boolean[] sent = new boolean[1];
        new Tip.Builder().setDescription("Broken glass on the stairs of Hall B")
                .setType(TipTypeTable.init(AppHost.app()).get(1013L))
                .setOrgId(ZensaRixSDK.getInstance().getOrganizationId())
                .setDateCreatedInSeconds(System.currentTimeMillis() / 1000)
                .build().submitTip(tip -> sent[0] = true, tip -> { });
        // Runs the upload service that submitTip started; the success callback is awaited only
        // after that.
        SafetyDevice.runStartedServices();
        AppHost.until(() -> sent[0]);

        // The account the test treats as an administrator of the same organization, whose list is
        // expected to include the member's tip.
        AppHost.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        AppHost.idle(1000);
        // the main graph's actionToTipList destination
        Activity list = AppHost.start(TipListActivity.createIntent(AppHost.app()));
        // The list loads asynchronously. Waiting for the description ensures the tip is listed
        // before its type name, "Safety Hazard" for type 1013, is checked.
        AppHost.until(() -> AppHost.texts(list).contains("Broken glass on the stairs of Hall B"));
        assertTrue(AppHost.texts(list).contains("Safety Hazard"));

        // TipFlows.click climbs from the matching text to its nearest clickable ancestor, so the
        // row holding the description gets the click.
        TipFlows.click(list.getWindow().getDecorView(), "Broken glass on the stairs of Hall B");
        assertEquals(ChatActivity.class, TipFlows.next().getClass());
    }
}
