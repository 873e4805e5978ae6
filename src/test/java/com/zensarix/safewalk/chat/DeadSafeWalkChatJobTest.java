package com.zensarix.safewalk.chat;

import android.app.Activity;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.tip.Tip;
import com.zensarix.app.AppHost;
import com.zensarix.model.safewalk.SafeWalkWebService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

/** E3: the chat of a finished SafeWalk, opened as the Activity tab (tip history) opens it. */
@RunWith(RobolectricTestRunner.class)
public class DeadSafeWalkChatJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** Runs the main looper while background threads deliver to it, until the text shows (15 s at most). */
    private static void settle(Activity activity, String text) {
        for (int i = 0; i < 300 && !AppHost.texts(activity).contains(text); i++) {
            AppHost.idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void finishedWalkShowsItsChat() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        SafeWalkWebService walks = new SafeWalkWebService(AppHost.app());
        Tip walk = AppHost.await(walks.start(new ArrayList<>()));
        AppHost.await(new SafeWalkChatWebService(AppHost.app())
                .addChat(ZensaRixSDK.getInstance().getUser().getId(), walk.getId(), "Almost at the library"));
        AppHost.await(walks.endWalk(walk.getId(), true));

        Activity chat = AppHost.start(DeadSafeWalkChatActivity.createIntent(AppHost.app(), walk));
        settle(chat, "Almost at the library");
        assertTrue(AppHost.texts(chat), AppHost.texts(chat).contains("Almost at the library"));
    }
}
