/*
 * Checks which activity TipHistoryActivity starts when a tip is clicked, using tips built locally
 * with a chosen type and event source and never uploaded. Each case calls onTipClicked and then
 * takes the next started-activity intent from the application's shadow. The cases therefore run in
 * order against one history screen, and every case reads the intent queued after the one before
 * it. One signed-in user and the class-rule server serve all of them.
 */
package com.zensarix.tip;

import android.app.Activity;
import android.content.Intent;

import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.broadcast.BroadcastDetailsActivity;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.tip.Tip;
import com.zensarix.activities.Ls8Activity;
import com.zensarix.app.AppHost;
import com.zensarix.safewalk.chat.DeadSafeWalkChatActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Where a tip of "My activity" opens (TipHistoryCore.onTipClicked), by its source and type. */
@RunWith(RobolectricTestRunner.class)
public class TipHistoryRoutingRulesTest {
    @ClassRule public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void eachKindOfTipOpensItsScreen() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        TipHistoryActivity history = (TipHistoryActivity) AppHost.start(TipHistoryActivity.Companion.createIntent(AppHost.app()));
        // Source 6 overrides the type: in the last case, type 1012 with source 0 opens
        // ChatActivity instead.
        assertEquals(Ls8Activity.class, opened(history, tip(1012L, 6L)));      // chatbot tip, whatever its type
        assertEquals(DeadSafeWalkChatActivity.class, opened(history, tip(1002L, 0L)));
        assertEquals(BroadcastDetailsActivity.class, opened(history, tip(1004L, 0L)));
        // Type 20 routes the same way as type 1004, and both open BroadcastDetailsActivity.
        assertEquals(BroadcastDetailsActivity.class, opened(history, tip(20L, 0L)));
        assertEquals(ChatActivity.class, opened(history, tip(1012L, 0L)));
    }

    /**
     * Id, org and description are fixed so that only the type and the event source differ between
     * cases; the source is set on the built tip.
     */
    private static Tip tip(long type, long source) {
        Tip tip = new Tip.Builder().setId(77L).setOrgId(102L).setDescription("x")
                .setType(TipTypeTable.init(AppHost.app()).get(type)).build();
        tip.setEventSourceType(source);
        return tip;
    }

    private static Class<?> opened(TipHistoryActivity history, Tip tip) {
        history.onTipClicked(tip);
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps each polled intent, so the wait ends holding
        // the first non-null one. Intents started earlier and not yet read would come out first.
        AppHost.until(() -> (next[0] = shadowOf(AppHost.app()).getNextStartedActivity()) != null);
        try {
            // The component's class name is turned into a Class so it can be compared with class
            // literals; a name that does not load is rethrown unchecked.
            return Class.forName(next[0].getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
