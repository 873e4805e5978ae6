package com.zensarix.activities.safewalk;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.tip.Tip;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zensarix.activities.R;
import com.zensarix.activities.sub.StaySafeActivity;
import com.zensarix.adapter.ContactListAdapter;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.controller.pushmanager.safewalk.SafeWalkNotificationController;
import com.zensarix.controller.pushmanager.safewalk.SafeWalkNotificationFactory;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.safewalk.SafeWalkWebService;
import com.zensarix.service.SafeWalkWalkerService;
import com.zensarix.service.SafeWalkWatcherService;
import com.zensarix.ui.home.Ls8HomeActivity;
import com.zensarix.view.custom.safewalk.SafeWalkContactInitialView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A contact invited to a SafeWalk opens it and watches (the server counts them as watching), then
 * stops watching; a watcher asks a friend to walk, and the friend walks and ends the walk; a watcher who asked a
 * friend to walk and left stays gone while the friend walks on.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeWalkWatcherJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * The system's up navigation, which Robolectric's activity manager leaves undone: the activity
     * ends and the parent that the manifest names comes to the front.
     */
    @Implements(Activity.class)
    public static class SystemUpNavigation extends ShadowActivity {
        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            realActivity.startActivity(upIntent);
            realActivity.finish();
            return true;
        }
    }

    /** The watcher's service, bound as the watcher screen opens; the walker's service on the friend's phone. */
    private SafeWalkWatcherService.WatcherServiceBinder service;
    private SafeWalkWalkerService walking;

    /** The system binds the watcher's service when the watcher screen asks for it; the service's binder. */
    private static SafeWalkWatcherService.WatcherServiceBinder bindWatcherService() {
        SafeWalkWatcherService service = Robolectric.buildService(SafeWalkWatcherService.class).create().get();
        Intent bind = new Intent(AppHost.app(), SafeWalkWatcherService.class);
        IBinder binder = service.onBind(bind);
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(AppHost.app(), SafeWalkWatcherService.class), binder);
        return (SafeWalkWatcherService.WatcherServiceBinder) binder;
    }

    @Test
    @Config(shadows = SystemUpNavigation.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the initials' text takes its real size
    public void invitedContactJoinsTheWalkAsWatcherThenStops() {
        SafetyDevice.prepare();
        // Alex starts a walk with Sam as a contact and sends a first location (as the walker's app does)
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        Contact sam = new Contact();
        sam.zensarixId = SafetyDevice.addContact("Sam", "Reyes", "6175550142");
        Tip walk = AppHost.await(new SafeWalkWebService(AppHost.app()).start(Collections.singletonList(sam)));
        Location here = new Location("gps");
        here.setLatitude(SafetyDevice.LAT);
        here.setLongitude(SafetyDevice.LNG);
        here.setTime(System.currentTimeMillis());
        AppHost.await(new SafeWalkWebService(AppHost.app()).addBreadcrumb(walk.getId(), here));

        // Sam, signed in on this phone, opens the walk from the invitation
        SafetyDevice.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        bindWatcherService();
        SafeWalkWatcherActivity watcher = (SafeWalkWatcherActivity) AppHost.start(
                SafeWalkWatcherActivity.createIntent(AppHost.app(), walk.getId(), sam.zensarixId));
        AppHost.until(() -> participant(walk.getId()).get("ewstatusid").getAsInt() == 102);

        assertEquals(102, participant(walk.getId()).get("ewstatusid").getAsInt());
        AppHost.until(() -> watcher.findViewById(R.id.waitingScreen).getVisibility() != View.VISIBLE); // the walker's first move
        // the capsule's first entry is the walker's: the walker's art above the initials, both inside its circle
        View entry = ((ViewGroup) watcher.findViewById(R.id.llContactContainer)).getChildAt(0);
        View art = entry.findViewById(R.id.ivTopIcon);
        AppHost.until(() -> art.getVisibility() == View.VISIBLE && !entry.isLayoutRequested());
        int circle = watcher.getResources().getDimensionPixelSize(R.dimen.sw_initials_size);
        Rect inEntry = new Rect(0, 0, circle, circle), artAt = at(art, entry), initialsAt = at(entry.findViewById(R.id.tvInitials), entry);
        assertTrue(inEntry.contains(artAt) && inEntry.contains(initialsAt) && artAt.bottom <= initialsAt.top);

        // the bar's back arrow asks whether to stop watching; "Yes" leaves the walk and the screen goes up to home
        SafetyDevice.tap(watcher.findViewById(R.id.backButton));
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.until(watcher::isFinishing);
        assertEquals(103, participant(walk.getId()).get("ewstatusid").getAsInt());
        assertEquals(Ls8HomeActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sam starts a walk with Alex as a contact and calls for help before sending any location; Alex opens the walk from
     * the invitation and is told that Sam needs help, also on a notification that vibrates.
     */
    @Test
    @Config(shadows = SystemUpNavigation.class)
    public void watcherIsToldOfACallForHelpBeforeTheWalkersFirstMove() {
        SafetyDevice.prepare();
        // Sam's organization has none of the tip types that SafetyDevice.signIn waits for
        AppHost.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        Contact alex = new Contact();
        alex.zensarixId = SafetyDevice.addContact("Alex", "Morgan", "6175550100");
        Tip walk = AppHost.await(new SafeWalkWebService(AppHost.app()).start(Collections.singletonList(alex)));
        AppHost.await(new SafeWalkWebService(AppHost.app()).beginPanicMode(walk.getId()));

        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        bindWatcherService();
        SafeWalkWatcherActivity watcher = (SafeWalkWatcherActivity) AppHost.start(
                SafeWalkWatcherActivity.createIntent(AppHost.app(), walk.getId(), alex.zensarixId));
        AppHost.until(() -> helpAlert() != null);
        // the walk's quiet notification came first; the alert's notification vibrates all the same
        NotificationManager notifications = AppHost.app().getSystemService(NotificationManager.class);
        Supplier<Notification> shown = () -> shadowOf(notifications).getNotification(SafeWalkNotificationController.NOTIFICATION_ID);
        AppHost.until(() -> shown.get() != null && String.valueOf(shown.get().extras.getCharSequence(Notification.EXTRA_TEXT)).contains("may need help"));
        assertTrue(notifications.getNotificationChannel(shown.get().getChannelId()).shouldVibrate());

        // "close", then Alex stops watching
        SafetyDevice.tap(helpAlert().getButton(DialogInterface.BUTTON_NEUTRAL));
        SafetyDevice.tap(watcher.findViewById(R.id.backButton));
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.until(watcher::isFinishing);
    }

    /**
     * From the SafeWalk home, "watch" opens the contact picker; of the friends tapped in turn, the last stays picked and is
     * asked to walk with the labelled button; while waiting for the friend to move, the bar's back arrow asks whether to stop,
     * and "Yes" leaves (the server lists the watcher as stopped).
     */
    @Test
    @Config(shadows = SystemUpNavigation.class)
    public void watcherAsksAFriendToWalk() {
        SafetyDevice.prepare();
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        SafetyDevice.addContact("Jordan", "Lee", "6175550188");
        SafetyDevice.addContact("Maya", "Patel", "6175550199");
        SafeWalkWatcherActivity watcher = watchFromSafeWalkHome("Maya Patel");

        // the SafeWalk contacts Jordan and Maya, then (further down) Sam Reyes, tapped in the picker: Sam alone is picked
        RecyclerView contacts = watcher.findViewById(R.id.lvContacts);
        SafetyDevice.tap(row(contacts, "Jordan Lee"));
        SafetyDevice.tap(row(contacts, "Maya Patel"));
        SafetyDevice.drag(contacts, 0, -contacts.getHeight());
        SafetyDevice.tap(row(contacts, "Sam Reyes"));
        AppHost.settle();
        assertTrue(row(contacts, "Sam Reyes").isSelected());
        List<String> picked = new ArrayList<>();
        ContactListAdapter rows = (ContactListAdapter) contacts.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) if (rows.getItem(i).selected) picked.add(rows.getItem(i).getFullName());
        assertEquals(Collections.singletonList("Sam Reyes"), picked);
        TextView invite = watcher.findViewById(R.id.bStartSafeWalk);
        assertEquals("Invite Sam", invite.getText().toString());
        SafetyDevice.tap(invite);
        AppHost.until(() -> service.getEventId() > 0);
        long walkId = service.getEventId();

        JsonObject walk = SafetyDevice.walkState(walkId);
        assertEquals(2, walk.getAsJsonArray("participantlist").size()); // Sam, then the watcher
        assertEquals("Sam", walk.getAsJsonArray("participantlist").get(0).getAsJsonObject().get("firstname").getAsString());
        AppHost.until(() -> AppHost.texts(watcher).contains("Waiting for Sam Reyes"));
        // the first update names the walker in the bar: the friend, not the watcher who asked
        TextView title = watcher.findViewById(R.id.destinationTextView);
        AppHost.until(() -> title.getText().toString().startsWith("Watching"));
        assertEquals("Watching Sam", title.getText().toString());
        SafetyDevice.tap(watcher.findViewById(R.id.backButton));
        assertEquals("Stop this SafeWalk?", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.until(watcher::isFinishing);
        assertEquals(103, watcherStatus(walkId));
    }

    /**
     * A watcher asks Sam to walk; Sam's phone opens the walk link (nobody signed in there), joins walking, moves twice
     * and stops: the server holds the moves, the watcher's waiting screen gives way to the walk and the watcher is told
     * that it ended. (Both phones are this one: each phone signs its calls with the key its own storage holds.)
     */
    @Test
    public void friendAskedToWalkWalksAndEndsTheWalk() {
        SafeWalkWatcherActivity watcher = askSamToWalk();
        long walkId = service.getEventId();
        PrefAppInfo keys = new PrefAppInfo(AppHost.app());
        String watcherKey = keys.getSecretKey();

        SafeWalkWalkerActivity walker = samJoinsWalking(walkId);
        assertEquals(100, participant(walkId).get("ewstatusid").getAsInt());
        move(walker, 1);
        move(walker, 2);
        AppHost.until(() -> SafetyDevice.walkPoints(walkId).size() == 2);
        stopWalking(walker);
        AppHost.until(() -> participant(walkId).get("ewstatusid").getAsInt() == 101);
        walking.onDestroy(); // the system ends the walker's service once its screen is gone

        // the watcher's phone: the waiting screen gives way to Sam's walk, and the watcher is told that it ended
        keys.setSecretKey(watcherKey);
        AppHost.until(() -> watcher.findViewById(R.id.waitingScreen).getVisibility() != View.VISIBLE);
        AppHost.until(() -> ShadowDialog.getLatestDialog().isShowing() && "SafeWalk ended".equals(((TextView) ShadowDialog
                .getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString()));
    }

    /**
     * A watcher asks Sam to walk and leaves once Sam walks; Sam snoozes from the passed-ETA notification, moves on and
     * stops: the server keeps listing the watcher as stopped, Sam's moves carry the walk's own status, and Sam's contact
     * capsule keeps showing the watcher as not present.
     */
    @Test
    @Config(shadows = SystemUpNavigation.class)
    public void watcherWhoLeftStaysGoneWhileTheFriendWalksOn() {
        SafeWalkWatcherActivity watcher = askSamToWalk();
        long walkId = service.getEventId();
        PrefAppInfo keys = new PrefAppInfo(AppHost.app());
        String watcherKey = keys.getSecretKey();
        SafeWalkWalkerActivity walker = samJoinsWalking(walkId);
        String samKey = keys.getSecretKey();
        move(walker, 1);
        AppHost.until(() -> SafetyDevice.walkPoints(walkId).size() == 1);

        // the watcher's phone: the bar's back arrow, "Yes": the server lists the watcher as stopped
        keys.setSecretKey(watcherKey);
        SafetyDevice.tap(watcher.findViewById(R.id.backButton));
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.until(watcher::isFinishing);
        keys.setSecretKey(samKey);
        assertEquals(103, watcherStatus(walkId));
        move(walker, 2);
        AppHost.until(() -> SafetyDevice.walkPoints(walkId).size() == 2);

        // Sam taps "Snooze" on the passed-ETA notification the app builds; the system hands its intent to the walker screen on top
        Notification late = SafeWalkNotificationFactory.buildPassedEta10SecondCountdown(AppHost.app(), walkId);
        walker.onNewIntent(shadowOf(late.actions[1].actionIntent).getSavedIntent());
        AppHost.until(() -> SafetyDevice.walkState(walkId).get("eventwatcherstatusid").getAsInt() == 3);
        assertEquals(103, watcherStatus(walkId));
        move(walker, 3);
        AppHost.until(() -> SafetyDevice.walkPoints(walkId).size() == 3);
        AppHost.settle(); // the move's answer reaches Sam's screen
        // each move carries the walk's own status: unchanged by the watcher's leave, then the snooze's
        JsonArray points = SafetyDevice.walkPoints(walkId);
        assertEquals(points.get(0).getAsJsonObject().get("eventwatcherstatusid"), points.get(1).getAsJsonObject().get("eventwatcherstatusid"));
        assertEquals(3, points.get(2).getAsJsonObject().get("eventwatcherstatusid").getAsInt());
        ViewGroup capsule = walker.findViewById(R.id.llContactContainer);
        SafeWalkContactInitialView alex = null;
        for (int i = 0; i < capsule.getChildCount(); i++) {
            SafeWalkContactInitialView entry = (SafeWalkContactInitialView) capsule.getChildAt(i);
            if (entry.getContact() != null && "Alex".equals(entry.getContact().firstname)) alex = entry;
        }
        assertEquals(SafeWalkContactInitialView.WatcherStatus.NOT_PRESENT, alex.getWatcherStatus());

        stopWalking(walker);
        AppHost.until(() -> participant(walkId).get("ewstatusid").getAsInt() == 101);
        assertEquals(103, watcherStatus(walkId));
    }

    /** Alex, signed in, opens the SafeWalk home and taps "watch": the watcher screen, once its contact picker shows the friend named. */
    private SafeWalkWatcherActivity watchFromSafeWalkHome(String friend) {
        service = bindWatcherService();
        StaySafeActivity home = (StaySafeActivity) AppHost.start(new Intent(AppHost.app(), StaySafeActivity.class)
                .putExtra(StaySafeActivity.EXTRA_GO_STRAIGHT_TO_SAFE_WALK_SELECT, true));
        SafetyDevice.tap(home.findViewById(R.id.startSafeWatchButton));
        SafeWalkWatcherActivity watcher = (SafeWalkWatcherActivity) AppHost.follow();
        RecyclerView contacts = watcher.findViewById(R.id.lvContacts);
        AppHost.until(() -> row(contacts, friend) != null);
        return watcher;
    }

    /** Alex asks Sam to walk from the SafeWalk home: the watcher screen, watching Sam. */
    private SafeWalkWatcherActivity askSamToWalk() {
        SafetyDevice.prepare();
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        SafeWalkWatcherActivity watcher = watchFromSafeWalkHome("Sam Reyes");
        RecyclerView contacts = watcher.findViewById(R.id.lvContacts);
        SafetyDevice.drag(contacts, 0, -contacts.getHeight()); // Sam is last, below any contacts an earlier test added
        SafetyDevice.tap(row(contacts, "Sam Reyes"));
        SafetyDevice.tap(watcher.findViewById(R.id.bStartSafeWalk));
        AppHost.until(() -> AppHost.texts(watcher).contains("Watching Sam"));
        return watcher;
    }

    /**
     * Sam's phone, nobody signed in (as in SafeWalkLinkJobTest), opens the walk link with showlocation=1, which asks Sam
     * to walk, and accepts the terms: the walker screen, joined.
     */
    private SafeWalkWalkerActivity samJoinsWalking(long walkId) {
        String samId = participant(walkId).get("contactid").getAsString();
        PrefUserInfo.getInstance().reset(AppHost.app());
        ZensaRixSDK.getInstance().endSession(v -> { }, e -> { });
        AppHost.app().resetDagger();
        long sum = walkId + 102 + 4 + Long.parseLong(samId);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("zensarix://safewalk?eventid=" + walkId + "&orgid=102&sourceid=4&contactid="
                + samId + "&showlocation=1&hash=" + (sum * 3 + 2013)));
        view.setComponent(AppHost.app().getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
        walking = SafetyDevice.bindWalkerService();
        SafeWalkIntentFilterActivity handler = (SafeWalkIntentFilterActivity) AppHost.start(view);
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // the terms
        AppHost.until(handler::isFinishing);
        // the handler opens home + the walker screen with TaskStackBuilder, which Robolectric does not record
        SafeWalkWalkerActivity walker = (SafeWalkWalkerActivity) AppHost.start(SafeWalkWalkerActivity.createIntent(AppHost.app(), walkId, samId));
        AppHost.until(() -> walker.safeWalkBinder.getEventId() == walkId);
        return walker;
    }

    /** A move of Sam's reaches the walker's service as the location receiver hands it on (Robolectric peeks no service). */
    private static void move(SafeWalkWalkerActivity walker, int i) {
        Location fix = new Location("fused");
        fix.setLatitude(SafetyDevice.LAT + i * 0.0005);
        fix.setLongitude(SafetyDevice.LNG);
        fix.setTime(System.currentTimeMillis() + i * 1000L);
        walker.safeWalkBinder.getLocationSubject().call(fix);
    }

    /** Sam stops the walk with the bar's back arrow and "Yes". */
    private static void stopWalking(SafeWalkWalkerActivity walker) {
        for (int i = 0; i < 3 && !ShadowDialog.getLatestDialog().isShowing(); i++) SafetyDevice.tap(walker.findViewById(R.id.backButton));
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.until(walker::isFinishing);
    }

    /** The picker's row on the screen (its framed part, selected when picked) that shows the name. */
    private static View row(RecyclerView contacts, String name) {
        for (int i = 0; i < contacts.getChildCount(); i++) {
            TextView shown = contacts.getChildAt(i).findViewById(R.id.tvName);
            if (name.equals(shown.getText().toString())) return contacts.getChildAt(i).findViewById(R.id.rlTop);
        }
        return null;
    }

    /** The view's bounds in the ancestor's coordinates. */
    private static Rect at(View view, View ancestor) {
        Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) ancestor).offsetDescendantRectToMyCoords(view, bounds);
        return bounds;
    }

    /** The alert on the screen that tells the watcher that the walker needs help, if one shows. */
    private static androidx.appcompat.app.AlertDialog helpAlert() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            if (dialog.isShowing() && title != null && "Walker needs help".equals(title.getText().toString())) {
                return (androidx.appcompat.app.AlertDialog) dialog;
            }
        }
        return null;
    }

    private static JsonObject participant(long walkId) {
        return SafetyDevice.walkState(walkId).getAsJsonArray("participantlist").get(0).getAsJsonObject();
    }

    /** The status the server lists for the watcher who asked a friend to walk (the list's last entry). */
    private static int watcherStatus(long walkId) {
        return SafetyDevice.walkState(walkId).getAsJsonArray("participantlist").get(1).getAsJsonObject().get("ewstatusid").getAsInt();
    }
}
