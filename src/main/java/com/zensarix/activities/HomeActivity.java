/*
 * Runs the app's main screen: a three-page pager of home, SafeWalk and inbox fragments, joined to
 * a custom tab layout and a left navigation drawer. onCreate injects dependencies, builds the
 * views, starts onboarding, then checks login state. Depending on that state it logs the user out,
 * starts the SDK (bearer token, then device-token upload) or opens an SDK session. onResume
 * registers the unread-count receiver, which onPause unregisters, and then handles a stored
 * referrer or offers pending organization questions. Location permission results either start
 * passive tracking or show a denial dialog chosen by tab and request code.
 */
package com.zensarix.activities;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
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
import com.dorralio.livesafesdk.login.UserWebService;
import com.dorralio.livesafesdk.push.RegistrationIntentService;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.safetymap.layers.MapLayer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements OnDismissDelegate so the tab-bar onboarding popup hands control back through
 * onDismissed when the user closes it.
 */
public class HomeActivity extends ZensaRixActivity implements TabBarOnboardingPopup.OnDismissDelegate {

    private ViewPager viewPager;
    private SectionsPagerAdapter sectionsPagerAdapter;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    private HomeDrawerListView homeDrawerListView;
    private HomeTabLayout tabLayout;
    private AppBarLayout appBarLayout;
    private TabBarOnboardingPopup tabBarOnboardingPopup;
    /**
     * Kept so checkShowQuestions can see whether an earlier pending-questions dialog is still on
     * screen and not stack a second one over it.
     */
    private AlertDialog pendingQuestionsAlert;

    /**
     * Brings an existing HomeActivity to the top, clearing activities above it, and stores the
     * tab's int value under tabPositionExtra. selectTab reads that extra from onCreate or
     * onNewIntent, so for example TabPosition.INBOX's value opens on the inbox page.
     */
    public static Intent createIntent(Context context, TabPosition tabPosition) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tabPositionExtra", tabPosition.getValue());
        return intent;
    }

    /**
     * These fields are set by the injection call in onCreate and are null before it. They are
     * package-visible so HomeActivity_MembersInjector can assign them directly.
     */
    @Inject
    ZensaRixApplication zensaRixApplication;
    @Inject
    OrganizationDataSource organizationDataSource;
    @Inject
    PrefUserInfo prefUserInfo;
    @Inject
    LoginState loginState;
    @Inject
    UserInbox userInbox;
    @Inject
    PrefOrgInfo prefOrgInfo;
    @Inject
    PrefAppInfo prefAppInfo;

    /**
     * Built in onCreate; onDismissed, beginOnboarding, onActivityResult and the permission
     * callback all use it, so none of them can run before onCreate reaches that point.
     */
    SubscriptionStateActions subscriptionStateActions;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the rest of onCreate reads zensaRixApplication,
        // loginState and prefUserInfo.
        NetComponent.getInstance().inject(this);

        setContentView(R.layout.activity_main);
        tabBarOnboardingPopup = findViewById(R.id.tabBarOnboardingPopup);
        tabBarOnboardingPopup.setOnDismissDelegate(this);
        subscriptionStateActions = new SubscriptionStateActions(this);
        // The toolbar id comes from the safetymap library's R class, not the app's own.
        Toolbar toolbar = findViewById(com.dorralio.safetymap.R.id.toolbar);
        setSupportActionBar(toolbar);
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        appBarLayout = findViewById(R.id.appbar);
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Rebuilds the options menu so it matches the newly selected page before the
                // screen is tracked.
                supportInvalidateOptionsMenu();
                String screen;
                switch (position) {
                    case 0:
                        screen = "HomeScreen";
                        break;
                    case 1:
                        screen = "SafeWalk_Choose";
                        break;
                    case 2:
                        screen = "Notifications";
                        break;
                    default:
                        screen = null;
                        break;
                }
                // Indexes 0, 1 and 2 map to home, SafeWalk and notifications; any other index
                // sends a null screen name to trackScreen.
                Utils.trackScreen(tracker, screen);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);
        homeDrawerListView = findViewById(R.id.homeDrawerListView);
        homeDrawerListView.setZensarixActivity(this);

        tabLayout = findViewById(R.id.tabLayout);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setToolbar(this, toolbar);
        tabLayout.setAppBarLayout(appBarLayout);
        // Applies the unselected look to the inbox tab explicitly; selectTab then picks the
        // starting tab from the launch intent, index 0 when the extra is absent.
        tabLayout.onTabUnselected(tabLayout.getTabAt(TabPosition.INBOX.getValue()));

        selectTab(getIntent());
        // A one-space title keeps any text out of the action bar.
        getSupportActionBar().setTitle(" ");
        // The index must stay below 3, the adapter's count, because getTabView indexes a
        // three-entry icon array.
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            tabLayout.getTabAt(index).setCustomView(sectionsPagerAdapter.getTabView(index));
        }


        // Creates drawerToggle. onPostCreate, onConfigurationChanged and onOptionsItemSelected all
        // call it, so this must run inside onCreate.
        setUpNavigationDrawer();
        supportInvalidateOptionsMenu();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        initCommonViews();
        zensaRixApplication.makeGetCredentialsCall();

        checkForFailedTips();

        // Runs before the login checks below, so onboarding starts even when the user is logged
        // out a moment later.
        beginOnboarding();

        // Login statuses whose int value is below LEAF_DONE mean sign-in is unfinished, so the
        // user is logged out and the rest of onCreate is skipped.
        if (loginState.getLoginStatus().getValue() < LoginState.LoginStatus.LEAF_DONE.getValue()) {
            logoutUser();
            return;
        } else if (TextUtils.isEmpty(prefUserInfo.getId())) {
            Toast.makeText(this, getString(R.string.zensarix_sdk_prompt_msg), Toast.LENGTH_LONG).show();
            Crashlytics.log("no_user_id_home orgId:" + ZensaRixSDK.getInstance().getOrganizationId());
            logoutUser();
            return;
        } else if(ZensaRixSDK.getInstance() != null && ZensaRixSDK.getInstance().getUser() == null) {
            startSDK();
        } else {
            ZensaRixSDK.getInstance().startSession(session -> {
                // do nothing
            }, error -> {
                // do nothing
            });
        }
    }

    // TabBarOnboardingPopup.OnDismissDelegate
    @Override
    public void onDismissed() {
        // Same follow-up as the no-popup branch of beginOnboarding: subscription state is checked
        // only when requestLocationPermission returns true.
        if (new PermissionHandler(this).requestLocationPermission()) {
            subscriptionStateActions.checkSubscriptionState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. AUTH_REQUEST_CODE applies the organization last
        // selected in organizationDataSource as a manual update.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case OrganizationDataSource.AUTH_REQUEST_CODE:
                    subscriptionStateActions.executeManualUpdateOrganizationAction(
                            organizationDataSource.getLastSelected()
                    );
                    break;
            }
        }
    }

    /**
     * Starts the ZensaRixSDK if not already started
     */
    private void startSDK() {
        // Fetches a bearer token on the io scheduler and stores it encrypted under the
        // pkUserAuthKey and pkCipherText names. It then gets the device token and uploads it. Each
        // flatMap waits for the step before it, so the token is written before the device token is
        // requested. Progress shows on subscribe and hides on completion. A failure at any step
        // reaches the error handler, which logs it to Crashlytics, logs the user out and shows the
        // SDK prompt toast.
        ZensaRixApplication.getInstance().api.getBearerToken(prefUserInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnCompleted(this::hideProgress)
                .doOnNext(bearerRsp -> AuthUtils.writeEncryptedPref(HomeActivity.this, bearerRsp.tokenObject.token, "pkUserAuthKey", "pkCipherText"))
                .flatMap(bearerRsp -> RegistrationIntentService.getDeviceTokenObservable(HomeActivity.this)
                        .subscribeOn(Schedulers.io()))
                .flatMap(deviceToken -> new UserWebService(HomeActivity.this)
                        .updateDeviceToken(deviceToken))
                .subscribe(
                        status -> Log.d("Migration", "Migration Success"),
                        e -> {
                            ThrowableExtension.printStackTrace(e);
                            Crashlytics.logException(e);
                            logoutUser();
                            Toast.makeText(HomeActivity.this, getString(R.string.zensarix_sdk_prompt_msg), Toast.LENGTH_LONG).show();
                        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Needs the drawerToggle built in onCreate; it matches the drawer icon to the drawer's
        // restored open or closed state.
        drawerToggle.syncState();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Sends the ui/archive analytics event only when the support action bar's menu opens with
        // a non-null menu.
        if (featureId == AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR && menu != null) {
            Utils.trackEvent(tracker, "ui", "archive");
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes notification data each time the activity becomes visible, before onResume
        // registers the receiver that updates the badge.
        userInbox.getNotificationData(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the drawer, the tabs and the menu on every resume through the override further
        // down.
        updateOrgCustomization();
        IntentFilter intentFilter = new IntentFilter("com.zensarix.activities.countupdated");
        // Must stay paired with unregisterReceiver in onPause, which throws if the receiver is not
        // registered. Inbox badge updates therefore arrive only between resume and pause.
        registerReceiver(unreadCountReceiver, intentFilter);

        String referrer = prefAppInfo.getReferrer();
        // A stored referrer takes precedence: while one is present, the pending-questions check is
        // skipped for this resume.
        if (!TextUtils.isEmpty(referrer)) {
            long orgId = ZensaRixSDK.getInstance().getOrganizationId();
            Referrer referrerObj = new Referrer(referrer);
            Log.d(TAG, String.format("referrer found %s", referrerObj.getOrgId()));
            // only referrers with source id 5 are handled here
            if (referrerObj.sourceId.equals(Referrer.SOURCE_ORG_SWITCH)) {
                // A referrer whose org id is not numeric is cleared and otherwise ignored.
                int referrerOrgId;
                try {
                    referrerOrgId = Integer.parseInt(referrerObj.getOrgId());
                } catch (NumberFormatException e) {
                    prefAppInfo.setReferrer("");
                    return;
                }
                // Same organization with the tip-select flag opens TipSelectActivity and clears
                // the referrer. A different organization opens the subscription list and keeps the
                // referrer stored. Same organization without the flag only clears it. For example,
                // referrer org 12 while the current org is 7 opens the subscription list.
                // Referrers from any other source stay stored and nothing else happens.
                if (referrerObj.getShowTipSelect() && referrerOrgId == orgId) {
                    startActivity(TipSelectActivity.createIntent(this));
                    prefAppInfo.setReferrer("");
                } else {
                    if (referrerOrgId != orgId) {
                        startActivity(SubscriptionListActivity.createIntent(this));
                    } else {
                        prefAppInfo.setReferrer("");
                    }
                }
            }
        } else {
            checkShowQuestions();
        }
    }


    private void checkShowQuestions() {
        // Shows the dialog only when the organization preference asks for questions and no earlier
        // instance is showing. One button opens QuestionActivity; the other opens the subscription
        // list.
        if (prefOrgInfo.showOrgQuestions() && (pendingQuestionsAlert == null || !pendingQuestionsAlert.isShowing())) {
            pendingQuestionsAlert = OnboardingDialogFactory.pendingQuestionsAlert(this,
                    ZensaRixSDK.getInstance().getOrganization().getName(), answerQuestionsListener, switchOrganizationListener);
            AlertUtils.safeShow(this, pendingQuestionsAlert);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(unreadCountReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // The debug item opens DebugActivity and then still falls through to the superclass
        // handler.
        if (item.getItemId() == R.id.debug) {
            Intent intent = new Intent(this, DebugActivity.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then dismisses the onboarding popup, and only after both
        // leaves the activity.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (tabBarOnboardingPopup != null && tabBarOnboardingPopup.isVisible()) {
            tabBarOnboardingPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Maps pages 0 to 2 through TabPosition to new fragments. FragmentPagerAdapter keeps the
     * fragments it has created in the fragment manager, so getItem runs only for a page with no
     * existing fragment.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Icon order must match the page order in getItem: home, SafeWalk, inbox.
         */
        private int[] imageResId = {
                R.drawable.navbar_home,
                R.drawable.navbar_safewalk,
                R.drawable.navbar_inbox
        };

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            TabPosition tabBarPosition = TabPosition.from(position);
            switch (tabBarPosition) {
                case HOME:
                    return new HomeFragment();
                case SAFEWALK:
                    return new SafeWalkHomeFragment();
                case INBOX:
                    return new InboxFragment();
                default:
                    // Thrown for any position that TabPosition.from maps outside the three tab
                    // cases.
                    throw new IllegalArgumentException("invalid tab bar position: " + position);
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        public View getTabView(int position) {
            // Inflated with no parent and attached later as a tab's custom view. The position must
            // be 0 to 2, or indexing imageResId throws ArrayIndexOutOfBoundsException.
            View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.tab_view, null);
            ImageView icon = view.findViewById(R.id.ivIcon);
            ImageView badge = view.findViewById(R.id.ivBadge);
            icon.setImageResource(imageResId[position]);
            return view;
        }
    }

    @Override
    public void updateOrgCustomization() {
        // Also called from onResume; it relies on homeDrawerListView and tabLayout having been set
        // in onCreate.
        super.updateOrgCustomization();
        homeDrawerListView.sync();
        tabLayout.sync();
        invalidateOptionsMenu();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // When the running instance receives a createIntent relaunch here, only the selected tab
        // changes; nothing else from onCreate runs again.
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        // Skips selection while tabLayout is not set yet; a missing extra falls back to index 0,
        // the home page.
        if (tabLayout != null) {
            int tabPosition = intent.getIntExtra("tabPositionExtra", 0);
            tabLayout.setSelectedTab(TabPosition.from(tabPosition));
        }
    }

    private void setUpNavigationDrawer() {

        // Opening or closing the drawer rebuilds the options menu, and opening also logs the
        // LeftMenu screen.
        drawerToggle = new ActionBarDrawerToggle(this, (DrawerLayout) findViewById(R.id.drawer_layout), R.string.open_drawer_description, R.string.close_drawer_description) {

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                invalidateOptionsMenu();
                Utils.trackScreen(tracker, "LeftMenu");
            }

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }
        };

        // Show the drawer toggle/nav icon on all screens
        drawerToggle.setDrawerIndicatorEnabled(true);

        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);


        HomeDrawerListView homeDrawerListView = findViewById(R.id.homeDrawerListView);
        // Drawer menu clicks arrive as intents on the main thread and go to onMenuClick; errors in
        // the stream are only printed.
        homeDrawerListView.getOnMenuClickObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onMenuClick, e -> ThrowableExtension.printStackTrace(e));

    }

    /**
     * Closes the drawer on every click; a null intent means there is nothing to launch.
     */
    private Action1<Intent> onMenuClick = intent -> {
        drawerLayout.closeDrawer(Gravity.LEFT);

        if (intent != null) {
            startActivity(intent);
        }
    };

    private BroadcastReceiver unreadCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Any non-null broadcast makes it re-read userInbox for new messages; the intent's
                // contents are not used.
                tabLayout.setInboxIndicatorVisible(userInbox.hasNewMessages());
            }

        }
    };


    private DialogInterface.OnClickListener answerQuestionsListener = (dialog, which) -> {
        dialog.dismiss();
        startActivity(new Intent(this, QuestionActivity.class));
    };

    private DialogInterface.OnClickListener switchOrganizationListener = (dialog, which) -> {
        dialog.dismiss();
        startActivity(SubscriptionListActivity.createIntent(HomeActivity.this));
    };

    private void beginOnboarding() {
        if (tabBarOnboardingPopup.shouldShow()) {
            // The popup comes first. The permission request and subscription check wait until
            // onDismissed runs.
            tabBarOnboardingPopup.setVisibility(View.VISIBLE);
        } else if (new PermissionHandler(this).requestLocationPermission()) {
            subscriptionStateActions.checkSubscriptionState();
        }
    }

    private void checkForFailedTips() {
        // Results arrive on the main thread because showRetryPopup builds a dialog. The work runs
        // on the shared io scheduler.
        Observable.create(new Observable.OnSubscribe<List<Tip>>() {
            @Override
            public void call(Subscriber<? super List<Tip>> subscriber) {

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Tip>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                    }

                    @Override
                    public void onNext(List<Tip> tips) {
                        showRetryPopup(tips);
                    }
                });
    }

    private void showRetryPopup(final List<Tip> tips) {
        // A null or empty list shows no dialog.
        if (tips != null && tips.size() > 0) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getString(R.string.retry_tip_title));
            alertDialog.setMessage(getString(R.string.retry_tip_msg));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> {
                for (Tip tip : tips) {
                }
                dialog.dismiss();
            });

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(com.dorralio.safetymap.R.string.cancel_text), (dialog, which) -> {
                // throw away the stored report
                ZensaRixApplication.getInstance().writeJsonToFile("", "event_reports.json");
            });

            alertDialog.setCancelable(true);
            alertDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permissions and grantResults arrays are parallel, so i walks grantResults in step
        // with the loop.
        int i = 0;
        for (String permission : permissions) {
            // Only the fine-location entry matters. A grant starts passive tracking, ignoring its
            // result and printing errors, then checks subscription state.
            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    onLocationPermissionDenied(requestCode, permission);
                } else {
                    ZensaRixSDK.getInstance().startPassiveTracking(device -> {
                    }, Throwable::printStackTrace);
                    subscriptionStateActions.checkSubscriptionState();
                }
            }
            i++;
        }
    }

    /**
     * Skipping the permission from the SafeMap path still opens the map, with the layers returned
     * by OrgZipLayerTable.getAll.
     */
    private DialogInterface.OnClickListener permissionIgnoreSafeMapListener = ((dialog, which) -> {
        dialog.dismiss();
        List<MapLayer> mapLayers = new ArrayList<>();

        mapLayers.addAll(OrgZipLayerTable.init(HomeActivity.this).getAll());

        startActivity(AppMapActivity.createIntent(HomeActivity.this, mapLayers));
    });

    private void onLocationPermissionDenied(int requestCode, String permission) {
        // The warning shows only when shouldShowRequestPermissionRationale returns false, which
        // Android reports after the user chose not to be asked again and also before any request.
        boolean permissionAlwaysDenied = ActivityCompat.shouldShowRequestPermissionRationale(
                this, permission);
        if (!permissionAlwaysDenied) {
            // On the home tab the ignore action depends on the request code: SafeRide gets the
            // factory's ignore listener, SafeMap opens the map, and any other code shows nothing.
            // On other tabs the dialog always uses the factory's ignore listener.
            if (tabLayout.getSelectedTabPositionAsEnum() == TabPosition.HOME) {
                if (requestCode == PermissionHandler.REQUEST_LOCATION_FOR_SAFERIDE) {
                    OnboardingDialogFactory.locationPermissionAlwaysDenyWarning(HomeActivity.this,
                            OnboardingDialogFactory.getLocationPermissionSettingsClickListener(HomeActivity.this),
                            OnboardingDialogFactory.getPermissionIgnoreListener(HomeActivity.this)).show();
                } else if(requestCode == PermissionHandler.REQUEST_LOCATION_FOR_SAFEMAP) {
                    OnboardingDialogFactory.locationPermissionAlwaysDenyWarning(HomeActivity.this,
                            OnboardingDialogFactory.getLocationPermissionSettingsClickListener(HomeActivity.this),
                            permissionIgnoreSafeMapListener).show();
                }
            } else {
                OnboardingDialogFactory.locationPermissionAlwaysDenyWarning(HomeActivity.this,
                        OnboardingDialogFactory.getLocationPermissionSettingsClickListener(HomeActivity.this),
                        OnboardingDialogFactory.getPermissionIgnoreListener(HomeActivity.this)).show();
            }
        }
    }

    @Override
    public String getScreenName() {
        return "HomeScreen";
    }
}
