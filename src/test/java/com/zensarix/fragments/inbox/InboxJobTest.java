/*
 * Signs in, launches to home and opens the inbox, waiting on the activity's visible texts instead
 * of on fixed delays wherever it can. The inbox fragment is found by a recursive search of nested
 * fragment managers. A row is found among the RecyclerView's attached children by its message
 * text, and that child index is then also used as the adapter position. The same index carries the
 * whole test: that row is clicked, checked as read, archived and brought back by the archive
 * toggle. The test then ends on the Activity tab's heading position.
 */
package com.zensarix.fragments.inbox;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zensarix.activities.R;
import com.zensarix.adapter.MessageAdapter;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.broadcast.BroadcastDetailsAppActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home's Inbox lists the broadcasts of the user's organization (and its parent);
 * tapping one marks it read and opens it; a swiped one is archived and shown again by the archive
 * toggle.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    private static final String DRILL = "The campus shelter drill starts at 3 pm today.";

    /**
     * Depth-first over the added fragments. Each fragment is tested before its own children, and
     * the first instance of the type is returned; the result is null when none is attached
     * anywhere.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Searches only the rows currently attached as children, so it returns a child index, not an
     * adapter position; it returns -1 when the text is not among them.
     */
    private static int rowOf(RecyclerView list, String message) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(com.dorralio.R.id.tvMessage);
            if (text.getText().toString().equals(message)) return i;
        }
        return -1;
    }

    @Test
    public void inboxListsOpensAndArchivesBroadcasts() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        FragmentActivity home = (FragmentActivity) AppHost.follow();
        home.findViewById(R.id.btn_inbox).performClick();
        AppHost.until(() -> AppHost.texts(home).contains(DRILL));

        InboxFragment inbox = find(home.getSupportFragmentManager(), InboxFragment.class);
        String shown = AppHost.texts(inbox.getActivity());
        assertTrue(shown, shown.contains(DRILL));
        assertTrue(shown, shown.contains("Severe weather on campus: please check in and tell us you are safe."));

        RecyclerView list = inbox.getView().findViewById(R.id.rvMessages);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        // The child index is used below as the adapter position; the two agree while the list
        // shows its rows from the top, without scrolling.
        int row = rowOf(list, DRILL);
        list.getChildAt(row).performClick();
        AppHost.idle(1000);
        // The read state is checked on the adapter item right after the click and the idle, before
        // the test follows to the details screen.
        assertTrue(adapter.getItemAtPosition(row).isRead());
        Activity details = AppHost.follow();
        assertEquals(BroadcastDetailsAppActivity.class, details.getClass());
        AppHost.until(() -> AppHost.texts(details).contains(DRILL));
        assertTrue(AppHost.texts(details), AppHost.texts(details).contains(DRILL));

        // A swipe archives the message (as the inbox's ItemTouchHelper does); the toggle shows it again.
        adapter.archiveItem(adapter.getItemAtPosition(row), row);
        // archiveItem is called directly, as the swipe callback would call it; the wait polls
        // until the home's texts no longer contain the drill message.
        AppHost.until(() -> !AppHost.texts(home).contains(DRILL));
        assertFalse(AppHost.texts(home), AppHost.texts(home).contains(DRILL));
        home.findViewById(R.id.iv_archive).performClick();
        AppHost.until(() -> AppHost.texts(home).contains(DRILL));
        assertTrue(AppHost.texts(home), AppHost.texts(home).contains(DRILL));

        // The Activity tab (no archive toggle there) keeps the heading whole on the screen.
        SafetyDevice.tap(((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).view);
        // Settle lets the tab switch and its layout finish before the title's position is read.
        AppHost.settle();
        int[] at = new int[2];
        home.findViewById(R.id.title).getLocationOnScreen(at);
        // getLocationOnScreen fills x and then y; a y of zero or more means the heading is not
        // pushed above the top of the screen.
        assertTrue("heading at " + at[1], at[1] >= 0);
    }
}
