/*
 * Shows a watcher following someone else's walk. It binds to a background watcher service and
 * registers itself, the dashboard and the action bar as listeners. Service callbacks (movement,
 * panic, overdue, lost connectivity, arrival, end) then drive the map fragment, the dashboard and
 * the dialogs. When the launching intent has an event id, the service connection joins that walk;
 * with no id (-1), the contact picker opens so the watcher picks one walker and starts a walk. The
 * binder field stays null until the connection arrives, yet many dialog listeners read it. A new
 * intent may end the current walk and relaunch this screen.
 */
package com.zensarix.activities.safewalk;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixLifeCycleActivity;
import com.zensarix.activities.databinding.ActivitySafeWalkWatcherBinding;
import com.zensarix.controller.actions.TelephoneController;
import com.zensarix.controller.pushmanager.safewalk.WatcherNotificationController;
import com.zensarix.dialog.SafeWalkDialogFactory;
import com.zensarix.dialog.safewalk.RetryOrEndSafeWalkDialog;
import com.zensarix.dialog.safewalk.SafeWalkDialogController;
import com.zensarix.fragments.safewalk.SafeWalkMapFragment;
import com.zensarix.fragments.safewalk.SafeWalkWatcherMapFragment;
import com.zensarix.model.database.WatcherDataSource;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.model.safewalk.SafeWalkStatus;
import com.zensarix.nxttips.phone.PhoneCallExecutor;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;
import com.zensarix.safewalk.ui.ContactIsoCaptureActivity;
import com.zensarix.service.SafeWalkWatcherService;
import com.zensarix.utils.Utils;
import com.zensarix.view.custom.safewalk.SafeWalkDashboardView;
import com.zensarix.view.custom.safewalk.SafeWalkWatcherActionBar;
import com.zensarix.view.custom.safewalk.WatcherWaitingView;
import com.zensarix.view.custom.safewalk.overlay.fabs.CenterLocationFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealChatFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealContactFAB;
import com.dorralio.livesafesdk.rest.helpers.RetryRequestHandler;
import com.dorralio.nxtenterprise.analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.Date;

/**
 * Serves three listener roles: watcher-service callbacks, the contact picker's start request, and
 * the map's own-location visibility changes.
 */
public class SafeWalkWatcherActivity extends ZensaRixLifeCycleActivity
        implements SafeWalkWatcherService.WatcherServiceListener, RevealContactFAB.ContactPickerListener,
                SafeWalkMapFragment.SafeWalkMapListener {

    /**
     * Intent extra keys. A missing event id reads as -1, and the rest of the code takes -1 to mean
     * the watcher is starting the walk.
     */
    private static final String EVENT_ID_EXTRA = "eventId";
    private static final String CONTACT_ID_EXTRA = "contactId";
    private static final String START_SECOND_SAFE_WALK_EXTRA = "startSecondSafeWalk";

    private ActivitySafeWalkWatcherBinding binding;

    /**
     * Assigned in onCreate by findViewById; dashboardView and actionBar are also registered with
     * the service as listeners.
     */
    SafeWalkDashboardView dashboardView;
    SafeWalkWatcherActionBar actionBar;
    RevealContactFAB contactsWidget;
    RevealChatFAB chatWidget;
    WatcherWaitingView waitingView;
    CenterLocationFAB recenterWidget;

    /**
     * Created when the activity is built. addGoogleMap swaps it for a fragment the FragmentManager
     * restored after recreation, so this instance may never be shown.
     */
    private SafeWalkWatcherMapFragment mapFragment = SafeWalkWatcherMapFragment.newInstance();

    /**
     * Null until onServiceConnected runs; callers that reach the service must be able to run after
     * that.
     */
    private SafeWalkWatcherService.WatcherServiceBinder watcherServiceBinder;

    private ProgressDialog progress;

    private SafeWalkDialogController safeWalkDialogController;

    private RetryRequestHandler retryRequestHandler;
    private Contact walker;

    /**
     * Switches between the main and waiting screen names and is returned by getScreenName for
     * analytics.
     */
    private String screenName = "SafeWalk_Another";
    /**
     * Kept so the alert bell can show the panic alert again later; set by onWalkerPanic and
     * cleared by onEndWalkerPanic.
     */
    private String panicAddress;

    /**
     * Intent that joins an existing walk as a watcher for the given event and contact.
     */
    public static Intent createIntent(Context context, long eventId, String contactId) {
        Intent intent = new Intent(context, SafeWalkWatcherActivity.class);
        intent.putExtra(EVENT_ID_EXTRA, eventId);
        intent.putExtra(CONTACT_ID_EXTRA, contactId);
        return intent;
    }

    /**
     * Same extras plus a flag that makes onNewIntent ask the user before replacing a walk that is
     * already being watched.
     */
    public static Intent createIntentForSecondSafeWalk(Context context,
                                                       long eventId,
                                                       String contactId) {
        Intent intent = createIntent(context, eventId, contactId);
        intent.putExtra(START_SECOND_SAFE_WALK_EXTRA, true);
        return intent;
    }

    /**
     * Has no contact id, so getIntentContactId returns null and the service receives a null
     * contact id.
     */
    public static Intent createNotificationIntent(Context context, long eventId) {
        Intent intent = new Intent(context, SafeWalkWatcherActivity.class);
        intent.putExtra(EVENT_ID_EXTRA, eventId);
        return intent;
    }

    /**
     * Order matters: the layout must be inflated before the views are looked up, and the views
     * must exist before the service connection registers dashboardView and actionBar.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySafeWalkWatcherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        safeWalkDialogController = new SafeWalkDialogController(this);

        dashboardView = (SafeWalkDashboardView) findViewById(R.id.dashboardView);
        actionBar = (SafeWalkWatcherActionBar) findViewById(R.id.safeWalkActionBar);
        contactsWidget = (RevealContactFAB) findViewById(R.id.contactsWidget);
        chatWidget = (RevealChatFAB) findViewById(R.id.chatWidget);
        waitingView = (WatcherWaitingView) findViewById(R.id.waitingScreen);
        recenterWidget = (CenterLocationFAB) findViewById(R.id.recenterWidget);

        recenterWidget.setOnClickListener(view -> recenterMap());

        retryRequestHandler = new RetryRequestHandler(this);

        // The listener is set on the eagerly built fragment; if a restored fragment replaces it,
        // addGoogleMap sets the listener again.
        mapFragment.setSafeWalkMapListener(this);
        addGoogleMap();

        setUpContactWidget();

        // Both are unregistered in onDestroy, which keeps registration and removal paired.
        registerLifeCycleListener(chatWidget);
        registerLifeCycleListener(chatWidget.getSafeWalkChatViewContainer().getChatView());

        actionBar.setWalker(false);
        // Binding is asynchronous: watcherServiceBinder is filled in later by
        // watcherServiceConnection, and BIND_AUTO_CREATE creates the service if it is not running.
        bindService(new Intent(this, SafeWalkWatcherService.class), watcherServiceConnection,
                BIND_AUTO_CREATE);

        contactsWidget.setBackground(ContextCompat.getDrawable(this, R.drawable.reveal_fab_flat));
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notification controller singleton can be absent, so chat notifications are cleared
        // only when it exists.
        if (WatcherNotificationController.getInstance() != null) {
            WatcherNotificationController.getInstance().clearChatNotifications();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Reads the new intent's extras, not getIntent(). Example: watching event 42, an intent
        // for 42 without the flag shows no prompt; an intent for 57 asks to switch.
        boolean startSecondSafeWalk = intent.getBooleanExtra(START_SECOND_SAFE_WALK_EXTRA, false);
        long eventId = intent.getLongExtra(EVENT_ID_EXTRA, -1L);
        String contactId = intent.getStringExtra(CONTACT_ID_EXTRA);

        // A rebuilt intent carries only the event id, contact id and flag; without the flag the
        // incoming intent is reused as it is.
        Intent startSecondSafeWalkIntent = startSecondSafeWalk ?
                SafeWalkWatcherActivity.createIntentForSecondSafeWalk(SafeWalkWatcherActivity.this, eventId,
                        contactId) :
                intent;

        // Prompts when no service is bound, when the event differs from the one being watched, or
        // when the flag asks for a second walk.
        if (tryToStartNewSafeWalk(intent) || startSecondSafeWalk) {
            safeWalkDialogController
                    .showStartSecondSafeWalkConfirmation(SafeWalkWatcherActivity.this,
                            (dialog, which) -> {
                                dialog.dismiss();

                                // With no binder there is no walk to stop, so the relaunch happens
                                // at once.
                                if (watcherServiceBinder == null) {
                                    startNewSafeWalk(startSecondSafeWalkIntent);
                                    return;
                                }

                                // The current walk is stopped first. Both callbacks given to the
                                // dialog lead to startNewSafeWalk, so the relaunch follows either
                                // way.
                                new RetryOrEndSafeWalkDialog(SafeWalkWatcherActivity.this,
                                        safeWalkDialogController, watcherServiceBinder.stopWatching(),
                                        o -> startNewSafeWalk(startSecondSafeWalkIntent),
                                        () -> startNewSafeWalk(startSecondSafeWalkIntent))
                                        .makeRequest();
                            });
        }
        // Handled on its own, whether or not a confirmation was shown.
        if (intent.getBooleanExtra("open_chat", false)) {
            chatWidget.open();
        }
    }

    /**
     * Closes this instance and starts a fresh one, which binds again and, when the intent has an
     * event id, joins that event in onServiceConnected.
     */
    private void startNewSafeWalk(Intent startSecondSafeWalkIntent) {
        finish();
        startActivity(startSecondSafeWalkIntent);
    }

    /**
     * Returns true when unbound, or when the bound event differs from the intent's event id (-1
     * when absent).
     */
    private boolean tryToStartNewSafeWalk(Intent intent) {
        return watcherServiceBinder == null ||
                watcherServiceBinder.getEventId() != intent.getLongExtra(EVENT_ID_EXTRA, -1L);
    }

    /**
     * Removes the same three listeners registered in onServiceConnected, then unbinds the
     * connection bound in onCreate.
     */
    @Override public void onDestroy() {
        super.onDestroy();

        // The service may not have connected yet
        if (watcherServiceBinder != null) {
            watcherServiceBinder.unregisterListener(this);

            watcherServiceBinder.unregisterListener(dashboardView);
            watcherServiceBinder.unregisterListener(actionBar);
        }

        unregisterLifeCycleListener(chatWidget);
        unregisterLifeCycleListener(chatWidget.getSafeWalkChatViewContainer().getChatView());

        unbindService(watcherServiceConnection);
    }

    /**
     * Reuses the map fragment restored after recreation, so a second map is never added to the
     * container.
     */
    private void addGoogleMap() {
        FragmentManager fm = getSupportFragmentManager();

        if (fm.findFragmentById(R.id.map) instanceof SafeWalkWatcherMapFragment) {
            mapFragment = (SafeWalkWatcherMapFragment) fm.findFragmentById(R.id.map);
            mapFragment.setSafeWalkMapListener(this);
            return;
        }

        // The transaction commits asynchronously, so the fragment is not attached yet when this
        // returns.
        fm.beginTransaction().add(R.id.map, mapFragment).commit();
    }

    private long getIntentEventId() {
        return getIntent().getLongExtra(EVENT_ID_EXTRA, -1);
    }

    private String getIntentContactId() {
        return getIntent().getStringExtra(CONTACT_ID_EXTRA);
    }

    /**
     * In a watcher-started walk the picker opens right away so the watcher can choose whom to
     * follow.
     */
    private void setUpContactWidget() {
        contactsWidget.setContactPickerListener(this);
        contactsWidget.displayAsWatcherFAB();

        if (watcherInitiatedWalk()) {
            contactsWidget.open();
        }
    }

    /**
     * True when the launching intent has no event id, meaning no existing walk is being joined.
     */
    private boolean watcherInitiatedWalk() {
        return getIntentEventId() == -1;
    }

    /**
     * Called on the first walker movement: hides the waiting screen and reports the main screen
     * name again.
     */
    private void makeMainLayoutVisible() {
        waitingView.setVisibility(View.GONE);
        screenName = "SafeWalk_Another";
        AnalyticsManager.Companion.reportScreen(screenName);
    }

    //onClick
    public void onAlertBellClicked(View v) {
        if(WatcherDataSource.getInstance().getState().getStatus() == SafeWalkStatus.ALERT) {
            showPanicAlert(panicAddress);
        }else if(WatcherDataSource.getInstance().getState().getStatus() == SafeWalkStatus.OVERDUE){
            showPassedEtaAlert();
        }
    }

    /**
     * Offers to call or message the walker, whose name comes from the bound service.
     */
    private void showPassedEtaAlert() {
        safeWalkDialogController
                .showPromptWatcherToCheckInOnWalker(this, watcherServiceBinder.getWalkersName(),
                        callWalkerListener, messageWalkerListener, SafeWalkDialogFactory.simpleOnClickListener);
    }

    //onClick
    public void onABBackButtonClicked(View v) {
        if (!hideKeyboard()) {
            onBackPressed();
        }
    }

    /**
     * Back leaves normally only while the picker is open in a watcher-started walk. Otherwise an
     * open chat is closed, and if none is open the user is asked to stop watching.
     */
    @Override public void onBackPressed() {
        if (contactsWidget.isOpen() && watcherInitiatedWalk()) {
            super.onBackPressed();
        } else if (!chatWidget.closeIfOpen()) {
            safeWalkDialogController.showStopSafeWalkAlert(this, stopWatchingListener);
        }
    }

    /**
     * Shared call action for many dialogs: with no walker phone number it shows a toast with the
     * walker's name; otherwise it dials, and shows a telephony alert if the call cannot be placed.
     */
    private DialogInterface.OnClickListener callWalkerListener = new
            DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String walkersPhoneNumber = watcherServiceBinder.getWalkersPhoneNumber();
                    if(TextUtils.isEmpty(walkersPhoneNumber)) {
                        Toast.makeText(SafeWalkWatcherActivity.this, String.format(
                                getString(R.string.safe_walk_unknown_phone_fallback_message),
                                watcherServiceBinder.getWalkersName()), Toast.LENGTH_LONG)
                                .show();
                    }else {
                        if (!PhoneCallExecutor.call(SafeWalkWatcherActivity.this, walkersPhoneNumber)) {
                            SafeWalkDialogFactory.telephonyUnavailableAlert(SafeWalkWatcherActivity.this).show();
                        }
                    }
                }
            };

    /**
     * Tracks the choice and opens the chat panel so the watcher can message the walker.
     */
    private DialogInterface.OnClickListener messageWalkerListener =
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Utils.trackEvent(tracker, "ui", "openChat");
                    chatWidget.open();
                }
            };

    /**
     * Places an emergency call not tied to an event; a false result means telephony is
     * unavailable, so an alert is shown instead.
     */
    private DialogInterface.OnClickListener call911Listener =
            (dialog, which) -> {
                dialog.dismiss();
                if (!new TelephoneController().call911NoEvent(this)) {
                    SafeWalkDialogFactory.telephonyUnavailableAlert(this).show();
                }
            };

    /**
     * doOnTerminate navigates up after the stop request succeeds or fails; errors are only
     * printed.
     */
    private DialogInterface.OnClickListener stopWatchingListener = (dialog, which) -> {
        dialog.dismiss();

        watcherServiceBinder.stopWatching()
                .doOnTerminate(() -> NavUtils.navigateUpFromSameTask(this))
                .subscribe(o -> {
                }, Throwable::printStackTrace);
    };

    @Override public void onAlertingPassedEta() {
        showPassedEtaAlert();
    }

    /**
     * Refreshes the contact capsule from the shared data source, then tells the widget the watcher
     * list changed.
     */
    @Override public void onContactStateChanged() {
        contactsWidget.updateCapsule(
                (ArrayList<Contact>) WatcherDataSource.getInstance().getContacts());
        contactsWidget.notifyWatchersChanged();
    }

    /**
     * Latitude and longitude stay null until the walker sends a first breadcrumb. walker.firstname
     * needs walker to have been set by onWalkerSet or startSafeWalkWithContacts.
     */
    @Override public void onConnectivityStale() {
        BreadcrumbLatLng lastKnownBreadcrumb = WatcherDataSource.getInstance().getLastLocation();
        Double latitude = null;
        Double longitude = null;

        if (lastKnownBreadcrumb != null) {
            latitude = lastKnownBreadcrumb.getLatitude();
            longitude = lastKnownBreadcrumb.getLongitude();
        }

        safeWalkDialogController.showConnectivityLostForWatcher(this,
                walker.firstname, latitude,
                longitude,
                callWalkerListener,
                stopWatchingListener);
    }

    @Override public void onConnectivityRecover() {
        safeWalkDialogController.hideConnectivityStaleAlert();
    }

    @Override
    public void updateOrgCustomization() {

    }

    @Override
    public void mapReady() {

    }

    /**
     * The address is stored before the alert so a later tap on the bell can show the same address.
     */
    @Override public void onWalkerPanic(BreadcrumbLatLng lastKnownBreadcrumb, String address)

    {
        panicAddress = address;
        showPanicAlert(address);
        // Before the walker's first breadcrumb there is no location to pin.
        if (lastKnownBreadcrumb != null) {
            mapFragment.beginPanicMode(lastKnownBreadcrumb, address);
        }
    }

    /**
     * Leaves panic mode on the map and clears the stored address before telling the watcher.
     */
    @Override public void onEndWalkerPanic() {
        mapFragment.endPanicMode();
        panicAddress = null;
        safeWalkDialogController.showWalkerEndedPanicMode(this,
                watcherServiceBinder.getWalkersName(),
                callWalkerListener, messageWalkerListener, SafeWalkDialogFactory.simpleOnClickListener);
    }

    @Override public void onDestinationUpdate(Destination destination)

    {
        mapFragment.setDestination(destination);
    }

    @Override public void onEstArrivalOver()

    {

    }

    @Override public void onEtaUpdate(Date eta)

    {

    }

    @Override public void onLocationUpdate(LatLng latLng)

    {

    }

    /**
     * Stores the walker as a Contact for later dialogs, then places the walker's marker and
     * centers the map on it.
     */
    @Override public void onWalkerSet()

    {
        walker = WatcherDataSource.getInstance().getWalker().toContact();

        mapFragment.updateWalkerMarker(WatcherDataSource.getInstance().getWalker());
        mapFragment.centerMap();
    }

    @Override public void onWalkerMovement(ArrayList<BreadcrumbLatLng> breadcrumbs)

    {
        // The first movement ends the waiting state started by startSafeWalkWithContacts.
        if (waitingView.getVisibility() == View.VISIBLE) {
            makeMainLayoutVisible();
        }

        // progress exists only when a walk was joined by event id, so the null check covers
        // watcher-started walks.
        if (progress != null && progress.isShowing()) {
            hideLoadingProgress();
        }

        mapFragment.animateMovement(breadcrumbs);

        if (!breadcrumbs.isEmpty()) {
            // With distance cleared, every breadcrumb is fed in so distance builds up along the
            // whole path; otherwise only the newest. Example: three breadcrumbs give three
            // updates, or one with the third.
            if (dashboardView.isDistanceClear()) {
                for (BreadcrumbLatLng b : breadcrumbs) {
                    dashboardView.onLocationUpdate(b.getLatLng());
                }
            } else {
                dashboardView.onLocationUpdate(
                        breadcrumbs.get(breadcrumbs.size() - 1).getLatLng());
            }
        }
    }

    @Override
    public void contactsInvited(ArrayList<Contact> contacts) {

    }

    private void showPanicAlert(String address)

    {
        safeWalkDialogController.showWalkerIsInPanicModeAlert(this,
                watcherServiceBinder.getWalkersName(), address,
                callWalkerListener, call911Listener, SafeWalkDialogFactory.simpleOnClickListener);
    }

    @Override
    public void onWalkerJoined(String walkerName) {

    }

    /**
     * The arrival dialog also offers stopping, since the walk is over.
     */
    @Override
    public void onArriveAtDestination() {
        safeWalkDialogController.showWalkerArrivedAtDestination(this,
                watcherServiceBinder.getWalkersName(),
                callWalkerListener, messageWalkerListener, stopWatchingListener);
    }

    /**
     * Only an early end needs a prompt; arrival already has its own dialog in
     * onArriveAtDestination.
     */
    @Override
    public void onSafeWalkDeath(boolean arrivedAtDestination) {
        if (!arrivedAtDestination) {
            safeWalkDialogController
                    .showWalkerStoppedBeforeDestination(this, watcherServiceBinder.getWalkersName(),
                            callWalkerListener, stopWatchingListener);
        }
    }

    @Override
    public void startSafeWalkWithContacts(ArrayList<Contact> contacts) {
        // A watcher-started walk follows exactly one walker; any other count throws.
        if (contacts.size() != 1) {
            throw new IllegalStateException(
                    "Should only have one contact in watcher initiated safe walk! Actual size = "
                            + contacts.size());
        }

        // Set before the request so the success callback and later dialogs can read the walker.
        walker = contacts.get(0);

        Utils.trackEvent(tracker, "ui", "chooseContact");

        // The retry handler makes the start request. On success the picker closes, and only then
        // are the event id, chat tip, waiting screen and title set up. The event id is set before
        // listening starts.
        retryRequestHandler
                .make(watcherServiceBinder.startSafeWalk(contacts.get(0)),
                        tip -> contactsWidget.close(() -> {
                            watcherServiceBinder.setEventId(tip.getId());
                            chatWidget.setTip(tip);
                            waitingView.setVisibility(View.VISIBLE);
                            waitingView.setWalker(walker);
                            // The title uses the first part of the walker's split name.
                            actionBar.updateTitleWaiting(Contact.splitName(walker.name)[0]);
                            watcherServiceBinder.listenForEventUpdates();
                            screenName = "SafeWalk_anotherWaiting";
                            AnalyticsManager.Companion.reportScreen(screenName);
                        }));
    }

    /**
     * Cannot be cancelled by the user; it is dismissed when the join request ends or on the first
     * walker movement.
     */
    private void showLoadingProgress() {
        progress = new ProgressDialog(this);
        progress.setCancelable(false);
        progress.setTitle(R.string.safe_walk_watcher_loading_title);
        progress.setMessage(getResources().getString(R.string.safe_walk_watcher_loading_message));
        progress.show();
    }

    private void hideLoadingProgress() {
        progress.dismiss();
    }

    /**
     * Tapping a watcher icon prompts to call that participant, using their first name and phone
     * number.
     */
    @Override public void onWatcherIconClicked(Contact contact) {
        safeWalkDialogController.showCallParticipantPrompt(this, contact.firstname, contact
                .phonenumber);
    }

    /**
     * Does the same as the active-state click, so passive and active taps behave alike.
     */
    @Override public void onWatcherIconClickedWhilePassive(Contact contact) {
        safeWalkDialogController.showCallParticipantPrompt(this, contact.firstname, contact
                .phonenumber);
    }

    /**
     * The recenter button is enabled only while the user's own location is off screen.
     */
    @Override public void myLocationOutOfView() {
        recenterWidget.setEnabled(true);
    }

    @Override public void myLocationInView() {
        recenterWidget.setEnabled(false);
    }

    public void recenterMap() {
        mapFragment.centerMap();
    }

    /**
     * On connect, registers the three listeners and passes the contact id. Only when the intent
     * has an event id does it show progress and join that walk.
     */
    private ServiceConnection watcherServiceConnection = new ServiceConnection() {
        @Override public void onServiceConnected(ComponentName name, IBinder service) {
            watcherServiceBinder = (SafeWalkWatcherService.WatcherServiceBinder) service;
            watcherServiceBinder.registerListener(SafeWalkWatcherActivity.this);
            watcherServiceBinder.registerListener(dashboardView);
            watcherServiceBinder.registerListener(actionBar);

            long eventId = getIntentEventId();
            String contactId = getIntentContactId();

            watcherServiceBinder.setContactId(contactId);

            if (eventId != -1) {
                showLoadingProgress();
                // doOnTerminate hides the progress whether the join succeeds or fails. On success
                // the chat gets its tip, the data source stores the event id, and event updates
                // begin.
                retryRequestHandler.make(watcherServiceBinder.joinSafeWalkAsWatcher(eventId,
                        contactId).doOnTerminate(SafeWalkWatcherActivity.this::hideLoadingProgress),
                        rsp -> {
                            chatWidget.setTip(rsp.toTip());
                            WatcherDataSource.getInstance()
                                    .setEventId(rsp.eventWrapper.event.eventid);

                            watcherServiceBinder.listenForEventUpdates();
                        });
            }
        }

        // Nothing is reset here, so watcherServiceBinder keeps its last value.
        @Override public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * A successful result from the contact capture screen starts the walk through the contacts
     * widget; any other result leaves the picker as it is.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the contact picker
        if (requestCode == ContactIsoCaptureActivity.REQUEST_ACTIVITY && resultCode == RESULT_OK) {
            contactsWidget.startSafeWalk();
        }
    }
}
