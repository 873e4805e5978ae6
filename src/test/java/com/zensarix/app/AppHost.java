package com.zensarix.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensarix.activities.BuildConfig;
import com.zensarix.login.SignInSteps;
import com.zensarix.stubserver.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hosts the app as a user starts it: the backend stand-in listens at the "local" build's
 * BuildConfig.SERVER_URL, Robolectric creates ZensaRixApplication from the manifest, and screens are
 * the activities the app itself starts.
 */
public final class AppHost {
    private AppHost() {}

    private static StubServer running;

    /** A class rule: the backend stand-in, fresh from its data file, for one test class. */
    public static ExternalResource server() {
        return new ExternalResource() {
            private StubServer server;

            @Override
            protected void before() throws IOException {
                server = running = new StubServer(URI.create(BuildConfig.SERVER_URL).getPort());
            }

            @Override
            protected void after() {
                server.close();
            }
        };
    }

    /** The link in the last verification email the backend stand-in "mailed" to the address. */
    public static String mailedLink(String email) {
        return running.mailedLink(email);
    }

    public static ZensaRixApplication app() {
        return (ZensaRixApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * The device has no browser to bind for custom tabs, and frames run only as time passes (the
     * app's loading spheres animate forever).
     */
    private static void prepareDevice() {
        ShadowChoreographer.setPaused(true);
        shadowOf(app()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    /** Opens the launcher activity from the manifest, as the home screen does. */
    public static Activity launch() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts the activity that the intent names and brings it to the screen. */
    public static Activity start(Intent intent) {
        prepareDevice();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, while background threads (network, storage, polling) deliver to it,
     * until the condition holds; fails after 30 s of real time.
     */
    public static void until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for a second of real time, while background work delivers to it. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() >= end);
    }

    /** The next activity the app started, opened as the system would, or null if none. */
    public static Activity follow() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** Signs in an existing account as the login screen does (see SignInSteps). */
    public static void signIn(String email, String password) {
        SignInSteps.signIn(email, password);
    }

    /**
     * The last item of an app observable, running the main looper meanwhile (the app delivers
     * many results on the main thread).
     */
    public static <T> T await(rx.Observable<T> observable) {
        java.util.List<T> items = new java.util.ArrayList<>();
        Throwable[] error = new Throwable[1];
        boolean[] done = new boolean[1];
        observable.subscribe(items::add, e -> { error[0] = e; done[0] = true; }, () -> done[0] = true);
        long end = System.currentTimeMillis() + 30000;
        while (!done[0] && System.currentTimeMillis() < end) {
            idle(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (error[0] != null) {
            throw new IllegalStateException(error[0]);
        }
        if (!done[0]) {
            throw new IllegalStateException("no answer in time");
        }
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    /** The texts of the visible views of the activity's window, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
