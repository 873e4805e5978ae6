/*
 * Hosts the main home screen: a three-page ViewPager (home, safe walk, inbox) tied to a custom tab
 * bar, a left navigation drawer and a tab-bar onboarding popup. onCreate injects dependencies and
 * stops with a logout dialog if the SDK singleton or its organization is missing. Otherwise it
 * builds the views, starts the foreground service and checks login status and user id, then either
 * fetches a bearer token or starts a session. onResume refreshes organization styling, registers
 * an unread-count receiver that onPause unregisters, and acts on a stored referrer or on pending
 * organization questions. Location permission results start passive tracking and a subscription
 * check, or show warnings when permission is denied for good.
 */
package com.zensarix.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.activities.databinding.ActivityMainBinding;
import com.zensarix.app.ForegroundService;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.app.initializer.AppInitializer;
import com.zensarix.controller.permission.PermissionHandler;
import com.zensarix.dialog.OnboardingDialogFactory;
import com.zensarix.fragments.inbox.InboxFragment;
import com.zensarix.fragments.main.cardhomescreen.HomeFragment;
import com.zensarix.fragments.safewalk.SafeWalkHomeFragment;
import com.zensarix.map.AppMapActivity;
import com.zensarix.map.layer.OrgZipLayerTable;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.nav.HomeTabLayout;
import com.zensarix.model.nav.TabPosition;
import com.zensarix.model.objects.referrer.Referrer;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.organization.QuestionActivity;
import com.zensarix.organization.subscription.SubscriptionListActivity;
import com.zensarix.organization.subscription.SubscriptionStateActions;
import com.zensarix.tip.TipSelectActivity;
import com.zensarix.utils.AlertUtils;
import com.zensarix.utils.Utils;
import com.zensarix.view.custom.nav.HomeDrawerListView;
import com.zensarix.view.custom.nav.TabBarOnboardingPopup;
import com.dorralio.livesafesdk.base.AuthUtils;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle;
import com.dorralio.livesafesdk.login.UserWebService;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.nxtenterprise.analytics.AnalyticsManager;
import com.dorralio.safetymap.layers.MapLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Main activity
 * With tab bar
 * and fragments
 */
public class LegacyHomeActivity extends ZensaRixActivity implements TabBarOnboardingPopup.OnDismissDelegate {

    /**
     * Intent extra key holding a TabPosition int value; selectTab reads it and falls back to
     * HOME_SCREEN when it is absent.
     */
    private static final String TAB_POSITION_EXTRA = "tabPositionExtra";

    /**
     * Page indices that onPageSelected maps to analytics screen names; they follow the same order
     * as the adapter's icon and title arrays.
     */
    private static final int HOME_SCREEN = 0;
    private static final int SAFEWALK_CHOOSE = 1;
    private static final int NOTIFICATIONS = 2;

    /**
     * Inflated in onCreate only after the SDK and organization checks pass.
     */
    private ActivityMainBinding binding;

    /**
     * Injected fields are filled by NetComponent.inject at the start of onCreate and are null
     * before that call.
     */
    @Inject
    PrefAppInfo prefAppInfo;
    @Inject
    PrefUserInfo prefUserInfo;
    @Inject
    PrefOrgInfo prefOrgInfo;
    @Inject
    public AppInitializer initializer;

    @Inject
    UserInbox userInbox;

    @Inject
    LoginState loginState;

    @Inject
    OrganizationDataSource organizationDataSource;

    /**
     * These view fields stay null when onCreate returns early; onResume and onPause test tabLayout
     * for null to detect that case.
     */
    private DrawerLayout drawerLayout;
    private HomeTabLayout tabLayout;
    private AppBarLayout appBarLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ViewPager viewPager;
    private SectionsPagerAdapter sectionsPagerAdapter;
    /**
     * Current analytics screen name, replaced on each page change and returned by getScreenName.
     */
    private String screenName = "HomeScreen";
    private HomeDrawerListView homeDrawerListView;
    /**
     * Kept so that checkShowQuestions, which runs on every resume without a referrer, does not
     * open a second dialog while one is showing.
     */
    private AlertDialog pendingQuestionsAlert;
    private TabBarOnboardingPopup tabBarOnboardingPopup;
    /**
     * Created in onCreate; onboarding, permission results and activity results all call checks on
     * it.
     */
    SubscriptionStateActions subscriptionStateActions;
    @Inject
    ZensaRixApplication zensaRixApplication;
    public int getHomeScrollPosition() {
        return homeScrollPosition;
    }

    public void setHomeScrollPosition(int homeScrollPosition) {
        this.homeScrollPosition = homeScrollPosition;
    }

    /**
     * Home page scroll offset stored at activity level; starts at 0 and changes only through
     * setHomeScrollPosition.
     */
    int homeScrollPosition = 0;
    /**
     * Handed to the pending-questions alert; closes the dialog before opening QuestionActivity.
     */
    private DialogInterface.OnClickListener answerQuestionsListener = (di, i) -> {
        di.dismiss();
        startActivity(new Intent(this, QuestionActivity.class));
    };
    /**
     * The pending-questions alert's other action; closes the dialog and opens the subscription
     * list so the user can pick another organization.
     */
    private DialogInterface.OnClickListener switchOrganizationListener = (di, i) -> {
        di.dismiss();
        startActivity(SubscriptionListActivity.createIntent(this));
    };

    /**
     * Receives drawer menu selections. The drawer always closes first, and a null intent means the
     * item only closes the drawer.
     */
    private Action1<Intent> onMenuClick = intent -> {
        drawerLayout.closeDrawer(Gravity.LEFT);

        if (intent != null) {
            startActivity(intent);
        }
    };

    /**
     * Registered in onResume for the count-updated action. It ignores the intent's extras and
     * recomputes the inbox dot from userInbox.
     */
    private BroadcastReceiver unreadCountReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                tabLayout.setInboxIndicatorVisible(userInbox.hasNewMessages());
            }
        }
    };

    /**
     * Use this rather than a constructor
     */
    public static Intent createIntent(Context context, TabPosition openTab) {
        // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing instance. When that
        // instance receives the intent through onNewIntent, selectTab switches to the requested
        // tab.
        Intent intent = new Intent(context, LegacyHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Stored as the enum's int value; TabPosition.from turns it back into the enum.
        intent.putExtra(TAB_POSITION_EXTRA, openTab.getValue());
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because the initializer call below and every check after it
        // read injected fields.
        final NetComponent netComponent = NetComponent.getInstance();
        netComponent.inject(this);
        initializer.initForCurrentSession(zensaRixApplication);

        // On this path only the dialog is shown. Logout runs in the dismiss listener, so both Ok
        // and cancelling the dialog log the user out, and every view field stays null.
        if (ZensaRixSDK.getInstance() == null || ZensaRixSDK.getInstance().getOrganization() == null) {
            String msg = "Oh no! Something has gone wrong, You're being logged out, please contact ZensaRix if the problem persists!";
            // Falls back to "NA" when there is no SDK or user, so the logged exception still
            // carries an id field.
            String userId = ZensaRixSDK.getInstance() != null && ZensaRixSDK.getInstance().getUser() != null
                    ? String.valueOf(ZensaRixSDK.getInstance().getUser().getId()) : "NA";
            Timber.e(new IllegalStateException("User Id = " + userId + " No Org Crash"));

            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setPositiveButton("Ok", (di, i) -> di.dismiss())
                    .setOnDismissListener(di -> {
                        AnalyticsManager.Companion.reportEvent("Logging out due to ZensaRixSDK or org instances being null");
                        logoutUser();
                    }).create().show();

            return;
        }
        // The foreground service starts only once the SDK and organization are known to exist.
        ZensaRixSDK.setForegroundServiceEnabledIfNoPriorState(getApplicationContext());
        ForegroundService.start(this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This activity is the popup's dismiss delegate, so closing the popup triggers the
        // location permission request in onDismissed.
        tabBarOnboardingPopup = findViewById(R.id.tabBarOnboardingPopup);
        tabBarOnboardingPopup.setOnDismissDelegate(this);
        this.subscriptionStateActions = new SubscriptionStateActions(this);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Hide blank toolbar text views from accessibility once the toolbar has laid out its children.
        toolbar.post(() -> removeToolbarTextViewsFromAccessibilityIfBlank(toolbar));

        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the primary sections of the activity.
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        appBarLayout = findViewById(R.id.appbar);

        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);
        // Only page selection is handled; scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                // Each page change restarts the polling service and rebuilds the options menu
                // before the screen name is picked. A position outside 0 to 2 keeps the previous
                // name.
                ZensaRixSDK.getInstance().daaPollingService.start(true);
                supportInvalidateOptionsMenu();

                switch (position) {
                    case HOME_SCREEN:
                        screenName = "HomeScreen";
                        break;
                    case SAFEWALK_CHOOSE:
                        screenName = "SafeWalk_Choose";
                        break;
                    case NOTIFICATIONS:
                        screenName = "Notifications";
                        break;
                }

                // The same screen name goes to both the tracker and AnalyticsManager.
                Utils.trackScreen(tracker, screenName);
                AnalyticsManager.Companion.reportScreen(screenName);
            }
        });

        // Set up the drawer (slide in menu)
        drawerLayout = findViewById(R.id.drawer_layout);
        homeDrawerListView = findViewById(R.id.homeDrawerListView);
        homeDrawerListView.setZensarixActivity(this);

        // Set up the Tab Bar
        tabLayout = findViewById(R.id.tabLayout);
        // Links tab clicks and pager swipes, then styles the inbox tab as unselected from the
        // start.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setToolbar(this, toolbar);
        tabLayout.setAppBarLayout(appBarLayout);
        tabLayout.onTabUnselected(tabLayout.getTabAt(TabPosition.INBOX.getValue()));

        // Uses the launch intent's tab extra; without it the home tab (0) is selected.
        selectTab(getIntent());

        // The single-space title trims to empty, so the posted accessibility pass hides it.
        getSupportActionBar().setTitle(" ");
        // Replaces each tab's view with the adapter's icon view. getTabView indexes a three-entry
        // array, so the tab count must stay in step with the adapter's getCount.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(null); // else material 1.4 keeps HomeTabLayout's view beside the new one
            tabLayout.getTabAt(i).setCustomView(sectionsPagerAdapter.getTabView(i));
        }

        // drawerToggle is null until this call; onPostCreate checks for null before syncing it.
        setUpNavigationDrawer();
        supportInvalidateOptionsMenu();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        initCommonViews();

        zensaRixApplication.makeGetCredentialsCall();

        // Runs before onboarding, so any retry dialog is requested before the popup or
        // subscription check.
        checkForFailedTips();
        beginOnboarding();

        // Statuses are compared by their int values. Any status whose value is below LEAF_DONE's
        // logs out and ends onCreate.
        LoginState.LoginStatus loginStatus = loginState.getLoginStatus();
        if (loginStatus.getValue() < LoginState.LoginStatus.LEAF_DONE.getValue()) {
            // The login state doesn't allow us here, so log out and start again.
            AnalyticsManager.Companion.reportEvent("Logging out due to minimum login state not being met (< LEAF_DONE)");
            this.logoutUser();
            return;
        }

        // A null or empty stored user id shows a toast, logs the organization id and logs out.
        if (TextUtils.isEmpty(prefUserInfo.getId())) {
            Toast.makeText(LegacyHomeActivity.this, getString(R.string.zensarix_sdk_prompt_msg),
                    Toast.LENGTH_LONG).show();
            Timber.e("no_user_id_home orgId:" + ZensaRixSDK.getInstance().getOrganizationId());
            AnalyticsManager.Companion.reportEvent("Logging out due to prefUserInfo not being set.");
            this.logoutUser();
            return;
        } else {
            // An SDK without a user goes through startSDK to fetch a bearer token. Otherwise a
            // session starts with the Firebase token, and both callbacks are ignored.
            if (ZensaRixSDK.getInstance() != null && ZensaRixSDK.getInstance().getUser() == null) {
                startSDK();
            } else {
                ZensaRixSDK.getInstance().startSession(response -> {
                }, error -> {
                }, FirebaseInstanceId.getInstance().getToken());
            }

        }
    }

    /**
     * Checks only the toolbar's direct children. A TextView whose text is all whitespace, such as
     * the " " title set in onCreate, trims to "" and is marked not important for accessibility.
     * Views with real text are left unchanged.
     */
    private void removeToolbarTextViewsFromAccessibilityIfBlank(Toolbar toolbar) {
        IntStream.range(0, toolbar.getChildCount()).forEach(i -> {
            View view = toolbar.getChildAt(i);

            if (view instanceof TextView) {
                TextView textView = (TextView) view;

                if (textView.getText() != null && textView.getText().toString().trim().isEmpty()) {
                    view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                }
            }
        });
    }

    @Override
    public void onDismissed() {
        // Runs after the popup closes. When requestLocationPermission returns true, the
        // subscription state is checked at once. Otherwise a grant reaches
        // onRequestPermissionsResult, which also runs the check.
        PermissionHandler permissionHandler = new PermissionHandler(this);
        if (permissionHandler.requestLocationPermission()) {
            subscriptionStateActions.checkSubscriptionState();
        }

    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the organization auth request applies the organization last
        // selected in the data source.
        if (resultCode == RESULT_OK && requestCode == OrganizationDataSource.AUTH_REQUEST_CODE) {
            subscriptionStateActions.executeManualUpdateOrganizationAction(organizationDataSource.getLastSelected());
        }
    }

    private void startSDK() {
        // Network work runs on the io scheduler and results come back on the main thread. Progress
        // shows on subscribe and hides on completion. The steps are: store the bearer token, read
        // the Firebase token on io, then send it as the device token. An error at any step logs
        // out and shows a toast.
        ZensaRixApplication.getInstance().api.getBearerToken(prefUserInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnCompleted(this::hideProgress)
                .doOnNext(rsp -> {
                    // The token is written through AuthUtils' encrypted preference under the two
                    // given key names.
                    AuthUtils.writeEncryptedPref(LegacyHomeActivity.this, rsp.tokenObject.token,
                            "pkUserAuthKey", "pkCipherText");
                }).flatMap(rsp -> Observable.just(FirebaseInstanceId.getInstance().getToken()).subscribeOn(Schedulers.io()))
                .flatMap(s -> {
                    // The device-token update result is the stream's final value; success only
                    // logs.
                    UserWebService userWebService = new UserWebService(LegacyHomeActivity.this);
                    return userWebService.updateDeviceToken(s);
                })
                .subscribe(v -> {
                    InstrumentInjector.log_d("Migration", "Migration Success");

                }, error -> {
                    error.printStackTrace();
                    Timber.e(error);
                    AnalyticsManager.Companion.reportEvent("Logging out due to failing to fetch bearer token: " + error.getMessage());
                    logoutUser();
                    Toast.makeText(LegacyHomeActivity.this, getString(R.string.zensarix_sdk_prompt_msg),
                            Toast.LENGTH_LONG).show();
                });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Counts only when the support action bar's menu opens with a non-null menu.
        if (featureId == AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR && menu != null) {
            Utils.trackEvent(tracker, "ui", "archive");
        }
        return super.onMenuOpened(featureId, menu);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Notification data is requested on every start, even after onCreate returned early.
        if (prefUserInfo != null) {
            userInbox.getNotificationData(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onCreate's early return only the logout dialog is shown.
        if (tabLayout == null) {
            return;
        }
        updateOrgCustomization();
        reportScreen();
        // Registered here and unregistered in onPause under the same tabLayout check, so each
        // register has one matching unregister.
        IntentFilter filter = new IntentFilter("com.zensarix.activities.countupdated");
        registerReceiver(unreadCountReceiver, filter);

        // A stored referrer takes priority: while one exists, the pending-questions check is
        // skipped.
        String referrerString = prefAppInfo.getReferrer();
        if (!TextUtils.isEmpty(referrerString)) {

            // Example: referrer org "42" with current org 42 and tip select set opens tip select
            // and clears the referrer. Referrer org "7" with current org 42 opens the subscription
            // list and keeps the referrer. The int is widened to long for these comparisons.
            long currentOrganizationID = ZensaRixSDK.getInstance().getOrganizationId();
            Referrer referrer = new Referrer(referrerString);
            InstrumentInjector.log_d(TAG, String.format("referrer found %s", referrer.getOrgId()));
            // Only the org-switch source is acted on; a referrer from any other source is neither
            // used nor cleared here.
            if (referrer.sourceId.equals(Referrer.SOURCE_ORG_SWITCH)) {
                //determine if internal tip select or need to change orgs
                // A referrer whose org id is not numeric is cleared and otherwise ignored.
                int organizationId;
                try {
                    organizationId = Integer.parseInt(referrer.getOrgId());
                } catch (NumberFormatException e) {
                    prefAppInfo.setReferrer("");
                    return;
                }
                if (referrer.getShowTipSelect() && organizationId == currentOrganizationID) {
                    startActivity(TipSelectActivity.createIntent(this));
                    prefAppInfo.setReferrer("");
                } else if (organizationId != currentOrganizationID) {
                    startActivity(SubscriptionListActivity.createIntent(this));
                } else {
                    // organization ID matches but aren't on tip select, clear referrer
                    prefAppInfo.setReferrer("");
                }
            }
        } else {
            // Pending organization questions are checked only when no referrer is stored.
            checkShowQuestions();
        }

    }

    private void reportScreen() {
        // The version is fixed at "1". The SDK properties are added afterwards, so a "version" key
        // among them would replace it.
        String version = "1";

        Map<String, Object> props = new HashMap<String, Object>();
        props.put("version", version);
        props.putAll(ZensaRixSDK.getInstance().analyticsProperties());
        AnalyticsManager.Companion.reportScreen("Home", props);
    }

    private void checkShowQuestions() {
        if (prefOrgInfo.showOrgQuestions()) {
            // only show the alert if it isn't already showing
            if (pendingQuestionsAlert == null || !pendingQuestionsAlert.isShowing()) {
                // The organization name comes from the SDK, whose organization onCreate confirmed
                // exists before the views were built.
                pendingQuestionsAlert = OnboardingDialogFactory.pendingQuestionsAlert(this,
                        ZensaRixSDK.getInstance().getOrganization().getName(),
                        answerQuestionsListener,
                        switchOrganizationListener);
                // Display alert dialog
                AlertUtils.safeShow(this, pendingQuestionsAlert);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the guard in onResume, because the receiver is never registered after an early
        // return from onCreate.
        if (tabLayout != null) {
            unregisterReceiver(unreadCountReceiver);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns true, the click was handled.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Handle your other action bar items...
        if (item.getItemId() == R.id.debug) {
            startActivity(new Intent(this, DebugActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        // Back closes the drawer first, then a visible onboarding popup, and only then performs
        // the default back action.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (tabBarOnboardingPopup != null && tabBarOnboardingPopup.isVisible()) {
            tabBarOnboardingPopup.dismiss();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Updates the menu drawer and tab bar.
     */
    @Override
    public void updateOrgCustomization() {
        super.updateOrgCustomization();
        // The drawer and tab bar resync after the base class applies organization customization,
        // then the menu is rebuilt.
        homeDrawerListView.sync();
        tabLayout.sync();

        invalidateOptionsMenu();
    }



    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a relaunch through createIntent switch tabs on an existing instance.
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        if (tabLayout != null) {
            // Missing extra defaults to HOME_SCREEN (0); the null check covers an activity whose
            // views were never built.
            int position = intent.getIntExtra(TAB_POSITION_EXTRA, HOME_SCREEN);
            tabLayout.setSelectedTab(TabPosition.from(position));
        }
    }

    private void setUpNavigationDrawer() {
        // Opening and closing the drawer both rebuild the options menu; opening also reports the
        // LeftMenu screen to both analytics paths.
        drawerToggle = new ActionBarDrawerToggle(this, (DrawerLayout) findViewById(R.id.drawer_layout), R.string.open_drawer_description, R.string.close_drawer_description) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
                Utils.trackScreen(tracker, "LeftMenu");
                AnalyticsManager.Companion.reportScreen("LeftMenu");
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }
        };

        // Set the drawer toggle as the DrawerListener
        drawerToggle.setDrawerIndicatorEnabled(true);
        // The toggle listens to the drawer so its indicator follows drawer state.
        drawerLayout.setDrawerListener(drawerToggle);

        ((HomeDrawerListView) findViewById(R.id.homeDrawerListView)).getOnMenuClickObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onMenuClick, Throwable::printStackTrace);
    }

    /**
     * When the popup shows, permission handling is deferred to onDismissed. Without the popup, the
     * subscription state is checked at once only if fine location is already granted.
     */
    private void beginOnboarding() {
        if (tabBarOnboardingPopup.shouldShow()) {
            tabBarOnboardingPopup.setVisibility(View.VISIBLE);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            subscriptionStateActions.checkSubscriptionState();
        }
    }

    private void checkForFailedTips() {

        Observable.create(new Observable.OnSubscribe<List<Tip>>() {
            @Override
            public void call(Subscriber<? super List<Tip>> subscriber) {
                // no failed tips are read anymore, so nothing is emitted
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Tip>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(final List<Tip> detailedEventReports) {
                        // Any emitted list goes to showRetryPopup, which ignores null or empty
                        // lists.
                        showRetryPopup(detailedEventReports);
                    }
                });
    }

    private void showRetryPopup(final List<Tip> detailedEventReports) {
        // retry failed tips dialog
        if (detailedEventReports != null && detailedEventReports.size() > 0) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(getString(R.string.retry_tip_title));
            dialog.setMessage(getString(R.string.retry_tip_msg));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (di, i) -> {

                for (Tip tip : detailedEventReports) {
                }

                di.dismiss();

            });
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel_text), (di, i) ->
                    ZensaRixApplication.getInstance().writeJsonToFile("", "event_reports.json"));
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are matched by index. Only fine location is handled; other
        // permissions fall through the switch untouched.
        for (int i = 0, length = permissions.length; i < length; i++) {
            String permission = permissions[i];
            switch (permission) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        onLocationPermissionDenied(requestCode, permission);
                    } else {
                        // On a grant, passive tracking starts with errors only printed, then the
                        // subscription state is checked.
                        ZensaRixSDK.getInstance().startPassiveTracking(response -> {

                        }, error -> {
                            error.printStackTrace();
                        });
                        subscriptionStateActions.checkSubscriptionState();
                    }
                    break;
            }
        }
    }

    private void onLocationPermissionDenied(int requestCode, String permission) {
        // Warnings appear only when the system will not show a rationale, as after a permanent
        // denial.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // On the home tab, only the SafeRide and SafeMap request codes show a warning; other
            // codes show nothing. Any other tab always shows the standard warning.
            if (tabLayout.getSelectedTabPositionAsEnum() == TabPosition.HOME) {
                if (requestCode == PermissionHandler.REQUEST_LOCATION_FOR_SAFERIDE) {
                    AlertDialog dialog = OnboardingDialogFactory.locationPermissionAlwaysDenyWarning(
                            LegacyHomeActivity.this,
                            OnboardingDialogFactory.getLocationPermissionSettingsClickListener(LegacyHomeActivity.this),
                            OnboardingDialogFactory.getPermissionIgnoreListener(LegacyHomeActivity.this)
                    );
                    dialog.show();
                } else if (requestCode == PermissionHandler.REQUEST_LOCATION_FOR_SAFEMAP) {
                    // The SafeMap variant uses a decline action that still opens the map.
                    AlertDialog dialog = OnboardingDialogFactory.locationPermissionAlwaysDenyWarning(
                            LegacyHomeActivity.this,
                            OnboardingDialogFactory.getLocationPermissionSettingsClickListener(LegacyHomeActivity.this),
                            permissionIgnoreSafeMapListener
                    );
                    dialog.show();
                }
            } else {
                AlertDialog dialog = OnboardingDialogFactory.locationPermissionAlwaysDenyWarning(
                        LegacyHomeActivity.this,
                        OnboardingDialogFactory.getLocationPermissionSettingsClickListener(LegacyHomeActivity.this),
                        OnboardingDialogFactory.getPermissionIgnoreListener(LegacyHomeActivity.this)
                );
                dialog.show();
            }
        }
    }

    /**
     * Declining to open settings still opens the map with every layer read from OrgZipLayerTable,
     * copied into a new list.
     */
    private DialogInterface.OnClickListener permissionIgnoreSafeMapListener = (dialog, which) -> {
        dialog.dismiss();

        List<MapLayer> list = new ArrayList<>();
        list.addAll(OrgZipLayerTable.init(this).getAll());
        startActivity(AppMapActivity.createIntent(this, list));
    };

    private boolean shouldShowCardBasedHomeScreen() {
        return FeatureToggle.INSTANCE.isFeatureEnabled("8b26f077-a8bf-4e41-8995-c815c98bc9a7");
    }

    /**
     * FragmentPagerAdapter keeps the created fragments in the fragment manager, so getItem is
     * called only for a page whose fragment does not exist yet.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Entries are indexed by page position: 0 home, 1 safe walk, 2 inbox.
         */
        private int[] imageResId = {
                R.drawable.navbar_home,
                R.drawable.navbar_safewalk,
                R.drawable.navbar_inbox
        };
        private int[] titleResId = {
                R.string.home_tab_title,
                R.string.safe_walk_title,
                R.string.inbox
        };

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps the position through TabPosition; a position that maps to no handled value
            // throws.
            switch (TabPosition.from(position)) {
                case HOME:
                    return new HomeFragment();
                case SAFEWALK:
                    return new SafeWalkHomeFragment();
                case INBOX:
                    return new InboxFragment();
                default:
                    throw new IllegalArgumentException("invalid tab bar position: " + position);
            }
        }

        public View getTabView(int position) {
            // Inflated with no parent because the view is attached as the tab's custom view; only
            // the icon is set from imageResId.
            View v = LayoutInflater.from(LegacyHomeActivity.this).inflate(R.layout.tab_view, null);
            ImageView tabIcon = v.findViewById(R.id.ivIcon);
            ImageView tabBadge = v.findViewById(R.id.ivBadge);
            tabIcon.setImageResource(imageResId[position]);
            return v;
        }

        /** The tab's label, which the tab bar shows in the tab view's android:id/text1 under the icon. */
        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titleResId[position]);
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }
    }

}
