/*
 * Signs in and starts the legacy settings activity directly, then counts the rows in its ListView
 * adapter. It finds the About row by its fragid rather than by its position, and clicks it through
 * the list, so that the app's own item-click handling starts the next activity.
 */
package com.zensarix.fragments.help;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zensarix.activities.R;
import com.zensarix.activities.sub.AboutAppActivity;
import com.zensarix.activities.sub.HomeDrawerCompatActivityFactory;
import com.zensarix.app.AppHost;
import com.zensarix.model.objects.organization.MenuListItem;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The legacy settings screen (drawer fragid 15) lists its items and opens About (fragid 17). */
@RunWith(RobolectricTestRunner.class)
public class LegacySettingsJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void legacySettingsOpensAbout() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity settings = AppHost.start(new Intent(AppHost.app(), HomeDrawerCompatActivityFactory.SettingsCompatActivity.class));
        AppHost.idle(1000);
        ListView list = settings.findViewById(R.id.lsSettings);
        // Seven is the row count the test expects for the signed-in account; the check comes after
        // the one-second idle, so the adapter has been filled.
        assertEquals(7, list.getAdapter().getCount());
        com.zensarix.app.AppHost.settle();
        String texts = AppHost.texts(settings);
        assertTrue(texts, texts.contains(settings.getString(R.string.menu_about)));
        int about = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Keeps the index of the last row whose fragid is 17; if no row has it, about stays
            // -1.
            if (((MenuListItem) list.getAdapter().getItem(i)).getFragid() == 17) about = i;
        }
        // performItemClick takes a row view; getView builds one from the adapter, so the click
        // does not depend on the row being a laid-out child of the list.
        list.performItemClick(list.getAdapter().getView(about, null, list), about, about);
        AppHost.idle(500);
        assertEquals(AboutAppActivity.class, AppHost.follow().getClass());
    }
}
