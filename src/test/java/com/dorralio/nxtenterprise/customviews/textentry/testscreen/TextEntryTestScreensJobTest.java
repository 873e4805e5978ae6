package com.dorralio.nxtenterprise.customviews.textentry.testscreen;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zensarix.activities.Ls8Activity;
import com.zensarix.app.AppHost;
import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsButton;
import com.dorralio.nxtenterprise.routing.backstack.BackStack;
import com.dorralio.nxtenterprise.utils.StyleExtensionsKt;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Each text-entry test route opens its screen in an Ls8Activity, showing the text entry it tests, which takes typed text. */
@RunWith(RobolectricTestRunner.class)
public class TextEntryTestScreensJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    private static Activity open(String url, Class<?> screen) {
        // each opens as in a fresh start: Ls8Activity replays its launch route only onto an empty back stack
        BackStack.INSTANCE.getStack().clear();
        Activity activity = AppHost.start(Ls8Activity.createIntent(AppHost.app(), url));
        AppHost.idle(500);
        assertEquals(screen, BackStack.INSTANCE.getForegroundScreen().getClass());
        return activity;
    }

    /** Types as the keyboard does: its input connection commits the text. */
    private static void type(EditText field, String text) {
        field.requestFocus();
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        AppHost.idle(500);
        assertEquals(text, field.getText().toString());
    }

    @Test
    public void routesOpenTheirTextEntriesWhichTakeText() {
        for (Activity bar : new Activity[]{open(TextEntryTestRoute.url, TextEntryTestScreen.class),
                open(TextEntryBarTestRoute.url, TextEntryBarTestScreen.class)}) {
            LsButton send = bar.findViewById(R.id.send_button);
            assertEquals(LsButton.State.Disabled, send.getState());
            type(bar.findViewById(R.id.text_entry_bar_edit_text), "Broken light by the library");
            assertEquals(LsButton.State.Enabled, send.getState());
        }

        // the full-size entry's send word, in the screen's title bar, takes the accent once there is text
        Activity full = open(FullSizeTextEntryTestRoute.url, FullSizeTextEntryTestScreen.class);
        TextView send = full.findViewById(R.id.send_text);
        type(full.findViewById(R.id.edit_text), "Someone is following me near Lot B");
        assertEquals(StyleExtensionsKt.getThemeColor(full, R.attr.primary200), send.getCurrentTextColor());
    }
}
