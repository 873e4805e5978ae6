/*
 * Drives the theft tip form against a stub server on the app's configured port, then closes that
 * server so the upload fails. The started upload services are run by hand with Robolectric.
 * RxJava's computation scheduler can be swapped for a TestScheduler, so retry delays pass only
 * when the test advances that clock. The static server is opened lazily before each test and set
 * to null once a test closes it, so the next test opens a fresh one. The hooks are reset after
 * every test so the virtual clock does not carry over.
 */
package com.zensarix.tip;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.dorralio.livesafesdk.tip.ReportTipActivity;
import com.dorralio.livesafesdk.tip.RetryingTipUploadService;
import com.dorralio.livesafesdk.tip.TipUploadService;
import com.zensarix.activities.BuildConfig;
import com.zensarix.app.AppHost;
import com.zensarix.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tip that can't reach the backend is retried by the upload service; when the retries run
 * out a notification offers Retry, which dismisses it and queues the tip's upload again.
 */
@RunWith(RobolectricTestRunner.class)
public class TipRetryJobTest {
    /**
     * The id under which the exhausted-retries notification is looked up in the notification
     * manager's shadow.
     */
    private static final int FAILED_NOTIFICATION = Integer.MAX_VALUE - 3;
    private static StubServer server;

    @Before
    public void up() throws java.io.IOException {
        // The port comes from the build's server URL so the app's requests reach the stub. Null
        // here means either the first test or that an earlier test closed the server.
        if (server == null) server = new StubServer(URI.create(BuildConfig.SERVER_URL).getPort());
    }

    @AfterClass
    public static void down() {
        if (server != null) server.close();
    }

    @After
    public void resetHooks() {
        // Clears the computation-scheduler hook that the first test installs, so later tests run
        // on the real schedulers.
        RxJavaHooks.reset();
    }

    @Test
    public void exhaustedRetriesOfferManualRetry() throws Exception {
        Activity form = theftForm();

        // Closing the server makes the submit fail, and nulling it makes the next up() start a new
        // one.
        server.close();
        server = null;
        TestScheduler clock = new TestScheduler();
        // From here on, RxJava computation work is timed by clock, so the retry waits below pass
        // only through advanceTimeBy.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        form.findViewById(com.dorralio.livesafesdk.R.id.bReportSubmit).performClick();
        // Submit starts TipUploadService. Running it with the server down is expected to start
        // RetryingTipUploadService, whose intent is kept so its tip id can be compared later.
        run(TipUploadService.class);
        Intent retrying = run(RetryingTipUploadService.class);
        assertNotNull(retrying);

        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.until(() -> {
            // Each poll moves the virtual clock 30 s, stepping through the retry delays until the
            // failure notification is posted.
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            return shadowOf(nm).getNotification(FAILED_NOTIFICATION) != null;
        });
        Notification failed = shadowOf(nm).getNotification(FAILED_NOTIFICATION);
        assertNotNull(failed);
        assertEquals(form.getString(com.dorralio.livesafesdk.R.string.activity_report_tip_upload_failed_notification_title),
                String.valueOf(failed.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // the form may send the tip again once the retries are over
        AppHost.until(() -> form.findViewById(com.dorralio.livesafesdk.R.id.bReportSubmit).isEnabled());

        // Drains every started-service intent queued so far, so the next one read can only come
        // from the notification's action.
        while (shadowOf(AppHost.app()).getNextStartedService() != null) { }
        // The first action is taken as Retry. Sending its PendingIntent must remove the
        // notification and start the retrying service again.
        failed.actions[0].actionIntent.send();
        AppHost.idle(500);
        assertNull(shadowOf(nm).getNotification(FAILED_NOTIFICATION));
        Intent again = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(RetryingTipUploadService.class.getName(), again.getComponent().getClassName());
        // The different defaults, -1 and -2, make a missing extra on either intent fail the
        // comparison, so this passes only when both carry the same tip table id.
        assertEquals(retrying.getLongExtra("tipTableIdExtra", -1), again.getLongExtra("tipTableIdExtra", -2));
    }

    /** While a failed tip is retried in the background, its form can't send it a second time. */
    @Test
    public void failedTipIsNotSentTwiceWhileRetried() throws Exception {
        Activity form = theftForm();
        server.close();
        server = null;
        form.findViewById(com.dorralio.livesafesdk.R.id.bReportSubmit).performClick();
        run(TipUploadService.class);
        // Waits for the failure dialog's title text, then checks that the submit button is still
        // disabled at that point.
        AppHost.until(() -> TipFlows.dialogTexts().contains(form.getString(com.dorralio.livesafesdk.R.string.report_tip_failed_title)));
        assertFalse(form.findViewById(com.dorralio.livesafesdk.R.id.bReportSubmit).isEnabled());
    }

    /** The signed-in user's tip form for a theft, with its description written. */
    private static Activity theftForm() {
        // openTipGrid signs in and gets past home and the data notice; clicking the grid's Theft
        // tile must then open the report form.
        Activity grid = TipFlows.openTipGrid();
        TipFlows.click(grid.getWindow().getDecorView(), "Theft");
        Activity form = TipFlows.next();
        assertEquals(ReportTipActivity.class, form.getClass());
        ((EditText) form.findViewById(com.dorralio.livesafesdk.R.id.tipDescription)).setText("Bike stolen from the rack at the library");
        return form;
    }

    /** Runs the next started service of the type (others are passed over); its intent. */
    private static Intent run(Class<? extends android.app.Service> type) {
        Intent[] intent = new Intent[1];
        AppHost.until(() -> {
            // Each poll drains queued service intents until one of the wanted class turns up;
            // intents of other classes are taken off the queue and lost.
            while ((intent[0] = shadowOf(AppHost.app()).getNextStartedService()) != null) {
                if (type.getName().equals(intent[0].getComponent().getClassName())) return true;
            }
            return false;
        });
        // Builds the service with that intent and calls its start command with flags 0 and start
        // id 1, then idles so its work can run.
        Robolectric.buildService(type, intent[0]).create().startCommand(0, 1);
        AppHost.idle(500);
        return intent[0];
    }
}
