/*
 * Handles an incoming SafeWalk link and opens the walker or watcher screen, or the splash screen
 * when the link cannot be used. onCreate injects the preferences. handleIntentData then turns the
 * link's query into a Referrer, clears any stored referrer, and checks the referrer's hash and
 * show-location value. Users with no stored id, or whose terms value is not 1, see the terms
 * dialog. Accepting stores the terms and, if there is still no id, logs in with the link's
 * contact, source and organization before launching. A walker launch may first request contact and
 * location permissions; onRequestPermissionsResult then resumes it.
 */
package com.zensarix.activities.safewalk;

import android.app.TaskStackBuilder;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zensarix.activities.SplashActivity;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.controller.permission.PermissionHandler;
import com.zensarix.dialog.OnboardingDialogFactory;
import com.zensarix.login.LoginAttempt;
import com.zensarix.model.objects.referrer.Referrer;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.service.SafeWalkWalkerService;
import com.zensarix.service.SafeWalkWatcherService;
import com.zensarix.ui.home.Ls8HomeActivity;
import com.dorralio.nxtenterprise.analytics.AnalyticsManager;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class SafeWalkIntentFilterActivity extends ZensaRixActivity {

    private static final String TAG = "SafeWalkIntentFilterActivity";
    /**
     * Stays null unless the link's sourceid matches SOURCE_SAFEWALK; the launch paths and the
     * accept listener dereference it, and they are reached only after handleIntentData has
     * validated it.
     */
    private Referrer referrer;

    @Inject
    PrefAppInfo prefAppInfo;

    @Inject
    PrefUserInfo prefUserInfo;

    private PermissionHandler permissionHandler;

    /**
     * Cancel terms and log the user out.
     */
    DialogInterface.OnClickListener cancelTermsListeners = (dialog, which) -> {
            AnalyticsManager.Companion.reportEvent("Logging out due to cancelling to accept the terms");
            logoutUser();
            dialog.dismiss();
    };

    /**
     * Accept terms.
     */
    DialogInterface.OnClickListener acceptTermsListeners = new DialogInterface.OnClickListener () {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Acceptance is stored before any login, so needToLogin no longer fails on the terms
            // check.
            prefUserInfo.setTermCondition(SafeWalkIntentFilterActivity.this);

            // A missing id calls for a guest login. The organization id from the link is parsed
            // with Integer.parseInt, which throws NumberFormatException if it is not numeric.
            // Results are observed on the main thread because both outcomes touch the UI, and a
            // failure toasts its message and closes this screen.
            if (TextUtils.isEmpty(prefUserInfo.getId())) {
                LoginAttempt loginAttempt = new LoginAttempt(SafeWalkIntentFilterActivity.this, null);
                loginAttempt.loginSafeWalkGhost(referrer.getContactId(),
                        referrer.getSource(), Integer
                                .parseInt(referrer.getOrgId()))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(organization -> {
                    launchSafeWalkActivity();
                }, throwable -> {
                    Toast.makeText(getApplicationContext(), throwable.getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                });
            } else {
                launchSafeWalkActivity();
            }
            // The dialog closes right away, while any login continues asynchronously.
            dialog.dismiss();
        }
    };

    @Override
    public void updateOrgCustomization() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before handleIntentData, which reads prefAppInfo and prefUserInfo.
        NetComponent.getInstance().inject(this);

        // Created before handleIntentData because a launch can request permissions synchronously
        // from inside it.
        permissionHandler = new PermissionHandler(SafeWalkIntentFilterActivity.this);
        handleIntentData();
    }

    private void handleIntentData() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            String source = data.getQueryParameter("sourceid");
            if (source != null && source.equals(Referrer.SOURCE_SAFEWALK)) {
                referrer = new Referrer(data.getQuery());
            }

            // The stored referrer is cleared whenever the link carries data, even if the link then
            // fails validation.
            prefAppInfo.setReferrer(null);

            if (referrer != null && referrer.hashValid()) {

                // A referrer that passes its hash check but has no show-location value is rejected
                // with a toast.
                if (referrer.getShowLocation() == null) {
                    Toast.makeText(this, "Invalid URL: " + referrer.getReferrerString(), Toast.LENGTH_SHORT).show();
                    fallBackToSplash();
                    return;
                }

                if (needToLogin()) {
                    showTermsPopup();
                } else {
                    launchSafeWalkActivity();
                }
            } else {
                fallBackToSplash();
            }
        } else {
            fallBackToSplash();
        }
    }

    private void fallBackToSplash() {
        startActivity(new Intent(SafeWalkIntentFilterActivity.this, SplashActivity.class));
        finish();
    }

    private void launchSafeWalkActivity() {
        // Only "1" leads to the walker screen, which needs permissions: if
        // requestContactAndLocation returns false, this activity stays open and the launch resumes
        // in onRequestPermissionsResult. Any other value opens the watcher. The event id is parsed
        // as an int and widened to long.
        if (referrer.getShowLocation().equals("1")) {
            if (permissionHandler.requestContactAndLocation()) {
                launchWalkerActivity(Integer.parseInt(referrer.getEventId()), referrer.getContactId());
                finish();
            }
        } else {
            launchWatcherActivity(Integer.parseInt(referrer.getEventId()), referrer.getContactId());
            finish();
        }
    }

    private boolean needToLogin() {
        // Login is needed when there is no user id or the stored terms value is anything but 1.
        return TextUtils.isEmpty(prefUserInfo.getId()) || prefUserInfo .getTermCondition() != 1;
    }

    private void launchWatcherActivity(long eventId, String contactId) {
        Intent watcherIntent = SafeWalkWatcherActivity.createIntent(this, eventId, contactId);
        // If a walker service is already running, a second-SafeWalk walker intent is used instead.
        // CLEAR_TOP brings an existing instance of that activity forward by clearing activities
        // above it.
        if (SafeWalkWalkerService.isServiceRunning()) {
            watcherIntent = SafeWalkWalkerActivity.createIntentForSecondSafeWalk(this, eventId, contactId)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            watcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The back stack is this activity's parents, then home, then the target, so back from the
        // target returns to home.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(this);
        taskStackBuilder.addNextIntent(getHomeIntent());
        taskStackBuilder.addNextIntent(watcherIntent);
        taskStackBuilder.startActivities();
    }

    private void launchWalkerActivity(long eventId, String contactId) {
        Intent walkerIntent = SafeWalkWalkerActivity.createIntent(this, eventId, contactId);
        // Mirrors launchWatcherActivity: a running watcher service switches to the watcher
        // activity's second-SafeWalk intent.
        if (SafeWalkWatcherService.isServiceRunning()) {
            walkerIntent = SafeWalkWatcherActivity.createIntentForSecondSafeWalk(this, eventId, contactId)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            walkerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(this);
        taskStackBuilder.addNextIntent(getHomeIntent());
        taskStackBuilder.addNextIntent(walkerIntent);
        taskStackBuilder.startActivities();
    }

    private Intent getHomeIntent() {
        return Ls8HomeActivity.createIntent(this);
    }

    public void showTermsPopup() {
        OnboardingDialogFactory.zensaRixTermsDialog(this, acceptTermsListeners, cancelTermsListeners).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // contact and location permission request
            case PermissionHandler.REQUEST_MULTIPLE:
                // The first result must be granted, and the second too if present. An empty result
                // array falls back to splash, as does {GRANTED, DENIED}.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        (grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    launchSafeWalkActivity();
                } else {
                    fallBackToSplash();
                }
                break;
        }
    }
}
