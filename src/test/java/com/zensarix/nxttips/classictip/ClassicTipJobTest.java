package com.zensarix.nxttips.classictip;

import android.view.View;

import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.nxttips.R;
import com.zensarix.tip.TipFlows;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home's "+" opens the classic tip flow with the organization's tip types; the location step finds the place; a tip sent from it is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class ClassicTipJobTest {
    @ClassRule public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void plusButtonSendsClassicTip() throws Exception {
        SafetyDevice.prepare();
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) AppHost.follow();
        TipFlows.awaitHomeCards(home, "Report Incident");
        home.findViewById(com.zensarix.activities.R.id.btn_add).performClick();
        View flow = home.findViewById(com.zensarix.activities.R.id.classic_tip_nav_host);
        AppHost.until(() -> AppHost.texts(home).contains("Safety Hazard"));
        assertEquals(View.VISIBLE, flow.getVisibility());
        // the organization's configuration from the server: its title and tip types
        String shown = AppHost.texts(home);
        assertTrue(shown, shown.contains("What would you like to report?") && shown.contains("Suspicious Activity")
                && shown.contains("Theft") && !shown.contains("Drugs or Alcohol"));
        // each type shows its icon, loaded from the configuration's iconUrl (a failed load shows the placeholder)
        for (String type : new String[] {"Suspicious Activity", "Harassment", "Theft", "Safety Hazard"}) {
            android.widget.ImageView icon = ((View) TipFlows.viewWithText(flow, type).getParent()).findViewById(R.id.tip_type_icon);
            AppHost.until(() -> icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        }

        View theft = TipFlows.viewWithText(flow, "Theft");
        ((View) theft.getParent()).findViewById(R.id.tip_type_button).performClick();
        AppHost.until(() -> flow.findViewById(R.id.tip_type_display_name) != null);
        AppHost.idle(1000);
        assertEquals("Theft", ((android.widget.TextView) flow.findViewById(R.id.tip_type_display_name)).getText().toString());
        android.widget.EditText text = find(flow, android.widget.EditText.class);
        text.setText("My backpack was taken from the gym lockers");
        AppHost.idle(500);

        // the address row opens the location step: the device's fix places the pin, the user searches for the place
        flow.findViewById(R.id.address_text_clickable_area).performClick();
        AppHost.until(() -> TipFlows.viewWithText(flow, "Set the location") != null);
        home.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        AppHost.idle(500);
        android.widget.EditText search = find(flow.findViewById(com.dorralio.nxtenterprise.R.id.autocomplete_view), android.widget.EditText.class);
        SafetyDevice.tap(search);
        search.setText("Police");
        // the suggestions are the server's places that match; the picked one names the address and moves the pin to it
        AppHost.until(() -> TipFlows.viewWithText(flow, "Northfield Police Station") != null && TipFlows.viewWithText(flow, "Riverside Precinct") != null);
        SafetyDevice.tap(TipFlows.viewWithText(flow, "Northfield Police Station"));
        AppHost.until(() -> "Northfield Police Station, 12 Main St".equals(search.getText().toString()));
        AppHost.settle();
        TipFlows.click(flow, "Done");
        AppHost.until(() -> flow.findViewById(R.id.address_text) instanceof android.widget.TextView
                && "Northfield Police Station, 12 Main St".contentEquals(((android.widget.TextView) flow.findViewById(R.id.address_text)).getText()));
        TipFlows.click(flow, "Submit");
        AppHost.until(() -> AppHost.texts(home).contains("Thanks, your report was sent."));
        // the submitted screen carries the type's confirmation from the server's answer, which holds the picked place
        assertTrue(AppHost.texts(home), AppHost.texts(home).contains("Thanks, your report was sent."));
        try (android.database.Cursor tip = com.zensarix.db.Ls8Database.Companion.getInstance(AppHost.app()).getOpenHelper()
                .getReadableDatabase().query("SELECT location FROM tip WHERE description = ?", new Object[] {"My backpack was taken from the gym lockers"})) {
            assertTrue(tip.moveToFirst());
            assertEquals("{\"coordinates\":{\"latitude\":42.3625,\"longitude\":-71.089},\"address\":\"Northfield Police Station, 12 Main St\"}", tip.getString(0));
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
