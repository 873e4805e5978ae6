/*
 * Checks three rules of the organization pickers and the questions screen, each test signing in
 * afresh under the class's AppHost server rule. One test searches the first list, where three
 * characters such as "riv" list Riverside Transit Authority but two characters switch the
 * ViewSwitcher to its empty view with zero rows. Another taps auto-select and expects the second
 * list for Northfield University to open. The last one shows that backing out of unanswered
 * required questions removes the just-made subscription on the server and leaves the app on id
 * 102.
 */
package com.zensarix.organization;

import android.app.Activity;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.model.user.Question;
import com.zensarix.organization.subscription.OrganizationSubscription;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zensarix.organization.OrganizationPickJobTest.openCartelSelect;
import static com.zensarix.organization.OrganizationPickJobTest.search;
import static com.zensarix.organization.OrganizationPickJobTest.tapRow;
import static com.zensarix.organization.OrganizationPickJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules of the organization pickers and the questions screen. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationSelectRulesTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void privateOrgsNeedThreeCharactersAndNoMatchShowsTheEmptyView() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity cartels = openCartelSelect();
        ViewSwitcher switcher = cartels.findViewById(R.id.switcher);

        search(cartels, "riv");
        // The switcher's visible child identifies the state: the list itself while rows match.
        assertEquals(R.id.rvOrganizations, switcher.getCurrentView().getId());
        assertTrue(AppHost.texts(cartels).contains("Riverside Transit Authority"));

        search(cartels, "ri");
        // With only "ri" the empty text is shown and the adapter is emptied, not just hidden.
        assertEquals(R.id.text_empty, switcher.getCurrentView().getId());
        RecyclerView list = cartels.findViewById(R.id.rvOrganizations);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void autoSelectPicksTheVendorsCartel() throws Exception {
        AppHost.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        Activity cartels = openCartelSelect();
        cartels.findViewById(R.id.tvAutoSelect).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait does not take it away from
        // AppHost.follow below.
        until(() -> org.robolectric.Shadows.shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        Activity leaves = AppHost.follow();
        assertEquals(LeafSelectActivity.class, leaves.getClass());
        RecyclerView leafList = leaves.findViewById(R.id.rvOrganizations);
        until(() -> leafList.getAdapter() != null);
        String shown = AppHost.texts(leaves);
        // The second list names both the parent and its Main Campus leaf.
        assertTrue(shown, shown.contains("Northfield University") && shown.contains("Northfield University - Main Campus"));
    }

    /** The user's leaf subscriptions on the server, by name. */
    private static String serverSubscriptions() {
        // Flattens the server's answer for the signed-in user into leaf names in server order,
        // each followed by ';'; no subscriptions gives an empty string.
        StringBuilder out = new StringBuilder();
        for (OrganizationSubscription cartel : AppHost.await(new OrganizationWebService(AppHost.app())
                .getSubscriptions(ZensaRixSDK.getInstance().getUser().getId()))) {
            for (OrganizationSubscription leaf : cartel.getLeaveSubscriptions()) out.append(leaf.getOrganizationName()).append(';');
        }
        return out.toString();
    }

    @Test
    public void leavingUnansweredRequiredQuestionsUndoesTheSubscription() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Activity cartels = openCartelSelect();
        tapRow(cartels, "Northfield University");
        Activity leaves = AppHost.follow();
        RecyclerView leafList = leaves.findViewById(R.id.rvOrganizations);
        until(() -> leafList.getAdapter() != null);
        tapRow(leaves, "Northfield University - Medical Campus");
        Activity questions = AppHost.follow();
        assertEquals(QuestionActivity.class, questions.getClass());
        // The Medical Campus subscription is already stored on the server while its questions are
        // still unanswered.
        assertEquals("Northfield University - Main Campus;Northfield University - Medical Campus;", serverSubscriptions());

        questions.onBackPressed();
        AppHost.settle();
        assertTrue(questions.isFinishing());
        // Backing out deletes that subscription, and the organization id stays 102, the Main
        // Campus one.
        assertEquals("Northfield University - Main Campus;", serverSubscriptions());
        assertEquals(102, ZensaRixSDK.getInstance().getOrganizationId());
    }
}
