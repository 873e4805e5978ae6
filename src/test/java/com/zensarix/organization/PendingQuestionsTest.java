/*
 * Tests that answers are asked for later when the app has switched to an organization whose
 * required questions were never answered. Alex opens the subscription list and sends the
 * ORG_CHANGE broadcast for 103, and the test waits for the SDK to report that id. Relaunching the
 * app then brings up a dialog whose positive button opens QuestionActivity. Answering the first
 * question and saving stores "Student" on the server, and the app stays on 103.
 */
package com.zensarix.organization;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.model.configurables.ZensaRixButton;
import com.zensarix.model.user.Question;
import com.zensarix.organization.subscription.SubscriptionListActivity;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zensarix.organization.OrganizationPickJobTest.confirmDialog;
import static com.zensarix.organization.OrganizationPickJobTest.serverUser;
import static com.zensarix.organization.OrganizationPickJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After a switch to an organization whose questions are unanswered, the home asks for them; answers for the current organization are saved as they are. */
@RunWith(RobolectricTestRunner.class)
public class PendingQuestionsTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void homeAsksPendingQuestionsOfTheCurrentOrg() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Activity screen = AppHost.start(SubscriptionListActivity.createIntent(AppHost.app()));
        // Dismisses the first dialog the list screen shows before the broadcast can be sent.
        confirmDialog();
        ZensaRixButton button = new ZensaRixButton();
        button.action = ZensaRixButton.AppAction.ORG_CHANGE;
        button.actionDetails = "103";
        // setPackage limits the broadcast to the app's own receivers; the extra carries the
        // button, whose actionDetails holds the target organization id as text.
        screen.sendBroadcast(new Intent("com.zensarix.activities.commonottofragment.action.broadcastAction")
                .setPackage(screen.getPackageName()).putExtra("com.zensarix.activities.commonottofragment.action", button));
        until(() -> ZensaRixSDK.getInstance().getOrganizationId() == 103);

        AppHost.launch();
        // The launch needs time to reach the home screen, and only then is the pending-questions
        // dialog shown.
        AppHost.idle(3000);
        AppHost.follow();
        // The latest dialog is the one the home opened for the pending questions; its positive
        // button leads to the questions screen.
        AlertDialog pending = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(pending.isShowing());
        pending.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(500);
        Activity questions = AppHost.follow();
        assertEquals(QuestionActivity.class, questions.getClass());

        android.view.ViewGroup container = questions.findViewById(R.id.questions_container);
        ((RadioButton) container.getChildAt(0).findViewById(0)).performClick();
        questions.findViewById(R.id.save).performClick();
        until(questions::isFinishing);
        assertTrue(questions.isFinishing());
        assertEquals("Student", serverUser().questions.get(0).selectedanswers.get(0).answer);
        assertEquals(103, ZensaRixSDK.getInstance().getOrganizationId());
    }
}
