/*
 * Runs the app's start under Robolectric with native graphics, so an activity can be drawn to a
 * PNG. The first test launches the app and keeps following whatever activity each screen starts,
 * printing its class and visible texts, until follow returns null. For a signed-out user the last
 * screen must be StartActivity. The second test signs in first and expects the launcher's next
 * activity to be Ls8HomeActivity.
 */
package com.zensarix.activities;

import android.app.Activity;

import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;

/**
 * The app's start (README): the launcher activity, then each activity the app opens in turn; each
 * screen's visible texts are printed and the last screen is drawn to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void launcherOpensSignInForNewUser() throws Exception {
        Activity screen = AppHost.launch();
        // last keeps the final non-null screen, since the loop only ends once screen is null.
        Activity last = screen;
        while (screen != null) {
            System.out.println("== " + screen.getClass().getName() + "\n" + AppHost.texts(screen));
            last = screen;
            // Each screen gets 3000 ms of idle time before follow looks for the activity it
            // started.
            AppHost.idle(3000);
            screen = AppHost.follow();
        }
        File png = new File("target/app-start.png");
        AppHost.png(last, png);
        System.out.println("screen drawn to " + png.getAbsolutePath());
        assertEquals(StartActivity.class, last.getClass());
    }

    @Test
    public void signedInUserLandsOnHome() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        System.out.println("== " + home.getClass().getName() + "\n" + AppHost.texts(home));
        assertEquals(com.zensarix.ui.home.Ls8HomeActivity.class, home.getClass());
    }
}
