package com.zensarix.tip;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.tip.ReportTipActivity;
import com.dorralio.livesafesdk.tip.Tip;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's "Report Incident" card opens the tip grid; the form shows the device's address; a tip sent from it with a photo carries the device's location and opens its chat, and the photo uploads. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTipJobTest {
    @Rule public final ExternalResource server = AppHost.server();

    @Test
    public void reportCardSendsTipAndOpensChat() throws Exception {
        SafetyDevice.prepare();
        Activity grid = TipFlows.openTipGrid();
        assertEquals(TipSelectActivity.class, grid.getClass());
        // each type shows its icon, loaded from the address its imageName gives
        androidx.recyclerview.widget.RecyclerView types = grid.findViewById(com.zensarix.activities.R.id.incident_report_grid);
        AppHost.until(() -> java.util.stream.IntStream.range(0, types.getChildCount()).allMatch(i -> ((android.widget.ImageView) types.getChildAt(i)
                .findViewById(com.zensarix.activities.R.id.incident_image_view)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable));

        TipFlows.click(grid.getWindow().getDecorView(), "Theft");
        Activity form = TipFlows.next();
        assertEquals(ReportTipActivity.class, form.getClass());
        AppHost.idle(1000); // the user reads the form while it finds the device's location
        AppHost.until(() -> AppHost.texts(form).contains("12 Main St")); // the street address nearest the device's fix
        ((EditText) form.findViewById(com.dorralio.livesafesdk.R.id.tipDescription)).setText("Bike stolen from the rack at the library");
        // a photo from the gallery goes with the tip
        pickPhoto(form);
        form.findViewById(com.dorralio.livesafesdk.R.id.bReportSubmit).performClick();
        SafetyDevice.runStartedServices();
        Activity chat = TipFlows.next();
        assertEquals(ChatActivity.class, chat.getClass());

        // the server holds the tip, of the type picked on the grid
        List<Tip> tips = new ArrayList<>();
        ZensaRixSDK.getInstance().getTips(tips::addAll);
        AppHost.until(() -> !tips.isEmpty());
        assertEquals(1, tips.size());
        assertEquals("Bike stolen from the rack at the library", tips.get(0).getDescription());
        assertEquals(1012L, tips.get(0).getType().getValue());
        assertEquals(SafetyDevice.LAT, tips.get(0).getLatLng().latitude, 1e-6);
        assertEquals(SafetyDevice.LNG, tips.get(0).getLatLng().longitude, 1e-6);
        // the photo uploads (its progress notification goes, and none says it failed), and the chat's tip shows it
        awaitPhotoUploaded();
        TextView photos = chat.findViewById(com.dorralio.livesafesdk.R.id.pictureIndicator);
        assertTrue(photos.isShown());
        assertEquals("1", photos.getText().toString());
    }

    /** A photo picked on the form, before the user turns the device, still goes with the tip sent after. */
    @Test
    public void photoPickedBeforeTurningGoesWithTip() throws Exception {
        SafetyDevice.prepare();
        Activity grid = TipFlows.openTipGrid();
        TipFlows.click(grid.getWindow().getDecorView(), "Theft");
        Intent open = shadowOf(AppHost.app()).getNextStartedActivity();
        ActivityController<ReportTipActivity> form = Robolectric.buildActivity(ReportTipActivity.class, open).setup();
        pickPhoto(form.get());
        // the device turns: the system saves the form's state and makes it anew from that state
        Bundle state = new Bundle();
        form.pause().stop().saveInstanceState(state).destroy();
        RuntimeEnvironment.setQualifiers("+land");
        Activity turned = Robolectric.buildActivity(ReportTipActivity.class, open).setup(state).get();
        AppHost.idle(500);
        ((EditText) turned.findViewById(com.dorralio.livesafesdk.R.id.tipDescription)).setText("Bike stolen from the rack at the library");
        // the user scrolls down to the send button and taps it
        SafetyDevice.drag(turned.findViewById(com.dorralio.livesafesdk.R.id.tipDescription), 0, -300);
        SafetyDevice.tap(turned.findViewById(com.dorralio.livesafesdk.R.id.bReportSubmit));
        SafetyDevice.runStartedServices();
        assertEquals(ChatActivity.class, TipFlows.next().getClass());
        awaitPhotoUploaded();
    }

    /** Picks a photo from the gallery for the tip on the form. */
    private static void pickPhoto(Activity form) throws Exception {
        TipFlows.click(form.getWindow().getDecorView(), "Add photo or video");
        TipFlows.clickInDialog("Choose from gallery");
        File photo = new File(form.getCacheDir(), "rack.jpg");
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
    }

    /** Waits until the server holds the tip with its one photo, and no notification tells of the photo any more. */
    private static void awaitPhotoUploaded() {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE));
        List<Tip> stored = new ArrayList<>();
        AppHost.until(() -> {
            stored.clear();
            ZensaRixSDK.getInstance().getTips(stored::addAll);
            AppHost.idle(500);
            return !stored.isEmpty() && stored.get(0).getMedia().size() == 1 && !photoNotified(notifications);
        });
    }

    /** Whether a notification tells of the photo ("Uploading Photo", "Photo failed"). */
    private static boolean photoNotified(ShadowNotificationManager notifications) {
        for (Notification n : notifications.getAllNotifications()) {
            if (String.valueOf(n.extras.get(Notification.EXTRA_TITLE)).contains("Photo")) return true;
        }
        return false;
    }
}
