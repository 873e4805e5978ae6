package com.zensarix.nxttips.classictip.chat;

import android.app.Activity;

import com.airbnb.mvrx.Async;
import com.zensarix.activities.ActualLs8ActivityIntentProvider;
import com.zensarix.app.AppHost;
import com.zensarix.nxttips.chat.ClassicTipChatManager;
import com.zensarix.nxttips.classictip.api.model.SubmitTipJsonPart;
import com.zensarix.nxttips.classictip.api.model.SubmitTipRequest;
import com.zensarix.nxttips.classictip.db.model.Tip;
import com.zensarix.nxttips.di.TipsComponent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import static org.junit.Assert.assertNotNull;

/** E2: a classic tip's chat, opened on its route as the tip's chat notification does. */
@RunWith(RobolectricTestRunner.class)
public class ClassicTipChatJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** Runs the main looper for 2 s while background threads (route, storage, polling) deliver to it. */
    private static void settle() {
        for (int i = 0; i < 40; i++) {
            AppHost.idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void chatRouteOpensTheTipsChat() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // The tip as the classic tip flow submits and stores it.
        ClassicTipChatManager manager = new ClassicTipChatManager();
        TipsComponent.Companion.getInstance().inject(manager);
        SubmitTipRequest request = new SubmitTipRequest(Collections.emptyList(),
                new SubmitTipJsonPart("The light on the path behind Hall B is out", "1013", false, "102", null));
        Async<?> submitted = (Async<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.last(manager.classicTipRepo.submitTip(request, null, "102"), cont));
        Tip tip = (Tip) submitted.invoke();
        Activity chat = AppHost.start(new ActualLs8ActivityIntentProvider().createLs8ActivityIntent(
                AppHost.app(), ClassicTipChatRoute.getUrl(tip.getId()), true, null));
        settle();
        // The tip's chat screen: its message list and, in its container, the text entry bar.
        assertNotNull(chat.findViewById(com.zensarix.nxttips.R.id.chat_recycler));
        assertNotNull(((androidx.fragment.app.FragmentActivity) chat).getSupportFragmentManager()
                .findFragmentByTag("text_entry_fragment_classic_tip_" + tip.getId()));
    }
}
