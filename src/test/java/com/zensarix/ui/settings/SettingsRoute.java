package com.zensarix.ui.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;

/** Reaches the Ls8 settings menu as the user does: sign in, the launcher, home's settings FAB. */
public final class SettingsRoute {
    private SettingsRoute() {}

    /** The home activity showing the settings menu, for the org-102 user. */
    public static Activity open() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        return openSignedIn();
    }

    /** The home activity showing the settings menu, for the user signed in now. */
    public static Activity openSignedIn() {
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        AppHost.idle(1000);
        home.findViewById(R.id.fab_settings).performClick();
        AppHost.until(() -> find(home.getWindow().getDecorView(), home.getString(R.string.edit_profile)) != null);
        return home;
    }

    /** Taps the row showing the text (scrolled to) and opens the activity it starts. */
    public static Activity tap(Activity screen, String text) {
        AppHost.until(() -> reveal(screen.getWindow().getDecorView(), screen, text));
        click(screen, text);
        AppHost.idle(1000);
        Activity next = AppHost.follow();
        AppHost.settle();
        return next;
    }

    /** Clicks the nearest clickable view around the visible text. */
    public static void click(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + AppHost.texts(screen));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps by touch, at the middle of the visible text, what lies there on the screen. */
    public static void touch(Activity screen, String text) {
        AppHost.until(() -> find(screen.getWindow().getDecorView(), text) != null);
        View view = find(screen.getWindow().getDecorView(), text);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            screen.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        AppHost.idle(500);
    }

    /** Scrolls the screen's lists until the text shows; whether it does. */
    private static boolean reveal(View view, Activity screen, String text) {
        if (find(screen.getWindow().getDecorView(), text) != null) {
            return true;
        }
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppHost.idle(50);
                if (find(screen.getWindow().getDecorView(), text) != null) {
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (reveal(((ViewGroup) view).getChildAt(i), screen, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
