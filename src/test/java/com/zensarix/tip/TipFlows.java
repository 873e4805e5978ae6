package com.zensarix.tip;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensarix.app.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Steps the tip tests share: finding and clicking what the user sees, and running started services. */
public final class TipFlows {
    private TipFlows() {}

    /** The visible view showing exactly this text, or null. */
    public static View viewWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the text as a user would: the nearest clickable view that holds it. */
    public static void click(View root, String text) {
        View view = viewWithText(root, text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        AppHost.idle(500);
    }

    /** The texts of the dialog on show, or "" when none shows. */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        StringBuilder out = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    /** The next activity the app starts, waiting for it (at most 30 s). */
    public static Activity next() {
        Intent[] intent = new Intent[1];
        AppHost.until(() -> {
            intent[0] = shadowOf(AppHost.app()).getNextStartedActivity();
            // the system's permission prompt is no screen of the app
            if (intent[0] != null && intent[0].getComponent() == null) {
                intent[0] = null;
            }
            return intent[0] != null;
        });
        return AppHost.start(intent[0]);
    }

    /** Signed in as Alex, the home's "Report Incident" card, its data notice accepted, opens the tip grid: the grid, once it lists "Theft". */
    public static Activity openTipGrid() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        awaitHomeCards(home, "Report Incident");
        click(home.getWindow().getDecorView(), "Report Incident");
        clickInDialog(AppHost.app().getString(com.dorralio.R.string.user_data_collection_accept));
        Activity grid = AppHost.follow();
        AppHost.until(() -> AppHost.texts(grid).contains("Theft"));
        return grid;
    }

    /** Waits until the home shows its cards. */
    public static void awaitHomeCards(Activity home, String title) {
        AppHost.until(() -> viewWithText(home.getWindow().getDecorView(), title) != null);
    }

    /** Clicks a button of the dialog on show. */
    public static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog");
        click(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Taps the home card with this title as its Epoxy view would: the HomescreenFragment's
     * controller hands the card the server sent to its action listener.
     */
    @SuppressWarnings("unchecked")
    public static void tapHomeCard(androidx.fragment.app.FragmentActivity home, String title) throws Exception {
        com.zensarix.ui.homescreen.HomescreenFragment fragment = find(home.getSupportFragmentManager());
        java.lang.reflect.Field field = fragment.getClass().getDeclaredField("controller$delegate");
        field.setAccessible(true);
        com.dorralio.homescreen.controllers.HomescreenContainerController controller =
                (com.dorralio.homescreen.controllers.HomescreenContainerController) ((kotlin.Lazy<?>) field.get(fragment)).getValue();
        AppHost.until(() -> controller.getCurrentData() != null && controller.getCurrentData().invoke() != null);
        java.util.List<com.dorralio.homescreen.models.Container> containers =
                (java.util.List<com.dorralio.homescreen.models.Container>) controller.getCurrentData().invoke();
        for (int i = 0; i < containers.size(); i++) {
            Object c = containers.get(i);
            if (c instanceof com.dorralio.homescreen.models.Card
                    && ((com.dorralio.homescreen.models.Card) c).getStyle().toString().contains("title=" + title + ",")) {
                controller.getActionListener().invoke((com.dorralio.homescreen.models.Card) c, i, null, null);
                AppHost.idle(500);
                return;
            }
        }
        throw new AssertionError("no card " + title + " in " + containers);
    }

    private static com.zensarix.ui.homescreen.HomescreenFragment find(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof com.zensarix.ui.homescreen.HomescreenFragment) return (com.zensarix.ui.homescreen.HomescreenFragment) f;
            com.zensarix.ui.homescreen.HomescreenFragment found = find(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }
}
