package com.zensarix.activities.safewalk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.androidmapsextensions.Marker;
import com.google.gson.JsonObject;
import com.zensarix.activities.R;
import com.zensarix.activities.sub.StaySafeActivity;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.safewalk.SafeWalkStatus;
import com.zensarix.service.SafeWalkWalkerService;
import com.zensarix.view.custom.safewalk.PanicDialog;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * A walker picks a destination (its pin shows on the map), starts a SafeWalk with a contact watching, lets the
 * alert bell's countdown raise the alarm and dismisses it, writes in the walk's chat, then stops the walk.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeWalkWalkerJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** The walker's service, bound as the walker screen opens. */
    private static SafeWalkWalkerService walking;

    /** The system ends the walker's service once the walker's screen is gone. */
    @After
    public void endWalkerService() {
        if (walking != null) walking.onDestroy();
        walking = null;
    }

    /** Whether the walker's map shows a visible pin at the point. */
    private static boolean pinAt(SafeWalkWalkerActivity walker, double lat, double lng) {
        for (Marker pin : walker.mapFragment.getExtendedMap().getMarkers()) {
            if (pin.isVisible() && Math.abs(pin.getPosition().latitude - lat) < 1e-6 && Math.abs(pin.getPosition().longitude - lng) < 1e-6) return true;
        }
        return false;
    }

    private static int top(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** From the SafeWalk action: the walker screen, walking to the police station with Sam watching. */
    private static SafeWalkWalkerActivity startWalk() {
        SafetyDevice.prepare();
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        walking = SafetyDevice.bindWalkerService();

        // the SafeWalk action (home card / SAFE_WALK_EVENT button: AppActionsController.clickSafeWalkEvent)
        StaySafeActivity chooser = (StaySafeActivity) AppHost.start(new Intent(AppHost.app(), StaySafeActivity.class)
                .putExtra(StaySafeActivity.EXTRA_GO_STRAIGHT_TO_SAFE_WALK_SELECT, true));
        chooser.findViewById(R.id.startSafeWalkButton).performClick();
        AppHost.idle(200);
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // the data-collection consent
        chooser.findViewById(R.id.startSafeWalkButton).performClick();
        AppHost.idle(200);
        SafeWalkWalkerActivity walker = (SafeWalkWalkerActivity) AppHost.follow();
        AppHost.idle(1000);

        // the search bar's first suggestion for "Police" (the stand-in's places) becomes the destination: its pin shows
        ((EditText) walker.findViewById(R.id.place_text)).setText("Police");
        RecyclerView suggestions = walker.findViewById(R.id.places_recycler);
        AppHost.until(() -> suggestions.getChildCount() > 0);
        suggestions.getChildAt(0).findViewById(R.id.autocomplete_row).performClick();
        // (the Safety places layer pins the police station too: wait for the destination's name)
        AppHost.until(() -> AppHost.texts(walker).contains("Northfield Police Station"));
        assertTrue(pinAt(walker, 42.3625, -71.089));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no retry dialog
        AppHost.until(() -> pinAt(walker, 42.3660, -71.0990)); // the fire station's Safety places pin: it shows once its icon loads

        // the contact picker opens with it: the phone's contact Sam, touched, looks picked; touched again, not
        RecyclerView picker = walker.findViewById(R.id.lvContacts);
        AppHost.until(() -> picker.getChildCount() > 1);
        java.util.function.Supplier<android.view.View> row = () -> picker.getChildAt(1).findViewById(R.id.rlTop);
        SafetyDevice.tap(row.get());
        AppHost.until(() -> row.get().isSelected());
        assertNotEquals(android.graphics.Color.TRANSPARENT,
                ((android.graphics.drawable.GradientDrawable) row.get().getBackground().getCurrent()).getColor().getDefaultColor());
        SafetyDevice.tap(row.get());
        AppHost.until(() -> !row.get().isSelected());

        // the contact picker adds the chosen phone contact to the user's contacts, then starts the walk
        Contact sam = phoneContact("Sam", "Reyes", "6175550142");
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(sam);
        walker.startSafeWalkWithContacts(contacts);
        AppHost.until(() -> walker.safeWalkBinder.getEventId() > 0);
        JsonObject state = SafetyDevice.walkState(walker.safeWalkBinder.getEventId());
        assertEquals(sam.zensarixId, state.getAsJsonArray("participantlist").get(0).getAsJsonObject().get("contactid").getAsString());
        assertEquals("Northfield Police Station", state.get("destlocation").getAsString());
        // the recenter button is a FAB of the app's fab_size on each side
        int size = walker.getResources().getDimensionPixelSize(R.dimen.fab_size);
        assertEquals(size, walker.recenterWidget.getMeasuredWidth());
        assertEquals(size, walker.recenterWidget.getMeasuredHeight());
        return walker;
    }

    @Test
    public void walkerStartsAWalkWithAContactRingsTheAlertBellAndStopsIt() {
        SafeWalkWalkerActivity walker = startWalk();
        long eventId = walker.safeWalkBinder.getEventId();

        // the alert bell's countdown ends: the walk is in panic on the server, a panic pin marks the walker
        walker.findViewById(R.id.bellButton).performClick();
        AppHost.idle(200);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PanicDialog);
        AppHost.until(() -> !(ShadowDialog.getLatestDialog() instanceof PanicDialog)); // its 10 s countdown
        AppHost.until(() -> pinAt(walker, SafetyDevice.LAT, SafetyDevice.LNG));
        assertEquals(SafeWalkStatus.ALERT.getValue(), SafetyDevice.walkState(eventId).get("eventwatcherstatusid").getAsInt());
        assertFalse(walker.isFinishing());
        Dialog alarm = ShadowDialog.getLatestDialog();
        SafetyDevice.answer(DialogInterface.BUTTON_NEUTRAL); // "dismiss alert"
        AppHost.until(() -> ShadowDialog.getLatestDialog() != alarm); // "glad you're okay", once the server took it
        assertEquals(SafeWalkStatus.ACTIVE.getValue(), SafetyDevice.walkState(eventId).get("eventwatcherstatusid").getAsInt());
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE);

        // the walker writes in the walk's chat; the chat shows it once, also after the chat is fetched again
        walker.chatWidget.open();
        AppHost.idle(500);
        ((android.widget.EditText) walker.findViewById(com.dorralio.R.id.etInputChat)).setText("Leaving the library now");
        walker.findViewById(com.dorralio.R.id.bSendChat).performClick();
        com.zensarix.safewalk.chat.SafeWalkChatWebService chats = new com.zensarix.safewalk.chat.SafeWalkChatWebService(AppHost.app());
        long userId = com.dorralio.livesafesdk.base.ZensaRixSDK.getInstance().getUser().getId();
        AppHost.until(() -> AppHost.await(chats.getChats(userId, eventId)).stream().anyMatch(c -> "Leaving the library now".equals(c.getMessage())));
        AppHost.idle(500);
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) walker.findViewById(com.dorralio.R.id.chat_message_historyList))
                .getAdapter().getItemCount());

        // the chat has a place of its own: its message below the bar, its field above the dashboard
        android.view.View message = ((RecyclerView) walker.findViewById(com.dorralio.R.id.chat_message_historyList)).getChildAt(0);
        assertTrue(top(message) >= top(walker.actionBar) + walker.actionBar.getHeight());
        android.view.View field = walker.findViewById(com.dorralio.R.id.etInputChat);
        assertTrue(top(field) + field.getHeight() <= top(walker.dashboardView));

        // with the contact picker open too (it lies below the bar), the bar's back arrow takes the touch: it closes the
        // open chat / contact panels first, then asks whether to stop the walk
        walker.contactWidget.open();
        AppHost.until(walker.contactWidget::isOpen);
        for (int i = 0; i < 4 && !ShadowDialog.getLatestDialog().isShowing(); i++) {
            SafetyDevice.tap(walker.findViewById(R.id.backButton));
        }
        assertFalse(walker.contactWidget.isOpen());
        assertEquals("Stop this SafeWalk?", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // "stop SafeWalk"
        AppHost.until(walker::isFinishing);
        assertEquals(SafeWalkStatus.DEAD.getValue(), SafetyDevice.walkState(eventId).get("eventwatcherstatusid").getAsInt());
        assertTrue(walker.isFinishing());
    }

    /**
     * During the walk the walker opens the contact panel to invite Kim, then closes it with the back arrow
     * before the invite is through: once the server takes Kim, the panel stays closed.
     */
    @Test
    public void contactPanelClosedBeforeAnInviteIsThroughStaysClosed() {
        SafeWalkWalkerActivity walker = startWalk();
        SafetyDevice.tap(walker.contactWidget.ivIcon);
        AppHost.until(() -> walker.findViewById(R.id.lvContacts).isShown());
        SafetyDevice.tap(walker.findViewById(R.id.backButton));
        assertFalse(walker.findViewById(R.id.lvContacts).isShown());

        Contact kim = phoneContact("Kim", "Lee", "6175550177");
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(kim);
        walker.contactsInvited(contacts); // the picker's invite, through once the panel is closed
        AppHost.until(() -> SafetyDevice.walkState(walker.safeWalkBinder.getEventId()).getAsJsonArray("participantlist").toString().contains(kim.zensarixId));
        AppHost.idle(500);
        assertFalse(walker.findViewById(R.id.lvContacts).isShown());
    }

    /** A contact the picker hands on: a phone contact of the device, added to the user's contacts on the server. */
    private static Contact phoneContact(String firstname, String lastname, String phonenumber) {
        Contact contact = new Contact();
        contact.firstname = firstname;
        contact.lastname = lastname;
        contact.phonenumber = phonenumber;
        contact.zensarixId = SafetyDevice.addContact(firstname, lastname, phonenumber);
        return contact;
    }

    /** The destination the walker picked carries its walking route. */
    @Test
    public void pickedDestinationCarriesItsRoute() {
        SafeWalkWalkerActivity walker = startWalk();
        assertTrue(walker.destinationManager.getDestination().getDirections().isWalkableRoute());
    }

    /**
     * The walker lets the alert bell raise the alarm, reaches the police station meanwhile and dismisses the alarm
     * there: the walk ends as arrived.
     */
    @Test
    public void walkerWhoDismissesTheAlarmAtTheDestinationHasArrived() {
        SafeWalkWalkerActivity walker = startWalk();
        long eventId = walker.safeWalkBinder.getEventId();
        SafetyDevice.tap(walker.findViewById(R.id.bellButton));
        AppHost.idle(200);
        AppHost.until(() -> !(ShadowDialog.getLatestDialog() instanceof PanicDialog)); // its 10 s countdown
        AppHost.until(() -> pinAt(walker, SafetyDevice.LAT, SafetyDevice.LNG)); // the alarm is raised

        // two fixes at the police station (the destination), then "dismiss alert"
        for (int i = 0; i < 2; i++) {
            android.location.Location fix = new android.location.Location("fused");
            fix.setLatitude(42.3625);
            fix.setLongitude(-71.089);
            fix.setTime(System.currentTimeMillis() + i * 1000L);
            walker.safeWalkBinder.getLocationSubject().call(fix);
        }
        SafetyDevice.answer(DialogInterface.BUTTON_NEUTRAL);
        AppHost.until(() -> SafetyDevice.walkState(eventId).get("eventwatcherstatusid").getAsInt() == SafeWalkStatus.DEAD.getValue());
        assertNotEquals(0L, SafetyDevice.walkState(eventId).get("destarrived").getAsLong());
    }
}
