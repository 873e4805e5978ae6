package com.zensarix.ui.styleguide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.ui.home.Ls8HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P2: the STYLEGUIDE action's home landing opens the style guide, whose menu opens a sample page. */
@RunWith(RobolectricTestRunner.class)
public class StyleGuideJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void styleGuideOpensAndShowsTypography() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity home = AppHost.start(Ls8HomeActivity.createIntent(AppHost.app(), Ls8HomeActivity.HomeLanding.Companion.styleGuide()));
        AppHost.idle(1000);
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.styleHomeFragment, host.getNavController().getCurrentDestination().getId());
        assertTrue(AppHost.texts(home), AppHost.texts(home).contains("Typography"));

        View row = find(home.getWindow().getDecorView(), "Typography");
        row.performClick();
        AppHost.idle(500);
        assertEquals(R.id.styleTypographyFragment, host.getNavController().getCurrentDestination().getId());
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
