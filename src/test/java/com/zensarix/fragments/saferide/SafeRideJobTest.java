package com.zensarix.fragments.saferide;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.dorralio.livesafesdk.chat.ChatActivity;
import com.google.gson.JsonObject;
import com.zensarix.activities.BuildConfig;
import com.zensarix.activities.R;
import com.zensarix.activities.sub.SafeRideActivity;
import com.zensarix.activities.sub.StaySafeActivity;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.stubserver.StubServer;
import com.zensarix.view.custom.ZensaRixStaySafeButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SafeRide from the GoSafe chooser fills the pickup from the map's position, asks for the destination on its
 * own screen, in words, sends the ride request (tip type 1003) and opens its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeRideJobTest {
    private static StubServer server;

    @Before
    public void up() throws java.io.IOException {
        server = new StubServer(URI.create(BuildConfig.SERVER_URL).getPort());
    }

    @After
    public void down() {
        if (server != null) server.close();
    }

    @Test
    public void requestingARideReportsPickUpAndDestinationAndOpensTheChat() {
        SafeRideFragment fragment = rideScreen();
        SafeRideActivity screen = (SafeRideActivity) fragment.getActivity();
        // the drop-off field asks for the place on its own screen, in words, and fills in the answer
        SafetyDevice.tap(fragment.srOverlay.etDropOff);
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity input = AppHost.start(ask);
        EditText place = input.findViewById(R.id.etInput);
        assertEquals("Destination", place.getHint().toString());
        place.setText("West Dorms");
        TextView set = input.findViewById(R.id.bSet);
        assertEquals("Set Destination", set.getText().toString());
        SafetyDevice.tap(set);
        assertTrue(input.isFinishing());
        shadowOf(screen).receiveResult(ask, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals("West Dorms", fragment.srOverlay.etDropOff.getText().toString());
        fragment.bRequestRide.performClick();
        AppHost.idle(2000);
        SafetyDevice.runStartedServices(com.dorralio.livesafesdk.tip.RetryingTipUploadService.class,
                com.dorralio.livesafesdk.tip.TipUploadService.class);

        JsonObject tip = SafetyDevice.events().get(0).getAsJsonObject();
        assertEquals(1003, tip.get("eventTypeId").getAsInt());
        assertTrue(tip.get("description").getAsString(), tip.get("description").getAsString().contains("PickUp: 12 Main St"));
        assertTrue(tip.get("description").getAsString().contains("Destination: West Dorms"));
        assertEquals(SafetyDevice.LAT, tip.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-6);
        AppHost.until(screen::isFinishing);
        Intent chat = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** A ride request that can't reach the backend says so and leaves the screen usable, without the progress over it. */
    @Test
    public void failedRideRequestHidesTheProgress() {
        SafeRideFragment fragment = rideScreen();
        SafeRideActivity screen = (SafeRideActivity) fragment.getActivity();
        server.close();
        server = null;
        fragment.bRequestRide.performClick();
        AppHost.idle(500);
        SafetyDevice.runStartedServices(com.dorralio.livesafesdk.tip.TipUploadService.class);

        String failed = screen.getString(R.string.saferide_failed_request);
        AppHost.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The signed-in user's ride request screen, opened from the GoSafe chooser, with its pickup filled in. */
    private static SafeRideFragment rideScreen() {
        SafetyDevice.prepare();
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // the GoSafe action (home card / STAY_SAFE button: AppActionsController.goSafe)
        StaySafeActivity chooser = (StaySafeActivity) AppHost.start(new Intent(AppHost.app(), StaySafeActivity.class));
        ZensaRixStaySafeButton ride = chooser.findViewById(R.id.lsButtonBottom);
        ride.findViewById(com.dorralio.R.id.tvTitle).performClick();
        AppHost.idle(500);
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // the data-collection consent
        SafeRideActivity screen = (SafeRideActivity) AppHost.follow();
        SafeRideFragment fragment = (SafeRideFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // the map centres on the device; the pickup is the street address that reverse geocoding gives for its position
        AppHost.until(() -> fragment.srOverlay.etPickUp.getText().toString().equals("12 Main St"));
        return fragment;
    }
}
