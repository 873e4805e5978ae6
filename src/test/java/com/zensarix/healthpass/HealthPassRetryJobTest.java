/*
 * Checks what happens when a health pass submit fails because the stub backend has been closed.
 * The retrying upload service ends with a failure notification that has a Retry action, and
 * retries go out as broadcasts with a fixed action. Each test opens the entry screen from home,
 * types a description, closes the server and then presses proceed; the helpers share the static
 * server so a test can close it mid-run. The retry service that the entry starts is pulled from
 * Robolectric's queue of started services and run by hand, and retries() gathers the broadcasts
 * sent so far.
 */
package com.zensarix.healthpass;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;
import com.zensarix.activities.BuildConfig;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.healthpass.api.model.HealthPassData;
import com.zensarix.healthpass.service.RetryingHealthPassUploadService;
import com.zensarix.healthpass.ui.entry.HealthPassEntryFragment;
import com.zensarix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A health pass that fails to submit (backend unreachable) is retried by the upload service, then a notification offers a manual retry. */
@RunWith(RobolectricTestRunner.class)
public class HealthPassRetryJobTest {
    /**
     * Static so the static helpers can close it; null marks a backend that the test has already
     * closed, and down() and the helpers check for this before closing.
     */
    private static StubServer server;

    @Before
    public void up() throws java.io.IOException {
        // Opened on the port of the build's server URL so that the app's requests reach it.
        server = new StubServer(URI.create(BuildConfig.SERVER_URL).getPort());
    }

    @After
    public void down() {
        if (server != null) server.close();
    }

    @Test
    public void failedSubmitEndsInRetryNotification() throws Exception {
        FragmentActivity home = HealthPassBackend.home("alex.morgan@northfield.edu", "Walk-Safe-2024");
        HealthPassBackend.nav(home).navigate(com.zensarix.activities.R.id.action_to_health_pass);
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassEntryFragment
                && HealthPassBackend.shown(home).getView() != null);
        Fragment entry = HealthPassBackend.shown(home);
        AppHost.until(() -> AppHost.texts(home).contains("Health Pass"));
        Intent started = null;
        // getNextStartedService removes each intent from the queue, so this loop drains every
        // service start so far and keeps the last one aimed at the retry service.
        for (Intent i; (i = shadowOf(AppHost.app()).getNextStartedService()) != null; ) {
            if (RetryingHealthPassUploadService.class.getName().equals(i.getComponent().getClassName())) started = i;
        }
        assertNotNull(started);
        // Robolectric doesn't run started services on its own, so here the service is created and
        // given onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(RetryingHealthPassUploadService.class, started).create().startCommand(0, 1);

        ((EditText) entry.getView().findViewById(com.dorralio.nxtenterprise.R.id.edit_text)).setText("Vaccinated 2024-03-02");
        AppHost.idle(200);
        // Closing the stub after the text is typed but before proceed makes only the submit fail;
        // setting it to null keeps down() from closing it again.
        server.close();
        server = null;
        ((Ls8Toolbar) entry.getView().findViewById(com.zensarix.activities.R.id.toolbar)).getProceedButton().performClick();

        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The failure notification is posted asynchronously, so the test polls for it under the
        // same id it reads next.
        AppHost.until(() -> shadowOf(nm).getNotification(Integer.MAX_VALUE - 3) != null);
        Notification shown = shadowOf(nm).getNotification(Integer.MAX_VALUE - 3);
        assertNotNull(shown);
        assertEquals(home.getString(com.dorralio.R.string.activity_report_health_pass_upload_failed_notification_title),
                String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The notification's first action is the manual Retry.
        assertEquals(home.getString(com.dorralio.R.string.retry), String.valueOf(shown.actions[0].title));
    }

    /** The retry of a failed submit carries the pass, so only this app may receive it. */
    @Test
    public void retryOfAFailedSubmitStaysInTheApp() throws Exception {
        FragmentActivity home = HealthPassBackend.home("alex.morgan@northfield.edu", "Walk-Safe-2024");
        submitWhileOffline(home);
        // The retry broadcast names the app's package, so Android delivers it only to receivers in
        // this app.
        assertEquals(home.getPackageName(), retries().get(0).getPackage());
    }

    /** After a failed submit, editing the text neither sends the retry again nor shows the failure again. */
    @Test
    public void failedSubmitIsReportedOnce() throws Exception {
        FragmentActivity home = HealthPassBackend.home("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Fragment entry = submitWhileOffline(home);
        // The dialog count is taken before the edit, so the check below catches any failure dialog
        // shown after it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        ((EditText) entry.getView().findViewById(com.dorralio.nxtenterprise.R.id.edit_text)).setText("Vaccinated 2024-03-02, booster");
        AppHost.settle();
        // Exactly one retry broadcast must remain after the edit has settled.
        assertEquals(1, retries().size());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** When a pass typed anew fails as well, the Retry of the notification sends the newer pass. */
    @Test
    public void retryNotificationSendsTheNewestPass() throws Exception {
        FragmentActivity home = HealthPassBackend.home("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // A null before makes the helper run the retry service and wait for the first notification
        // to appear.
        Notification first = failUntilNotified(home, "Vaccinated 2024-03-02", null);
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // the failure dialog's OK goes home
        // The second round passes in the first notification and waits for a different object under
        // the same id; the retry service is not started again.
        Notification second = failUntilNotified(home, "Vaccinated 2024-03-02, booster 2024-09-10", first);
        // Fires the Retry action's PendingIntent; its retry broadcast is taken as the last one in
        // the list.
        second.actions[0].actionIntent.send();
        AppHost.idle(100);
        List<Intent> sent = retries();
        assertEquals("Vaccinated 2024-03-02, booster 2024-09-10",
                sent.get(sent.size() - 1).<HealthPassData>getParcelableExtra("extraHealthPassData").getDescription());
    }

    /**
     * Opens the entry (the retry service running), types the pass and sends it while the backend is
     * unreachable, until the retry notification that follows the one given shows; that notification.
     */
    private static Notification failUntilNotified(FragmentActivity home, String pass, Notification before) {
        HealthPassBackend.nav(home).navigate(com.zensarix.activities.R.id.action_to_health_pass);
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassEntryFragment
                && HealthPassBackend.shown(home).getView() != null);
        AppHost.settle();
        Fragment entry = HealthPassBackend.shown(home);
        // the system runs the retry service that the first entry starts
        for (Intent i; before == null && (i = shadowOf(AppHost.app()).getNextStartedService()) != null; ) {
            if (RetryingHealthPassUploadService.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildService(RetryingHealthPassUploadService.class, i).create().startCommand(0, 1);
            }
        }
        ((EditText) entry.getView().findViewById(com.dorralio.nxtenterprise.R.id.edit_text)).setText(pass);
        AppHost.idle(200);
        // In a second round, the server is already null.
        if (server != null) server.close();
        server = null;
        SafetyDevice.tap(((Ls8Toolbar) entry.getView().findViewById(com.zensarix.activities.R.id.toolbar)).getProceedButton());
        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Compares by reference: with before null, this waits for any notification under the id;
        // otherwise it waits for one that replaced before.
        AppHost.until(() -> shadowOf(nm).getNotification(Integer.MAX_VALUE - 3) != before);
        return shadowOf(nm).getNotification(Integer.MAX_VALUE - 3);
    }

    /** Opens the entry, types a pass and submits it while the backend is unreachable, until the retry is sent. */
    private static Fragment submitWhileOffline(FragmentActivity home) {
        HealthPassBackend.nav(home).navigate(com.zensarix.activities.R.id.action_to_health_pass);
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassEntryFragment
                && HealthPassBackend.shown(home).getView() != null);
        Fragment entry = HealthPassBackend.shown(home);
        AppHost.until(() -> AppHost.texts(home).contains("Health Pass"));
        ((EditText) entry.getView().findViewById(com.dorralio.nxtenterprise.R.id.edit_text)).setText("Vaccinated 2024-03-02");
        AppHost.idle(200);
        server.close();
        server = null;
        ((Ls8Toolbar) entry.getView().findViewById(com.zensarix.activities.R.id.toolbar)).getProceedButton().performClick();
        // Returns once at least one retry broadcast has gone out, which the callers then inspect.
        AppHost.until(() -> !retries().isEmpty());
        return entry;
    }

    /** The retry broadcasts the app has sent. */
    private static List<Intent> retries() {
        // Robolectric records every broadcast the app sends; only those with the retry action are
        // kept, in sending order.
        return shadowOf(AppHost.app()).getBroadcastIntents().stream()
                .filter(i -> "com.dorralio.livesafesdk.healthpass.notification.RETRY".equals(i.getAction()))
                .collect(Collectors.toList());
    }
}
