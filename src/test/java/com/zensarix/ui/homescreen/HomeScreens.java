package com.zensarix.ui.homescreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;

import static org.junit.Assert.assertNotNull;

/** Steps the home screen tests share: start the app signed in, wait for texts, tap a card. */
final class HomeScreens {
    private HomeScreens() {}

    /** Signs in, starts the launcher and opens the screen Splash goes to after its 2 s. */
    static Activity signInAndLaunch(String email, String password) {
        AppHost.signIn(email, password);
        AppHost.launch();
        AppHost.idle(3000);
        return AppHost.follow();
    }

    /** The screen's texts once the text shows (the app loads on background threads), at most 10 s. */
    static String textsOnceShown(Activity activity, String text) {
        String texts = AppHost.texts(activity);
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            AppHost.idle(100);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            texts = AppHost.texts(activity);
        }
        return texts;
    }

    /** Scrolls the home card list to the card whose title is the text and taps the card. */
    static void tapCard(Activity home, int position, String title) {
        RecyclerView list = home.findViewById(R.id.rv_list);
        list.scrollToPosition(position);
        AppHost.idle(500);
        textsOnceShown(home, title);
        View view = find(home.getWindow().getDecorView(), title);
        assertNotNull(title, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle(1000);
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
