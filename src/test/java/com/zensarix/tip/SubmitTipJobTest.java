package com.zensarix.tip;

import android.app.Activity;
import android.widget.EditText;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.tip.ReportTipActivity;
import com.dorralio.livesafesdk.tip.Tip;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** D1: the home's "Report Incident" card opens the tip grid; the form shows the device's address; a tip sent from it carries the device's location and opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTipJobTest {
    @ClassRule public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void reportCardSendsTipAndOpensChat() throws Exception {
        SafetyDevice.prepare();
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        TipFlows.awaitHomeCards(home, "Report Incident");
        TipFlows.click(home.getWindow().getDecorView(), "Report Incident");
        TipFlows.clickInDialog(AppHost.app().getString(com.dorralio.R.string.user_data_collection_accept));
        Activity grid = AppHost.follow();
        assertEquals(TipSelectActivity.class, grid.getClass());
        AppHost.until(() -> AppHost.texts(grid).contains("Theft"));

        TipFlows.click(grid.getWindow().getDecorView(), "Theft");
        Activity form = TipFlows.next();
        assertEquals(ReportTipActivity.class, form.getClass());
        AppHost.idle(1000); // the user reads the form while it finds the device's location
        AppHost.until(() -> AppHost.texts(form).contains("12 Main St")); // the street address nearest the device's fix
        ((EditText) form.findViewById(com.dorralio.livesafesdk.R.id.tipDescription)).setText("Bike stolen from the rack at the library");
        form.findViewById(com.dorralio.livesafesdk.R.id.bReportSubmit).performClick();
        SafetyDevice.runStartedServices();
        assertEquals(ChatActivity.class, TipFlows.next().getClass());

        // the server holds the tip, of the type picked on the grid
        List<Tip> tips = new ArrayList<>();
        ZensaRixSDK.getInstance().getTips(tips::addAll);
        AppHost.until(() -> !tips.isEmpty());
        assertEquals(1, tips.size());
        assertEquals("Bike stolen from the rack at the library", tips.get(0).getDescription());
        assertEquals(1012L, tips.get(0).getType().getValue());
        assertEquals(SafetyDevice.LAT, tips.get(0).getLatLng().latitude, 1e-6);
        assertEquals(SafetyDevice.LNG, tips.get(0).getLatLng().longitude, 1e-6);
    }
}
