package com.zensarix.ui.styleguide;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.tip.TipFlows;
import com.zensarix.ui.home.Ls8HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An organization's STYLEGUIDE button opens the style guide, whose menu opens its sample pages. */
@RunWith(RobolectricTestRunner.class)
public class StyleGuideJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void styleGuideOpensItsSamplePages() {
        // org 301's home (the legacy home) has the STYLEGUIDE button in the stand-in
        AppHost.signIn("casey.kim@harborcity.edu", "Harbor-Lights-2025");
        AppHost.launch();
        AppHost.idle(3000);
        AppHost.follow();
        Activity legacy = TipFlows.next();
        AppHost.until(() -> TipFlows.viewWithText(legacy.getWindow().getDecorView(), "Style Guide") != null);
        TipFlows.click(legacy.getWindow().getDecorView(), "Style Guide");
        Activity home = TipFlows.next();
        assertEquals(Ls8HomeActivity.class, home.getClass());
        AppHost.idle(1000);
        assertFalse(home.isFinishing());
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.styleHomeFragment, host.getNavController().getCurrentDestination().getId());
        assertTrue(AppHost.texts(home), AppHost.texts(home).contains("Typography"));

        View row = find(home.getWindow().getDecorView(), "Typography");
        // a menu row names no text style, so it takes the row view's default heading (TextAppearance.LS.H1, 24sp)
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, home.getResources().getDisplayMetrics()), ((TextView) row).getTextSize(), 0.5f);
        row.performClick();
        AppHost.idle(500);
        assertEquals(R.id.styleTypographyFragment, host.getNavController().getCurrentDestination().getId());
        // a tap on a text style opens the page's sheet
        AppHost.until(() -> find(home.getWindow().getDecorView(), "H1") != null);
        SafetyDevice.tap(find(home.getWindow().getDecorView(), "H1"));
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(home.findViewById(R.id.bottom_sheet));
        AppHost.until(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);

        // each sample page names what it shows; a colour's swatch stands beside its name, with the hex below
        assertTrue(page(home, "Buttons").contains("Primary\nAccent\nBasic\nWarn\nDisabled"));
        assertTrue(page(home, "Toggles").contains("Toggles\nPrimary\nSecondary\nDisabled\nSwitches"));
        String colors = page(home, "Colors");
        View hex = find(home.getWindow().getDecorView(), "#FFFFFF");
        View swatch = ((View) hex.getParent()).findViewById(R.id.cv_color);
        View name = ((View) hex.getParent()).findViewById(R.id.tv_display_name);
        assertTrue(colors, swatch.getWidth() > 0 && swatch.getRight() <= name.getLeft() && hex.getTop() >= name.getBottom());
    }

    /** Back to the menu, then the texts of the style guide page its row opens. */
    private static String page(Activity home, String title) {
        home.onBackPressed();
        AppHost.until(() -> find(home.getWindow().getDecorView(), title) != null);
        find(home.getWindow().getDecorView(), title).performClick();
        AppHost.idle(1000);
        return AppHost.texts(home);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
