package com.zensarix.healthpass;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.healthpass.ui.entry.HealthPassEntryFragment;
import com.zensarix.healthpass.ui.entry.HealthPassSetLocationFragment;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedFragment;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedFragmentArgs;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * K1/K2: the health pass card's action opens the entry, which shows the device's address; the user adds a photo and names the
 * place in the location step; the pass goes to the server with its photo and shows as pending.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthPassSubmitJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void submittedPassIsStoredAndShownPending() throws Exception {
        SafetyDevice.prepare();
        byte[] photo = HealthPassBackend.galleryPhoto();
        FragmentActivity home = HealthPassBackend.home("alex.morgan@northfield.edu", "Walk-Safe-2024");
        com.zensarix.ui.homescreen.HomeScreens.tapCard(home, "Health Pass");
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassEntryFragment
                && HealthPassBackend.shown(home).getView() != null);
        Fragment entry = HealthPassBackend.shown(home);
        AppHost.until(() -> AppHost.texts(home).contains("Health Pass"));
        AppHost.until(() -> AppHost.texts(home).contains("12 Main St")); // the street address nearest the device's fix
        ((EditText) entry.getView().findViewById(com.dorralio.nxtenterprise.R.id.edit_text)).setText("Vaccinated 2024-03-02");
        AppHost.idle(200);
        HealthPassBackend.pickPhoto(entry.getView()); // a photo of the card

        // the address opens the location step, where the user names the place
        entry.getView().findViewById(R.id.address_text_clickable_area).performClick();
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassSetLocationFragment && AppHost.texts(home).contains("Set the location"));
        View place = HealthPassBackend.shown(home).getView().findViewById(com.dorralio.nxtenterprise.R.id.autocomplete_view);
        // the search field comes with the first frame, showing the address of the device's fix
        AppHost.until(() -> HealthPassBackend.editText(place) != null && HealthPassBackend.editText(place).getText().toString().contains("12 Main St"));
        HealthPassBackend.editText(place).setText("Clinic, 5 Health Way");
        AppHost.idle(500);
        com.zensarix.tip.TipFlows.click(HealthPassBackend.shown(home).getView(), "Done");
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassEntryFragment && AppHost.texts(home).contains("Clinic, 5 Health Way"));
        AppHost.settle(); // the entry takes back the text and photo, and the user looks them over
        ((Ls8Toolbar) HealthPassBackend.shown(home).getView().findViewById(R.id.toolbar)).getProceedButton().performClick();

        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassSubmittedFragment
                && AppHost.texts(home).contains("Your health pass was submitted"));
        String id = HealthPassSubmittedFragmentArgs.fromBundle(HealthPassBackend.shown(home).getArguments()).getHealthPassId();
        String chats = HealthPassBackend.serverChats("alex.morgan@northfield.edu", "Walk-Safe-2024", id);
        org.junit.Assert.assertTrue(chats, chats.contains("Vaccinated 2024-03-02"));
        // the photo went with the pass: the server serves it
        java.util.regex.Matcher media = java.util.regex.Pattern.compile("\"mediaId\":\"([^\"]+)\"").matcher(chats);
        org.junit.Assert.assertTrue(chats, media.find());
        org.junit.Assert.assertArrayEquals(photo, HealthPassBackend.media(id, media.group(1)));
    }
}
