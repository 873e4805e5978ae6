package com.zensarix.healthpass;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;
import com.zensarix.app.AppHost;
import com.zensarix.healthpass.ui.chat.HealthPassChatFragment;
import com.zensarix.healthpass.ui.entry.HealthPassEntryFragment;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K4: from the pending pass, the user chats about it; the message reaches the pass's chat. */
@RunWith(RobolectricTestRunner.class)
public class HealthPassChatJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void chatFromPendingPassSendsMessage() throws Exception {
        FragmentActivity home = HealthPassBackend.home("alex.morgan@northfield.edu", "Walk-Safe-2024");
        HealthPassBackend.nav(home).navigate(com.zensarix.activities.R.id.action_to_health_pass);
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassEntryFragment && HealthPassBackend.shown(home).getView() != null);
        Fragment entry = HealthPassBackend.shown(home);
        AppHost.until(() -> AppHost.texts(home).contains("Health Pass"));
        ((EditText) entry.getView().findViewById(com.dorralio.nxtenterprise.R.id.edit_text)).setText("Vaccinated 2024-03-02");
        AppHost.idle(200);
        ((Ls8Toolbar) entry.getView().findViewById(R.id.toolbar)).getProceedButton().performClick();
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassSubmittedFragment && HealthPassBackend.shown(home).getView() != null);

        HealthPassBackend.shown(home).getView().findViewById(R.id.btn_chat).performClick();
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassChatFragment
                && AppHost.texts(home).contains("Vaccinated 2024-03-02"));
        Fragment chat = HealthPassBackend.shown(home);
        ((EditText) chat.getView().findViewById(R.id.et_input_chat)).setText("Is my card readable?");
        AppHost.idle(200);
        chat.getView().findViewById(R.id.btn_send_chat).performClick();

        String id = com.zensarix.healthpass.ui.chat.HealthPassChatFragmentArgs.fromBundle(chat.getArguments()).getHealthPassId();
        AppHost.until(() -> {
            try {
                return HealthPassBackend.serverChats("alex.morgan@northfield.edu", "Walk-Safe-2024", id).contains("Is my card readable?");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        AppHost.until(() -> AppHost.texts(home).contains("Is my card readable?"));
        home.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idle(500);
    }
}
