package com.zensarix.activities.safewalk;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.dorralio.livesafesdk.tip.Tip;
import com.google.gson.JsonObject;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.safewalk.SafeWalkWebService;
import com.zensarix.service.SafeWalkWatcherService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** H3: a contact invited to a SafeWalk opens it and watches (the server counts them as watching). */
@RunWith(RobolectricTestRunner.class)
public class SafeWalkWatcherJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void invitedContactJoinsTheWalkAsWatcher() {
        SafetyDevice.prepare();
        // Alex starts a walk with Sam as a contact (as the walker's app does)
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Contact sam = new Contact();
        sam.zensarixId = SafetyDevice.addContact("Sam", "Reyes", "6175550142");
        Tip walk = AppHost.await(new SafeWalkWebService(AppHost.app()).start(Collections.singletonList(sam)));

        // Sam, signed in on this phone, opens the walk from the invitation
        SafetyDevice.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        SafeWalkWatcherService service = Robolectric.buildService(SafeWalkWatcherService.class).create().get();
        Intent bind = new Intent(AppHost.app(), SafeWalkWatcherService.class);
        IBinder binder = service.onBind(bind);
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(AppHost.app(), SafeWalkWatcherService.class), binder);
        SafeWalkWatcherActivity watcher = (SafeWalkWatcherActivity) AppHost.start(
                SafeWalkWatcherActivity.createIntent(AppHost.app(), walk.getId(), sam.zensarixId));
        AppHost.until(() -> participant(walk.getId()).get("ewstatusid").getAsInt() == 102);

        assertEquals(102, participant(walk.getId()).get("ewstatusid").getAsInt());
    }

    private static JsonObject participant(long walkId) {
        return SafetyDevice.walkState(walkId).getAsJsonArray("participantlist").get(0).getAsJsonObject();
    }
}
