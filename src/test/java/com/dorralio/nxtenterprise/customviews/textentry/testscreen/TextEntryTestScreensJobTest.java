package com.dorralio.nxtenterprise.customviews.textentry.testscreen;

import com.zensarix.activities.Ls8Activity;
import com.zensarix.app.AppHost;
import com.dorralio.nxtenterprise.routing.backstack.BackStack;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** P3: each text-entry test route opens its screen in an Ls8Activity. */
@RunWith(RobolectricTestRunner.class)
public class TextEntryTestScreensJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    private static Class<?> open(String url) {
        // each opens as in a fresh start: Ls8Activity replays its launch route only onto an empty back stack
        BackStack.INSTANCE.getStack().clear();
        AppHost.start(Ls8Activity.createIntent(AppHost.app(), url));
        AppHost.idle(500);
        Object screen = BackStack.INSTANCE.getForegroundScreen();
        return screen == null ? null : screen.getClass();
    }

    @Test
    public void routesOpenTheirScreens() {
        assertEquals(TextEntryTestScreen.class, open(TextEntryTestRoute.url));
        assertEquals(TextEntryBarTestScreen.class, open(TextEntryBarTestRoute.url));
        assertEquals(FullSizeTextEntryTestScreen.class, open(FullSizeTextEntryTestRoute.url));
    }
}
