package com.zensarix.healthpass;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.healthpass.ui.entry.HealthPassEntryFragment;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedFragment;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedFragmentArgs;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K1/K2: the health pass card's action opens the entry, which shows the device's address; a submitted pass shows as pending. */
@RunWith(RobolectricTestRunner.class)
public class HealthPassSubmitJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void submittedPassIsStoredAndShownPending() throws Exception {
        SafetyDevice.prepare();
        FragmentActivity home = HealthPassBackend.home("alex.morgan@northfield.edu", "Walk-Safe-2024");
        com.zensarix.ui.homescreen.HomeScreens.tapCard(home, "Health Pass");
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassEntryFragment
                && HealthPassBackend.shown(home).getView() != null);
        Fragment entry = HealthPassBackend.shown(home);
        AppHost.until(() -> AppHost.texts(home).contains("Health Pass"));
        AppHost.until(() -> AppHost.texts(home).contains("12 Main St")); // the street address nearest the device's fix
        ((EditText) entry.getView().findViewById(com.dorralio.nxtenterprise.R.id.edit_text)).setText("Vaccinated 2024-03-02");
        AppHost.idle(200);
        ((Ls8Toolbar) entry.getView().findViewById(R.id.toolbar)).getProceedButton().performClick();

        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassSubmittedFragment
                && AppHost.texts(home).contains("Your health pass was submitted"));
        String id = HealthPassSubmittedFragmentArgs.fromBundle(HealthPassBackend.shown(home).getArguments()).getHealthPassId();
        org.junit.Assert.assertTrue(HealthPassBackend.serverChats("alex.morgan@northfield.edu", "Walk-Safe-2024", id).contains("Vaccinated 2024-03-02"));
    }
}
