/*
 * Runs the walker's side of a safe walk. It binds to SafeWalkWalkerService and registers itself,
 * the dashboard and the action bar as listeners on the returned binder. It then turns destination
 * choices, contact invites, alert-bell taps, back presses and dialog buttons into binder requests,
 * and their results update the map fragment and the contact and chat widgets. Intent extras pick
 * the mode: with no event id the walker starts a new walk and may see onboarding, and with an
 * event id the walker joins an existing walk. Requests go through one shared RetryRequestHandler,
 * or through RetryOrEndSafeWalkDialog when a direct subscription fails.
 */
package com.zensarix.activities.safewalk;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NavUtils;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixLifeCycleActivity;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.controller.actions.TelephoneController;
import com.zensarix.controller.pushmanager.safewalk.WalkerNotificationController;
import com.zensarix.controller.safewalk.WalkerNotificationAction;
import com.zensarix.dialog.SafeWalkDialogFactory;
import com.zensarix.dialog.safewalk.RetryOrEndSafeWalkDialog;
import com.zensarix.dialog.safewalk.SafeWalkDialogController;
import com.zensarix.fragments.safewalk.SafeWalkMapFragment;
import com.zensarix.location.LocationUtils;
import com.zensarix.location.TrackedEventsUtils;
import com.zensarix.model.app.ZensaRixAddress;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.model.safewalk.DestinationManager;
import com.zensarix.model.safewalk.SafeWalkTravelType;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;
import com.zensarix.safewalk.ui.ContactIsoCaptureActivity;
import com.zensarix.searchBar.AutoCompletePlacev2;
import com.zensarix.service.SafeWalkWalkerService;
import com.zensarix.utils.Utils;
import com.zensarix.view.custom.nav.SafeWalkOnboardingPopup;
import com.zensarix.view.custom.safewalk.NotifyContactsPopupView;
import com.zensarix.view.custom.safewalk.SafeWalkActionBar;
import com.zensarix.view.custom.safewalk.SafeWalkContactInitialView;
import com.zensarix.view.custom.safewalk.SafeWalkDashboardView;
import com.zensarix.view.custom.safewalk.overlay.fabs.CenterLocationFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealChatFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealContactFAB;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.emergency.TrackedEvents;
import com.dorralio.livesafesdk.rest.helpers.RetryRequestHandler;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipType;
import com.dorralio.livesafesdk.utils.Prefs;
import com.dorralio.nxtenterprise.analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

public class SafeWalkWalkerActivity extends ZensaRixLifeCycleActivity
        implements SafeWalkWalkerService.WalkerServiceListener, RevealContactFAB.ContactPickerListener,
        NotifyContactsPopupView.NotifyContactsListener, SafeWalkMapFragment.SafeWalkMapListener,
        RevealChatFAB.ChatClickListener, DestinationManager.Listener {

    /**
     * Intent extra keys. The event id is read as a long with -1 as the default, so a missing id
     * reads as -1. The contact id is a string. The notification action is the int produced by
     * WalkerNotificationAction.get().
     */
    private static final String EVENT_ID_EXTRA = "eventId", CONTACT_ID_EXTRA = "contactId", NOTIFICATION_ACTION_EXTRA = "notificationAction";
    private static final String START_SECOND_SAFE_WALK_EXTRA = "startSecondSafeWalk";
    /**
     * Holds address text that mapReady posts into the search bar once the map exists.
     */
    private static final String STARTING_DESTINATION = "someStartingDestination";

    /**
     * Length of one snooze. snooze turns 10 minutes into 600000 ms for the new ETA and 600 seconds
     * for the stored travel time.
     */
    private static final int SNOOZE_MINUTES = 10;

    SafeWalkActionBar actionBar;
    /**
     * Created eagerly, but addGoogleMap swaps in any SafeWalkMapFragment already attached at
     * R.id.map and sets the listener on it again.
     */
    protected SafeWalkMapFragment mapFragment = SafeWalkMapFragment.newInstance();
    SafeWalkDashboardView dashboardView;
    RevealContactFAB contactWidget;
    CenterLocationFAB recenterWidget;
    RevealChatFAB chatWidget;
    DestinationManager destinationManager;
    AutoCompletePlacev2 autoCompletePlacev2;
    View destinationPrompt;
    NotifyContactsPopupView notifyContactsPopupView;
    AppCompatImageView bellButton;
    @Inject PrefUserInfo prefUserInfo;
    /**
     * Built in onCreate before setupDestinationManager, because DestinationManager receives this
     * same handler.
     */
    protected RetryRequestHandler retryRequestHandler;
    /**
     * Stays null until onServiceConnected runs, because binding is asynchronous. Code that can run
     * before then checks it for null.
     */
    protected SafeWalkWalkerService.SafeWalkServiceBinder safeWalkBinder;
    private SafeWalkDialogController safeWalkDialogController;

    /**
     * Runs in a fixed order: store the binder, register listeners, add the map, then start the
     * join request for an existing walk. The join is repeated here because the call from onCreate
     * happens while the binder is still null and only shows the contact widget.
     */
    private ServiceConnection safeWalkServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            safeWalkBinder = (SafeWalkWalkerService.SafeWalkServiceBinder) service;
            registerBinderListeners(safeWalkBinder);
            addGoogleMap();
            if (!isWalkerInitiatedWalk()) {
                startWatcherInitiatedWalk();
            }
        }

        // Does nothing, so the binder field keeps whatever it last held.
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    /**
     * Carries an event id, so isWalkerInitiatedWalk is false and the activity joins that walk as
     * walker, with contactId passed to joinExistingWalkAsWalker.
     */
    public static Intent createIntent(Context context, long eventId, String contactId) {
        Intent intent = new Intent(context, getSafeWalkClass(context));
        intent.putExtra(EVENT_ID_EXTRA, eventId);
        intent.putExtra(CONTACT_ID_EXTRA, contactId);
        return intent;
    }

    /**
     * Builds on the event-id-only intent. onNewIntent passes it to handleNotificationAction, which
     * consumes it completely.
     */
    public static Intent createNotificationActionIntent(Context context, long eventId, WalkerNotificationAction notificationAction) {
        Intent intent = createNotificationIntent(context, eventId);
        intent.putExtra(NOTIFICATION_ACTION_EXTRA, notificationAction.get());
        return intent;
    }

    /**
     * The extra makes onNewIntent redirect to the watcher activity's second-walk intent after
     * confirmation.
     */
    public static Intent createIntentForSecondSafeWalk(Context context, long eventId, String contactId) {
        Intent intent = createIntent(context, eventId, contactId);
        intent.putExtra(START_SECOND_SAFE_WALK_EXTRA, true);
        return intent;
    }

    /**
     * Sets only the event id, so getContactId returns null for this intent.
     */
    public static Intent createNotificationIntent(Context context, long eventId) {
        Intent intent = new Intent(context, getSafeWalkClass(context));
        intent.putExtra(EVENT_ID_EXTRA, eventId);
        return intent;
    }


    /**
     * Carries no event id, so this is a walker-initiated walk with the destination prefilled.
     */
    public static Intent createIntentPrePopulateDestination(Context context, String address) {
        Intent intent = new Intent(context, getSafeWalkClass(context));
        intent.putExtra(STARTING_DESTINATION, address);
        return intent;
    }

     public static Intent createIntent(Context context) {
        return new Intent(context, getSafeWalkClass(context));
    }

    /**
     * Every factory above resolves its target here. When the app's features enable safe drive, the
     * same extras go to SafeDriveActivity instead of this class.
     */
    static Class getSafeWalkClass(Context context) {
        Class safeWalkClass;
        if(new PrefAppInfo(context).getFeatures().isSafeDriveOn()){
            safeWalkClass = SafeDriveActivity.class;
        }
        else{
            safeWalkClass = SafeWalkWalkerActivity.class;
        }
        return safeWalkClass;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        NetComponent.getInstance().inject(this);
        setContentView(getLayoutId());
        actionBar = findViewById(R.id.safeWalkActionBar);
        contactWidget = findViewById(R.id.contactsWidget);
        chatWidget = findViewById(R.id.chatWidget);
        destinationPrompt = findViewById(R.id.destinationPrompt);
        notifyContactsPopupView = findViewById(R.id.notifyContactsPopupView);
        recenterWidget = findViewById(R.id.recenterWidget);
        recenterWidget.setOnClickListener(view -> recenterMap());
        dashboardView = (SafeWalkDashboardView) findViewById(R.id.dashboardView);
        bellButton = (AppCompatImageView) findViewById(R.id.bellButton);
        bellButton.setOnClickListener(view -> onAlertBellClicked(view));
        autoCompletePlacev2 = (AutoCompletePlacev2) findViewById(R.id.auto_complete);
        // Starts SDK emergency tracking under the safe walk tip type without a notification. Both
        // the success and the error callbacks do nothing.
        ZensaRixSDK.getInstance().startEmergencyTrackingNoNotification(
                new Tip.Builder().setId(1L).setType(TipTypeTable.init(this).get(TipType.EVENT_TYPE_SAFE_WALK)).build(),
                (response) -> {},
                (throwable) -> {});
        retryRequestHandler = new RetryRequestHandler(this);
        setupDestinationManager();
        contactWidget.setContactPickerListener(this);
        notifyContactsPopupView.setNotifyContactsListener(this, tracker);
        mapFragment.setSafeWalkMapListener(this);
        registerLifeCycleListener(chatWidget);
        registerLifeCycleListener(chatWidget.getSafeWalkChatViewContainer().getChatView());
        safeWalkDialogController = new SafeWalkDialogController(this);
        // Binding returns immediately. The binder arrives later in safeWalkServiceConnection.
        bindToSafeWalkService();
        // Onboarding is shown only for walks the walker starts. Joining shows the contact widget
        // instead.
        if (isWalkerInitiatedWalk()) {
            beginOnboarding();
        } else {
            startWatcherInitiatedWalk();
        }
    }

    @Override
    public String getScreenName(){
        return "SafeWalk_Me";
    }

    /**
     * DestinationManager gets this activity as both context and listener. The search bar forwards
     * place choices to it, and it answers through onDestinationSet or onInvalidDestination.
     */
    void setupDestinationManager() {
        destinationManager = new DestinationManager(this, this, retryRequestHandler);
        autoCompletePlacev2.setListener(destinationManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The controller singleton may not exist yet, so pending chat notifications are cleared
        // only when it does.
        if (WalkerNotificationController.getInstance() != null) {
            WalkerNotificationController.getInstance().clearChatNotifications();
        }
    }

    /**
     * setIntent comes first so getEventId and getContactId read the new intent, not the one that
     * created the activity. Before the service connects, a new intent always asks for confirmation.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        // Snooze and end-walk actions consume the intent. Nothing below runs for them.
        if (handleNotificationAction(intent)) return;
        boolean startSecondSafeWalk = intent.getBooleanExtra(START_SECOND_SAFE_WALK_EXTRA, false);
        long eventId = intent.getLongExtra(EVENT_ID_EXTRA, -1);
        String contactId = intent.getStringExtra(CONTACT_ID_EXTRA);

        // With the second-walk flag, the walk to start becomes a watcher-side intent for the same
        // event and contact, not this intent.
        Intent walkIntent = intent;
        if (startSecondSafeWalk) {
            walkIntent = SafeWalkWatcherActivity.createIntentForSecondSafeWalk(this, eventId, contactId);
        }
        // While the binder reports tracking mode, an intent with a positive event id replaces this
        // screen at once, without confirmation.
        if (safeWalkBinder != null && safeWalkBinder.isTrackingMode() && walkIntent.getLongExtra(EVENT_ID_EXTRA, -1) > 0) {
            startNewSafeWalk(walkIntent);
            return;
        }
        // Confirmation is asked when there is no binder yet, when the intent's event id differs
        // from the binder's, or when a second walk is requested. For example, a binder on event 42
        // and an intent for 42 without the flag shows no dialog.
        if (tryToStartNewSafeWalk(intent) || startSecondSafeWalk) {
            final Intent confirmedIntent = walkIntent;
            safeWalkDialogController.showStartSecondSafeWalkConfirmation(
                    this, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        // Without a binder there is no current walk to end, so the new walk starts
                        // directly.
                        if (safeWalkBinder == null) {
                            startNewSafeWalk(confirmedIntent);
                            return;
                        }
                        // Ends the current walk with arrival false. The new walk starts whether
                        // the end succeeds or the user gives up in the retry dialog.
                        new RetryOrEndSafeWalkDialog(this, safeWalkDialogController,
                                safeWalkBinder.endWalk(false),
                                tip -> startNewSafeWalk(confirmedIntent),
                                () -> startNewSafeWalk(confirmedIntent)
                        ).makeRequest();
                    });
        }

        // Runs after any confirmation dialog is shown, but not after the early returns above.
        if (intent.getBooleanExtra("open_chat", false))
            chatWidget.open();
    }

    /**
     * A missing extra gives -1, which goes through WalkerNotificationAction.from like any other
     * value. Only the three listed actions return true. The snooze actions also dismiss whatever
     * SafeWalk dialog is showing.
     */
    private boolean handleNotificationAction(Intent intent) {
        int action = intent.getIntExtra(NOTIFICATION_ACTION_EXTRA, -1);

        switch (WalkerNotificationAction.from(action)) {
            case SNOOZE_ETA_BEFORE_ALERT_FRIENDS:
                snooze(false);
                safeWalkDialogController.dismissCurrent();
                return true;
            case SNOOZE_ETA_AFTER_ALERT_FRIENDS:
                snooze(true);
                safeWalkDialogController.dismissCurrent();
                return true;
            case END_SAFE_WALK:
                exitWalk();
                return true;
        }

        return false;
    }

    /**
     * Finishes this instance and then launches the given intent, so the new walk opens in a fresh
     * activity.
     */
    private void startNewSafeWalk(Intent intent) {
        finish();
        startActivity(intent);
    }

    /**
     * True when the binder is missing or tracks a different event than the intent names.
     */
    private boolean tryToStartNewSafeWalk(Intent intent) {
        return safeWalkBinder == null ||
                safeWalkBinder.getEventId() != intent.getLongExtra(EVENT_ID_EXTRA, -1);
    }

    /**
     * Reads the current intent, which onNewIntent replaces, so the mode follows the latest intent.
     */
    private boolean isWalkerInitiatedWalk() {
        return getEventId() == -1;
    }

    private void beginOnboarding() {
        SafeWalkOnboardingPopup onboarding = (SafeWalkOnboardingPopup) findViewById(R.id.safeWalkOnboardingPopup);
        // The popup decides for itself whether it should appear.
        if (onboarding.shouldShow()) {
            onboarding.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always shows the contact widget. The join request is sent only once the binder exists, and
     * its success goes through onJoinExistingSafeWalkSuccess.
     */
    private void startWatcherInitiatedWalk() {
        contactWidget.show();
        if (safeWalkBinder != null) {
            retryRequestHandler.make(
                    safeWalkBinder.joinExistingWalkAsWalker(getEventId(), getContactId()),
                    tip -> onJoinExistingSafeWalkSuccess.call(tip));
        }
    }

    /**
     * Reverses what registerBinderListeners and onCreate registered, then unbinds from the
     * service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        safeWalkBinder.unregisterListener(this);
        safeWalkBinder.unregisterListener(dashboardView);
        safeWalkBinder.unregisterListener(actionBar);
        unregisterLifeCycleListener(chatWidget);
        unregisterLifeCycleListener(chatWidget.getSafeWalkChatViewContainer().getChatView());
        dashboardView.stopUpdating();
        unbindService(safeWalkServiceConnection);
    }

    private void bindToSafeWalkService() {
        bindService(new Intent(this, SafeWalkWalkerService.class), safeWalkServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void addGoogleMap() {
        // Reuses a map fragment already attached at R.id.map, so a second one is not added, and
        // points it at this listener.
        if (getSupportFragmentManager().findFragmentById(R.id.map) instanceof SafeWalkMapFragment) {
            mapFragment = (SafeWalkMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.setSafeWalkMapListener(this);
            return;
        }

        getSupportFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
    }

    private long getEventId() {
        return getIntent().getLongExtra(EVENT_ID_EXTRA,-1);
    }

    private String getContactId() {
        return getIntent().getStringExtra(CONTACT_ID_EXTRA);
    }

    public void onABBackButtonClicked(View view) {
        // When the back button only dismisses the keyboard, the back action is skipped.
        if (hideKeyboard()) return;
        onBackPressed();
    }

    public void onAlertBellClicked(View view) {
        // In tracking mode the dialog only offers calls. Otherwise a countdown dialog runs: its
        // call buttons also raise panic, and when the countdown runs out
        // handleAlertBellCountdownEnded runs.
        if (safeWalkBinder.isTrackingMode()) {
            safeWalkDialogController.showUserInitiatedAlert(
                    this,
                    ZensaRixSDK.getInstance().getOrganization().getCustomization().isCallEnabledinSW(),
                    call911Listener,
                    callCampusSecurityListener,
                    SafeWalkDialogFactory.simpleOnClickListener
            );
        } else {
            safeWalkDialogController.showUserInitiatedCountdownAlert(
                    this,
                    ZensaRixSDK.getInstance().getOrganization().getCustomization().isCallEnabledinSW(),
                    call911AndPanicListener,
                    callCampusSecurityAndPanicListener,
                    SafeWalkDialogFactory.simpleOnClickListener,
                    () -> handleAlertBellCountdownEnded()
            );
        }
    }

    private void handleAlertBellCountdownEnded() {
        // After the server accepts the panic, the contacts popup is hidden, the binder enters
        // panic mode, and the friends-notified dialog offers calls or cancelling the alert.
        retryRequestHandler.make(safeWalkBinder.userInitiatedPanic(), (response) -> {
            setNotifyContactsPopupViewInvisible();
            safeWalkBinder.startPanicMode();
            Utils.trackEvent(tracker, "ui", "alertContacts_Panic");
            safeWalkDialogController.showUserInitiatedAlertFriendsNotified(
                    this,
                    ZensaRixSDK.getInstance().getOrganization().getCustomization().isCallEnabledinSW(),
                    call911Listener, callCampusSecurityListener,
                    disableUserInitiatedAlertListener
            );
        });
    }

    private void handleCallBeforeCountdownEnded() {
        // Sends the same panic request but shows no dialog afterwards, because the user has
        // already placed a call.
        retryRequestHandler.make(safeWalkBinder.userInitiatedPanic(), response -> {
            setNotifyContactsPopupViewInvisible();
            safeWalkBinder.startPanicMode();
        });
    }

    void registerBinderListeners(SafeWalkWalkerService.SafeWalkServiceBinder safeWalkBinder) {
        // These three registrations are undone in onDestroy.
        safeWalkBinder.registerListener(this);
        safeWalkBinder.registerListener(dashboardView);
        safeWalkBinder.registerListener(actionBar);
    }

    protected boolean inSafeWalk() {
        // Counts as in a walk when the binder holds a positive event id or the intent carries any
        // id other than -1. For example, an intent id of 0 counts, but a binder id of 0 does not.
        return (safeWalkBinder.getEventId() > 0 ) ||
                (getEventId()> -1);
    }

    private void exitWalk() {
        // SDK tracking stops first in every branch. In tracking mode the screen navigates up
        // without ending the walk. Otherwise the walk ends with the stored arrival flag, and if
        // that fails, a retry dialog navigates up whether the retry succeeds or the user gives up.
        ZensaRixSDK.getInstance().stopEmergencyTracking();
        if (safeWalkBinder.isTrackingMode()) {
            NavUtils.navigateUpFromSameTask(this);
        } else {
            safeWalkBinder.endWalk(WalkerDataSource.getInstance().isArrived()).subscribe(
                    success -> finish(),
                    failure -> new RetryOrEndSafeWalkDialog(this,
                            safeWalkDialogController,
                            safeWalkBinder.endWalk(WalkerDataSource.getInstance().isArrived()),
                            arg -> NavUtils.navigateUpFromSameTask(this),
                            () -> NavUtils.navigateUpFromSameTask(this)
                    ).makeRequest());
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the open layers in order: chat, then the contact picker, then the search bar
        // during a walk. Only then does it ask to stop the walk, dismiss onboarding, or leave.
        if (chatWidget.closeIfOpen()) return;
        if (contactWidget.closeIfOpen()) {
            // When the picker closes with no contacts yet but a destination already set, the
            // destination is rolled back and its prompt is shown again, so the user picks again.
            if (safeWalkBinder.getContacts().isEmpty() && destinationManager.hasDestination()) {
                clearDestination();
                destinationPrompt.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (inSafeWalk() && autoCompletePlacev2.closeIfOpen()) return;

        // A positive binder event id means a walk exists, so leaving requires confirmation through
        // endSafeWalkListener.
        if (safeWalkBinder.getEventId() > 0) {
            safeWalkDialogController.showStopSafeWalkAlert(this, endSafeWalkListener);
        } else {
            SafeWalkOnboardingPopup onboardingPopup = (SafeWalkOnboardingPopup) findViewById(R.id.safeWalkOnboardingPopup);
            if (onboardingPopup != null && onboardingPopup.isVisible()) {
                onboardingPopup.dismiss();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Resets only the search bar. The action bar, the map pin and the dashboard keep the previous
     * destination.
     */
    private void fallbackToPreviousDestination() {
        autoCompletePlacev2.clearDestination();
        autoCompletePlacev2.setState(AutoCompletePlacev2.State.Expanded.INSTANCE);
    }

    /**
     * Clears the destination from every view that shows it, then reopens the search bar expanded.
     */
    private void clearDestination() {
        autoCompletePlacev2.clearDestination();
        actionBar.clearDestination();
        mapFragment.removeDestinationPin();
        dashboardView.clearDestination();
        autoCompletePlacev2.setState(AutoCompletePlacev2.State.Expanded.INSTANCE);
    }

    private void setNotifyContactsPopupViewVisible() {
        notifyContactsPopupView.setVisibility(View.VISIBLE);
    }

    private void setNotifyContactsPopupViewInvisible() {
        notifyContactsPopupView.setVisibility(View.GONE);
    }

    public void recenterMap() {
        mapFragment.centerMap();
    }

    @Override
    public void onDestinationSet(Destination destination, Date eta) {
        Utils.trackEvent(tracker, "ui", "chooseDestination");
        actionBar.setDestination(destination.getDescription());
        autoCompletePlacev2.closeIfOpen();
        destinationPrompt.setVisibility(View.GONE);
        mapFragment.setDestination(destination);
        if (inSafeWalk()) {
            showProgress();
            retryRequestHandler.make(
                    safeWalkBinder.updateDestination(destination, eta),
                    response -> hideProgress());
        } else {
            contactWidget.show();
            contactWidget.open();
        }
    }

    @Override
    public void onInvalidDestination() {
        // Dismissing the no-route alert returns to the search bar and keeps the old destination on
        // screen.
        safeWalkDialogController.showNoValidRouteAlert(
                this,
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    fallbackToPreviousDestination();
                });
    }

    @Override
    public BreadcrumbLatLng requestLocation() {
        return safeWalkBinder.getLastKnownLocation();
    }

    @Override
    public void clickedSemiTransparentChat() {
        setNotifyContactsPopupViewVisible();
    }

    @Override
    public void myLocationOutOfView() {
        recenterWidget.setEnabled(true);
    }

    @Override
    public void myLocationInView() {
        recenterWidget.setEnabled(false);
    }

    @Override
    public void mapReady() {
        // The prefilled address is applied after the map is ready. The post runs it on a later
        // pass of the UI thread.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(STARTING_DESTINATION))) {
            autoCompletePlacev2.post(() -> autoCompletePlacev2.setDestination(getIntent().getStringExtra(STARTING_DESTINATION)));
        }
    }

    @Override
    public void onMakeActive() {
        for (Contact c : safeWalkBinder.getContacts()) {
            c.watcherStatus = SafeWalkContactInitialView.WatcherStatus.PASSIVE;
        }
        contactWidget.notifyWatchersChanged();
        retryRequestHandler.make(safeWalkBinder.makeActive(), (response) -> onSafeWalkActive());
    }

    /**
     * Used after friends have been alerted that the ETA passed. Its snooze button passes true, so
     * a later snooze also shows the end-confirmation alert.
     */
    private Action1 onUpdateFriendsPassedEtaSuccess = (response) -> {
        safeWalkDialogController.showNotifyFriendsPassedEtaAlert(
                this,
                ZensaRixSDK.getInstance().getOrganization().getCustomization().isCallEnabledinSW(),
                this.call911Listener,
                this.callCampusSecurityListener,
                this.snoozeListenerAfterAlertFriends
        );
        WalkerNotificationController.getInstance().onFriendsNotifiedPassedEta();
    };

    @Override
    public void startSafeWalkWithContacts(ArrayList<Contact> addedContacts) {
        // A null contact list is tracked as 0 contacts.
        int numContactsAdded = (addedContacts != null ? addedContacts.size() : 0);
        Utils.trackEvent(tracker, "ui", "start_FromContacts", String.valueOf(numContactsAdded));
        WalkerDataSource.getInstance().getTravelInfo().setSafeWalkStartTime(new Date());
        if (destinationManager.hasDestination()) {
            // The ETA is now plus the remaining seconds times 1000L, which keeps the product a
            // long. For example, 900 remaining seconds gives 900000 ms, 15 minutes from now.
            // finallyDo hides the progress bar whether the request succeeds or fails.
            Observable<Tip> startSafeWalk = safeWalkBinder.startWalk(destinationManager.getDestination(),
                    addedContacts,
                    new Date(System.currentTimeMillis() + (WalkerDataSource.getInstance().getTravelInfo().getSecondsRemaining() * 1000L)))
                    .finallyDo(() -> contactWidget.hideProgressBar());
            retryRequestHandler.make(startSafeWalk, onStartSafeWalkSuccess, onContactsFailed);
        } else {
            // Without a destination, every emitted tip marks the walk active before the success
            // handler runs.
            Observable<Tip> startSafeWalk = safeWalkBinder.startWalkWithoutDestination(addedContacts).doOnNext(tip -> onSafeWalkActive())
                    .finallyDo(() -> contactWidget.hideProgressBar());
            retryRequestHandler.make(startSafeWalk, onStartSafeWalkSuccessNoDestination, onContactsFailed);
        }
    }

    @Override
    public void contactsInvited(ArrayList<Contact> addedContacts) {
        Utils.trackEvent(tracker, "ui", "chooseContact");
        // On success the picker closes, the contacts are validated again, and the capsule and
        // watcher icons are redrawn from the binder's list.
        Observable<Void> request = safeWalkBinder.addContacts(addedContacts);
        retryRequestHandler.make(request,
                (response) -> {
                    contactWidget.close();
                    safeWalkBinder.validateContacts();
                    contactWidget.updateCapsule((ArrayList<Contact>) safeWalkBinder.getContacts());
                    contactWidget.notifyWatchersChanged();
                }, onContactsFailed);
    }

    /**
     * Shared failure path. It redraws the capsule from the binder's current contacts and hides the
     * progress bar.
     */
    private Action1<Void> onContactsFailed = (response) -> {
        contactWidget.updateCapsule((ArrayList<Contact>) safeWalkBinder.getContacts());
        contactWidget.hideProgressBar();
    };

    /**
     * Start with a destination: the tip goes to both chat and binder, the chat stays
     * semi-transparent, and the notify-contacts popup is shown.
     */
    private Action1<Tip> onStartSafeWalkSuccess = (tip) -> {
        chatWidget.setTip(tip);
        contactWidget.makePassiveOrActive();
        safeWalkBinder.setTip(tip);
        safeWalkBinder.validateContacts();
        contactWidget.updateCapsule((ArrayList<Contact>) safeWalkBinder.getContacts());
        contactWidget.closeIfOpen();
        chatWidget.setSemiTransparent(true);
        chatWidget.setChatClickListener(this);
        chatWidget.show();
        destinationPrompt.setVisibility(View.GONE);
        setNotifyContactsPopupViewVisible();
    };

    /**
     * Start without a destination: the same setup as with one, but the chat is opaque and the
     * notify-contacts popup stays hidden.
     */
    private Action1<Tip> onStartSafeWalkSuccessNoDestination = (tip) -> {
        destinationPrompt.setVisibility(View.GONE);
        chatWidget.setTip(tip);
        safeWalkBinder.setTip(tip);
        safeWalkBinder.validateContacts();
        contactWidget.makePassiveOrActive();
        contactWidget.updateCapsule((ArrayList<Contact>) safeWalkBinder.getContacts());
        contactWidget.closeIfOpen();
        chatWidget.setSemiTransparent(false);
        chatWidget.setChatClickListener(this);
        chatWidget.show();
    };

    /**
     * Joining reuses the destination-start setup and then overrides it: opaque chat, destination
     * prompt visible, popup hidden.
     */
    private Action1<Tip> onJoinExistingSafeWalkSuccess = (tip) -> {
        onStartSafeWalkSuccess.call(tip);
        chatWidget.setSemiTransparent(false);
        destinationPrompt.setVisibility(View.VISIBLE);
        setNotifyContactsPopupViewInvisible();
    };

    /**
     * The flag records whether friends were already alerted past the ETA. Only the true case shows
     * the end-confirmation alert after snoozing.
     */
    private DialogInterface.OnClickListener snoozeListenerAfterAlertFriends = (dialogInterface, i) -> snooze(true);
    private DialogInterface.OnClickListener snoozeListenerBeforeAlertFriends = (dialogInterface, i) -> snooze(false);

    @Override
    public void onWatcherIconClicked(Contact contact) {
        // Shows the same call prompt with the contact's first name and phone number.
        safeWalkDialogController.showCallParticipantPrompt(this, contact.firstname, contact.phonenumber);
    }

    @Override
    public void onWatcherIconClickedWhilePassive(Contact contact) {
        safeWalkDialogController.showCallParticipantPrompt(this, contact.firstname, contact.phonenumber);
    }

    @Override
    public void onLocationUpdate(LatLng location) {
        // Each breadcrumb is tagged with the walk status held in WalkerDataSource at that moment.
        BreadcrumbLatLng updatedLocation = new BreadcrumbLatLng.Builder()
                .setStatus(WalkerDataSource.getInstance().getSafeWalkStatus().getValue()).setLatitude(location.latitude)
                .setLongitude(location.longitude).build();
        mapFragment.addBreadcrumb(updatedLocation);
    }

    @Override
    public void onEtaUpdate(Date eta) {
    }

    @Override
    public void onEstArrivalOver() {

    }

    @Override
    public void onDestinationUpdate(Destination destination) {
    }

    @Override
    public void onArriveAtDestination() {
        // The arrival prompt's button ends the walk through exitWalk.
        Utils.trackEvent(tracker, "system", "prompt_Arrival");
        safeWalkDialogController.showArrivedAtDestination(this, arriveAtDestinationListener);
    }

    private DialogInterface.OnClickListener arriveAtDestinationListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            exitWalk();
        }
    };

    @Override
    public void onAlertingPassedEta() {
        // Calling from this dialog also raises panic. Snoozing here passes false. The last
        // callback alerts friends, and on success onUpdateFriendsPassedEtaSuccess shows the
        // follow-up dialog.
        Utils.trackEvent(tracker, "system", "prompt_Late");
        safeWalkDialogController.showPassedEta(
                this,
                ZensaRixSDK.getInstance().getOrganization().getCustomization().isCallEnabledinSW(),
                call911AndPanicListener,
                callCampusSecurityAndPanicListener,
                snoozeListenerBeforeAlertFriends,
                () -> {
                    Utils.trackEvent(tracker, "ui", "alertContacts_Late");
                    safeWalkBinder.alertFriendsPassedEta(onUpdateFriendsPassedEtaSuccess);
                });

    }

    @Override
    public void onContactStateChanged() {
        // Redraws the watcher icons whenever the service reports a contact change.
        contactWidget.notifyWatchersChanged();
    }

    @Override
    public void onSafeWalkDeath(boolean success) {

    }

    @Override
    public void onConnectivityStale() {
        // The lost-connectivity dialog offers ending the walk through endSafeWalkListener.
        // onConnectivityRecover hides it.
        safeWalkDialogController.showConnectivityLostForWalker(this, endSafeWalkListener);
    }

    @Override
    public void onConnectivityRecover() {
        safeWalkDialogController.hideConnectivityStaleAlert();
    }

    @Override
    public void updateOrgCustomization() {

    }

    @Override
    public void onTrackingEmergency() {
        // The emergency dialog offers redialing 911 or campus security, or stopping location
        // sharing.
        safeWalkDialogController.showTrackingEmergencyEvent(
                this,
                ZensaRixSDK.getInstance().getOrganization().getCustomization().isCallEnabledinSW(),
                redial911Listener,
                redialCampusSecurityListener,
                stopLocationSharing
        );
    }

    @Override
    public void onSafeWalkActive() {
        chatWidget.setSemiTransparent(false);
        mapFragment.endPanicMode();
        setNotifyContactsPopupViewInvisible();
    }

    @Override
    public void onSafeWalkPanic() {
        // Panic mode on the map shows the first reverse-geocoded address in one line. It falls
        // back to the address_not_found string when the list is null or empty, or when the lookup
        // errors.
        LocationUtils.getReverseGeocodeObservable(
                this,
                safeWalkBinder.getLastKnownLocation().getLatitude(),
                safeWalkBinder.getLastKnownLocation().getLongitude(),
                1
        ).subscribe(
                addresses -> {
                    String oneLineAddress;
                    if (addresses == null || addresses.size() <= 0) {
                        oneLineAddress = getString(R.string.address_not_found);
                    } else {
                        oneLineAddress = new ZensaRixAddress(addresses.get(0)).oneLineFormat();
                    }

                    mapFragment.beginPanicMode(safeWalkBinder.getLastKnownLocation(), oneLineAddress);
                },
                throwable -> {
                    mapFragment.beginPanicMode(safeWalkBinder.getLastKnownLocation(), getString(R.string.address_not_found));
                });
    }

    /**
     * Ends the user-initiated panic on the server. Success, or a later successful retry, dismisses
     * the dialog, shows the confirmation and leaves panic mode locally. Giving up in the retry
     * dialog finishes the activity.
     */
    private DialogInterface.OnClickListener disableUserInitiatedAlertListener = (dialogInterface, i) -> {
                safeWalkBinder.endUserInitiatedPanic().subscribe(
                        success -> {
                            dialogInterface.dismiss();
                            safeWalkDialogController.showPanicEndConfirmationAlert(this);
                            safeWalkBinder.endPanicMode();
                        },
                        throwable -> {
                            new RetryOrEndSafeWalkDialog(this, safeWalkDialogController, safeWalkBinder.endUserInitiatedPanic(),
                                    (obj) -> {
                                        dialogInterface.dismiss();
                                        safeWalkDialogController.showPanicEndConfirmationAlert(this);
                                        safeWalkBinder.endPanicMode();
                                    },
                                    this::finish
                            ).makeRequest();
                        });
    };

    /**
     * Redials without reporting an emergency call or checking the result.
     */
    private DialogInterface.OnClickListener redial911Listener = (dialogInterface, i) -> new TelephoneController().call911(this, null, true);

    /**
     * Shows the telephony-unavailable alert when the call cannot be placed, then reopens the
     * emergency dialog.
     */
    private DialogInterface.OnClickListener redialCampusSecurityListener = (dialogInterface, i) -> {
        if (!new TelephoneController().callCampusSecurity(this, null, true))
            SafeWalkDialogFactory.telephonyUnavailableAlert(this).show();
        onTrackingEmergency();
    };

    /**
     * A placed call is recorded through addEmergencyCall. When no call can be placed, the
     * telephony-unavailable alert is shown.
     */
    private DialogInterface.OnClickListener call911Listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {
            Utils.trackEvent(tracker, "ui", "emergency_911");
            dialogInterface.dismiss();
            if (new TelephoneController().call911(SafeWalkWalkerActivity.this, null, true)) {
                safeWalkBinder.addEmergencyCall(retryRequestHandler);
            } else {
                SafeWalkDialogFactory.telephonyUnavailableAlert(SafeWalkWalkerActivity.this).show();
            }
        }
    };

    /**
     * A placed call raises panic quietly through handleCallBeforeCountdownEnded. A failed call
     * runs the full countdown-end path, so friends are still alerted.
     */
    private DialogInterface.OnClickListener call911AndPanicListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            if (new TelephoneController().call911(SafeWalkWalkerActivity.this, null, true)) {
                safeWalkBinder.addEmergencyCall(retryRequestHandler);
                handleCallBeforeCountdownEnded();
            } else {
                SafeWalkDialogFactory.telephonyUnavailableAlert(SafeWalkWalkerActivity.this).show();
                handleAlertBellCountdownEnded();
            }
        }
    };

    /**
     * Same as the 911 listener but dials campus security, and records no analytics event.
     */
    private DialogInterface.OnClickListener callCampusSecurityListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            if (new TelephoneController().callCampusSecurity(SafeWalkWalkerActivity.this, null, true)) {
                safeWalkBinder.addEmergencyCall(retryRequestHandler);
            } else {
                SafeWalkDialogFactory.telephonyUnavailableAlert(SafeWalkWalkerActivity.this).show();
            }
        }
    };

    /**
     * The campus-security version of the call-and-panic listener, with the same fallback to
     * handleAlertBellCountdownEnded.
     */
    private DialogInterface.OnClickListener callCampusSecurityAndPanicListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            if (new TelephoneController().callCampusSecurity(SafeWalkWalkerActivity.this, null, true)) {
                safeWalkBinder.addEmergencyCall(retryRequestHandler);
                handleCallBeforeCountdownEnded();
            } else {
                SafeWalkDialogFactory.telephonyUnavailableAlert(SafeWalkWalkerActivity.this).show();
                handleAlertBellCountdownEnded();
            }
        }
    };


    private DialogInterface.OnClickListener stopLocationSharing = (dialogInterface, i) -> {
        //Need to remove all tracked events except safe walk
        TrackedEventsUtils.removeAllExceptSafeWalk(this, TrackedEvents
                .fromPrefString(Prefs.with(this).read("preferencesTrackedEventIds")));
        // In panic the emergency is lowered back to panic and the friends-notified dialog is shown
        // again. Outside tracking mode the server's emergency mode is ended. In tracking mode
        // nothing more happens here.
        if (WalkerDataSource.getInstance().isPanic()) {
            safeWalkBinder.endEmergencyToPanic();
            safeWalkDialogController.showUserInitiatedAlertFriendsNotified(this, ZensaRixSDK.getInstance().getOrganization().getCustomization().isCallEnabledinSW(), call911Listener,
                    callCampusSecurityListener, disableUserInitiatedAlertListener);
        } else if (!safeWalkBinder.isTrackingMode()) {
            retryRequestHandler.make(safeWalkBinder.endEmergencyMode(), (r) -> {
            });
        }
    };

    private void snooze(boolean haveNotifiedFriendsPassedEta) {
        // snoozedTill is now plus 10 minutes. The start time is reset and the travel time for the
        // current travel type is set to 600 seconds, so the timers restart from this moment.
        Date snoozedTill = new Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(SNOOZE_MINUTES));
        WalkerDataSource.getInstance().getTravelInfo().setSafeWalkStartTime(new Date());
        if (WalkerDataSource.getInstance().getSafeWalkTravelType() == SafeWalkTravelType.DRIVING) {
            WalkerDataSource.getInstance().setDriveTravelTimeInSeconds(TimeUnit.MINUTES.toSeconds(SNOOZE_MINUTES));
        } else {
            WalkerDataSource.getInstance().setWalkTravelTimeInSeconds(TimeUnit.MINUTES.toSeconds(SNOOZE_MINUTES));
        }
        // The ETA is stored only after the server accepts the snooze. A retry that later succeeds
        // does the same, and giving up finishes the activity.
        safeWalkBinder.snooze(snoozedTill).subscribe(
                response -> {
                    safeWalkBinder.setEta(retryRequestHandler, snoozedTill);
                    if (haveNotifiedFriendsPassedEta) {
                        safeWalkDialogController.showPanicEndConfirmationAlert(this);
                    }
                },
                failure -> new RetryOrEndSafeWalkDialog(this, safeWalkDialogController,
                        safeWalkBinder.snooze(snoozedTill),
                        arg -> {
                            safeWalkBinder.setEta(retryRequestHandler, snoozedTill);
                            if (haveNotifiedFriendsPassedEta) {
                                safeWalkDialogController.showPanicEndConfirmationAlert(this);
                            }
                        },
                        this::finish
                ).makeRequest());
    }

    private DialogInterface.OnClickListener endSafeWalkListener = new DialogInterface.OnClickListener() {
        // Ends the walk through exitWalk, then broadcasts the logout action when the stored email
        // and phone number are both empty.
        public void onClick(DialogInterface dialogInterface, int i) {
            Utils.trackEvent(tracker, "ui", "stopSafeWalk");
            dialogInterface.dismiss();
            exitWalk();
            //Log the user out if their email and phone are empty
            if (TextUtils.isEmpty(prefUserInfo.getEmail()) && TextUtils.isEmpty(prefUserInfo.getPhoneNumber())) {
                Intent intent = new Intent();
                intent.setAction("com.zensarix.activities.logout");
                AnalyticsManager.Companion.reportEvent("Logging out due to pref user info email and phone number is empty after attempting to end safe walk");
                ZensaRixApplication.getInstance().getApplicationContext().sendBroadcast(intent);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When ContactIsoCaptureActivity returns RESULT_OK, the walk start resumes through the
        // contact widget. Any other result leaves the screen as it is.
        if (requestCode == ContactIsoCaptureActivity.REQUEST_ACTIVITY && resultCode == RESULT_OK) {
            contactWidget.startSafeWalk();
        }
    }

    /**
     * onCreate reads this, so a subclass can supply its own layout, which must contain every view
     * id looked up there.
     */
    protected int getLayoutId() {
        return R.layout.activity_safe_walk_walker;
    }
}
