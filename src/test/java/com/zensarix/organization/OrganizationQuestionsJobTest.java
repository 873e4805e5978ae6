/*
 * Runs, under Robolectric, the join flow for an organization that has profile questions, with the
 * AppHost.server() class rule set up around the class. Sam signs in, picks Northfield University
 * and then its Medical Campus, and lands on QuestionActivity. The test answers the choice
 * question, enters a badge value that is rejected, and checks that the screen stays open with an
 * error. It then saves a valid value and checks the organization id the app now uses and the
 * answers stored on the server, in the server's order.
 */
package com.zensarix.organization;

import android.app.Activity;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.model.user.Question;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zensarix.organization.OrganizationPickJobTest.openCartelSelect;
import static com.zensarix.organization.OrganizationPickJobTest.serverUser;
import static com.zensarix.organization.OrganizationPickJobTest.tapRow;
import static com.zensarix.organization.OrganizationPickJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Joining an organization with profile questions asks them; the answers are checked and saved.
 * (The Medical Campus admits northfield.edu addresses, so the user's own address authorizes it first.)
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationQuestionsJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void newOrgQuestionsAreAnsweredAndSaved() throws Exception {
        AppHost.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        Activity cartels = openCartelSelect();
        tapRow(cartels, "Northfield University");
        Activity leaves = AppHost.follow();
        RecyclerView leafList = leaves.findViewById(R.id.rvOrganizations);
        // The second list is filled asynchronously, so tapping a row before its adapter is set
        // would find nothing to tap.
        until(() -> leafList.getAdapter() != null);
        tapRow(leaves, "Northfield University - Medical Campus");

        Activity questions = AppHost.follow();
        assertEquals(QuestionActivity.class, questions.getClass());
        String shown = AppHost.texts(questions);
        // The shown text is passed as the assertion message, so a failure prints what the screen
        // actually displayed.
        assertTrue(shown, shown.contains("*What is your role?") && shown.contains("Staff") && shown.contains("Badge number"));
        // Save starts disabled while the required question has no answer.
        assertFalse(questions.findViewById(R.id.save).isEnabled());

        android.view.ViewGroup container = questions.findViewById(R.id.questions_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            // Each question row is probed for a view with id 1, and only radio buttons are
            // clicked; the saved answers below expect this to pick Staff.
            android.view.View staff = container.getChildAt(i).findViewById(1);
            if (staff instanceof RadioButton) staff.performClick();
        }
        // The second row holds the badge question's answer field, which is written through its
        // inner editText.
        ZensaRixEditText badge = container.getChildAt(1).findViewById(R.id.answer);
        badge.editText.setText("12a");
        questions.findViewById(R.id.save).performClick();
        AppHost.settle();
        // With "12a" the save is refused: the screen does not finish and shows the
        // incorrect_answer text.
        assertFalse(questions.isFinishing());
        assertTrue(AppHost.texts(questions).contains(questions.getString(R.string.incorrect_answer)));

        badge.editText.setText("12345");
        questions.findViewById(R.id.save).performClick();
        until(questions::isFinishing);
        assertTrue(questions.isFinishing());
        assertEquals(103, ZensaRixSDK.getInstance().getOrganizationId());
        StringBuilder answers = new StringBuilder();
        // Throws if any stored question has no selected answer; one valid run gives
        // "Staff;12345;".
        for (Question q : serverUser().questions) answers.append(q.selectedanswers.get(0).answer).append(';');
        assertEquals("Staff;12345;", answers.toString());
    }
}
