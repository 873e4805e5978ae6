package com.zensarix.nxttips.classictip.chat;

import android.app.Activity;
import android.widget.EditText;

import com.airbnb.mvrx.Async;
import com.zensarix.activities.ActualLs8ActivityIntentProvider;
import com.zensarix.app.AppHost;
import com.zensarix.nxttips.chat.ClassicTipChatManager;
import com.zensarix.nxttips.classictip.api.model.SubmitTipJsonPart;
import com.zensarix.nxttips.classictip.api.model.TipGeneralConfigResponse;
import com.zensarix.nxttips.classictip.api.model.SubmitTipRequest;
import com.zensarix.nxttips.classictip.db.model.Tip;
import com.zensarix.nxttips.classictip.models.TipConfig;
import com.zensarix.nxttips.di.TipsComponent;
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A classic tip's chat, opened on its route as the tip's chat notification does, shows the tip and sends a message. */
@RunWith(RobolectricTestRunner.class)
public class ClassicTipChatJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** The tip's chats as the stand-in lists them (the last answer of the repository's fetch). */
    private static String chatsOnServer(ClassicTipChatManager manager, String tipId) {
        try {
            return String.valueOf(((Async<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> FlowKt.last(manager.classicTipRepo.retrieveChats(tipId), cont))).invoke());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void chatRouteShowsTheTipAndSendsAMessage() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // The tip as the classic tip flow submits and stores it, with its tip type's configuration.
        ClassicTipChatManager manager = new ClassicTipChatManager();
        TipsComponent.Companion.getInstance().inject(manager);
        TipGeneralConfigResponse config = (TipGeneralConfigResponse) ((Async<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.last(manager.classicTipRepo.retrieveTipConfig("102"), cont))).invoke();
        TipConfig type = config.getTipConfigs().stream().filter(c -> c.getId().equals("1013")).findFirst().get();
        SubmitTipRequest request = new SubmitTipRequest(Collections.emptyList(),
                new SubmitTipJsonPart("The light on the path behind Hall B is out", "1013", false, "102", null));
        Tip tip = (Tip) ((Async<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.last(manager.classicTipRepo.submitTip(request, type, "102"), cont))).invoke();
        Activity chat = AppHost.start(new ActualLs8ActivityIntentProvider().createLs8ActivityIntent(
                AppHost.app(), ClassicTipChatRoute.getUrl(tip.getId()), true, null));

        // The tip's chat screen shows the tip's message, with the text entry bar below it.
        AppHost.until(() -> chat.findViewById(com.dorralio.nxtenterprise.R.id.text_entry_bar_edit_text) != null
                && AppHost.texts(chat).contains("Safety Hazard") && AppHost.texts(chat).contains("The light on the path behind Hall B is out"));
        assertNotNull(chat.findViewById(com.zensarix.nxttips.R.id.chat_recycler));
        // The top bar names the opened tip's type.
        assertEquals("Safety Hazard", String.valueOf(((Ls8Toolbar) chat.findViewById(com.zensarix.nxttips.R.id.toolbar)).getTitle()));
        ((EditText) chat.findViewById(com.dorralio.nxtenterprise.R.id.text_entry_bar_edit_text)).setText("It is still out tonight");
        AppHost.idle(100);
        chat.findViewById(com.dorralio.nxtenterprise.R.id.send_button).performClick();

        // The message reaches the stand-in's chats of the tip, and is shown.
        AppHost.until(() -> chatsOnServer(manager, tip.getId()).contains("It is still out tonight"));
        AppHost.until(() -> AppHost.texts(chat).contains("It is still out tonight"));
    }
}
