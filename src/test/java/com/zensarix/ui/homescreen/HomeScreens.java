package com.zensarix.ui.homescreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.reactive.MultiSubject;
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle;

import static org.junit.Assert.assertNotNull;
/** Steps the home screen tests share: start the app signed in, wait for texts, tap a card. */
public final class HomeScreens {
    private HomeScreens() {}

    /**
     * Signs in. The feature toggles live in a process-wide subject whose subscribers (screens of
     * earlier tests in this JVM) would otherwise act on this test's toggles: it starts empty.
     */
    static void signIn(String email, String password) {
        FeatureToggle.setToggles(new MultiSubject<>());
        AppHost.signIn(email, password);
    }

    /** Signs in, starts the launcher and opens the screen Splash goes to after its 2 s. */
    static Activity signInAndLaunch(String email, String password) {
        signIn(email, password);
        AppHost.launch();
        AppHost.idle(3000);
        return AppHost.follow();
    }

    /** The screen's texts once the text shows (the app loads on background threads). */
    static String textsOnceShown(Activity activity, String text) {
        AppHost.until(() -> AppHost.texts(activity).contains(text));
        return AppHost.texts(activity);
    }

    /** Scrolls the home card list to the card whose title is the text (once loaded) and taps the card. */
    public static void tapCard(Activity home, String title) {
        AppHost.until(() -> {
            RecyclerView list = home.findViewById(R.id.rv_list);
            for (int i = 0; list != null && i < list.getAdapter().getItemCount() && find(list, title) == null; i++) {
                list.scrollToPosition(i);
                AppHost.idle(100);
            }
            return find(home.getWindow().getDecorView(), title) != null;
        });
        tap(home, title);
    }

    /** Taps the view that shows the text (or its nearest parent that takes taps) once it shows. */
    static void tap(Activity activity, String text) {
        textsOnceShown(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle(1000);
    }

    /**
     * The next activity of the app that the app starts, waiting for it (some start after network
     * answers); system screens it asks for (the permission dialog) are passed over.
     */
    static Activity next() {
        return com.zensarix.tip.TipFlows.next();
    }

    private static View find(View view, String text) {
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
