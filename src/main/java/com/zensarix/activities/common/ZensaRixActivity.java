/*
 * Base activity for screens that show their content as fragments in R.id.frame_container, sharing
 * setup and teardown across every subclass. onCreate injects dependencies and builds the analytics
 * tracker, action controller and progress dialog. onResume registers app-internal broadcast
 * receivers and push handlers, checks that the organization's branding assets exist and starts
 * polling; onPause undoes all of that, so these hooks are live only while the activity is in the
 * foreground. Incoming pushes reach consumeJson, which shows a dialog that either opens the
 * matching chat, check-in or broadcast screen or files the push into the inbox. logoutUser clears
 * stored user, organization and app state and restarts at StartActivity.
 */
package com.zensarix.activities.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.zensarix.activities.R;
import com.zensarix.activities.StartActivity;
import com.zensarix.app.ForegroundService;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.broadcast.BroadcastCheckInEmergencyActivity;
import com.zensarix.broadcast.BroadcastDetailsAppActivity;
import com.zensarix.chatbot.ChatbotUtilsKt;
import com.zensarix.controller.actions.AppActionsController;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.enums.SharedPrefsTypes;
import com.zensarix.fragments.common.CommonFragment;
import com.zensarix.interfaces.UpdateOrgListener;
import com.zensarix.model.CustomTabsController;
import com.zensarix.model.configurables.ZensaRixButton;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.webservice.aws.OrganizationAssetDownloader;
import com.zensarix.model.webservice.aws.OrganizationBrandingModel;
import com.zensarix.organization.zip.ZipTable;
import com.zensarix.pushhandlers.InLs7BroadcastPushHandler;
import com.zensarix.pushhandlers.InLs7ChatPushHandler;
import com.zensarix.pushhandlers.InLs7CheckinPushHandler;
import com.zensarix.pushhandlers.InLs7PublishPushHandler;
import com.zensarix.ui.home.Ls8HomeActivity;
import com.zensarix.utils.AppSharedPrefs;
import com.zensarix.utils.RfiLiteHelper;
import com.zensarix.utils.Utils;
import com.zensarix.view.custom.topbar.ZensaRixTopBar;
import com.zensarix.view.custom.topbar.TitleBarTheme;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.broadcast.Broadcast;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.common.Theme;
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.nxtenterprise.analytics.AnalyticsManager;
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres;
import com.dorralio.nxtenterprise.notifications.PushHandler;
import com.dorralio.nxtenterprise.notifications.PushJsonConsumer;
import com.dorralio.nxtenterprise.notifications.PushManager;
import com.dorralio.nxtenterprise.notifications.PushType;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * ZensaRixActivity - Base activity for other activities to extend in a fragment-centric project.
 * The fundamental key is "fragment-centric" and, to that end, all layouts will require the
 * R.id.frame_container to bind the Fragments.
 */
public abstract class ZensaRixActivity extends AppCompatActivity implements ZensaRixTopBar.TopBarDelegate, UpdateOrgListener, PushJsonConsumer {

    /**
     * Log tag for the debug messages written from onResume and the org zip receiver.
     */
    public static final String TAG = "ZensaRixActivity";

    /**
     * Bound in onStart and unbound in onStop; openSsoTab uses it, so it is only connected while
     * the activity is started.
     */
    private CustomTabsController customTabsController = new CustomTabsController();

    @Inject public ZensaRixRestAdapter zensaRixRestAdapter;

    @Inject UserInbox userInbox;

    @Inject
    RealmController realmController;

    /**
     * Subclasses add their subscriptions here; onDestroy unsubscribes them all at once so they do
     * not outlive the activity.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    protected LoginState loginState;

    @Inject
    PrefAppInfo prefAppInfo;

    @Inject
    PrefUserInfo prefUserInfo;

    /**
     * Set by initCommonViews and null when the layout has no R.id.lsCustomTop, which is why every
     * method that touches it checks for null first.
     */
    public ZensaRixTopBar zensaRixTopBar;
    /**
     * Taken from the application in onCreate and handed to subclasses through getTracker.
     */
    protected Tracker tracker;

    /**
     * Built once in onCreate and null if the activity was already finishing then; showProgress and
     * hideProgress both tolerate null.
     */
    private Dialog progress;

    /**
     * Keeps the latest dialog built by consumeJson so addToInbox can close it if it is still on
     * screen.
     */
    AlertDialog pushNotificationAlertDialog;

    /**
     * Created in onCreate; the broadcast receivers call it, which works because they are
     * registered only in onResume, after onCreate.
     */
    public AppActionsController appActionsController;

    /**
     * Each pair links a push handler, built with this activity, to the push type it serves; the
     * PushType is the key used when registering and removing.
     */
    Pair<PushHandler, PushType> inLsChatPushHandler = new Pair<>(new InLs7ChatPushHandler(this), PushType.LS7_CHAT);
    Pair<PushHandler, PushType> inLs7BroadcastPushHandler = new Pair<>(new InLs7BroadcastPushHandler(this), PushType.LS7_BROADCAST);
    Pair<PushHandler, PushType> inLs7CheckinPushHandler = new Pair<>(new InLs7CheckinPushHandler(this), PushType.LS7_CHECKIN);
    Pair<PushHandler, PushType> inLs7PublishPushHandler = new Pair<>(new InLs7PublishPushHandler(this), PushType.LS7_PUBLISHED);

    /**
     * Handlers that registerForPush and unregisterForPush walk; filled in the constructor.
     */
    ArrayList<Pair<PushHandler, PushType>> pushHandlers = new ArrayList<>();

    /**
     * Field initializers run before this body, so the four pairs already exist here. The chat
     * handler is added only when the classic-tip toggle is off, and the toggle is read once per
     * instance, so changing it later does not affect an activity that is already built.
     */
    public ZensaRixActivity() {
        pushHandlers.add(inLs7BroadcastPushHandler);
        if (!FeatureToggle.getUseClassicTip()) {
            pushHandlers.add(inLsChatPushHandler);
        }
        pushHandlers.add(inLs7CheckinPushHandler);
        pushHandlers.add(inLs7PublishPushHandler);
    }

    /**
     * Id of the frame that hosts fragments, matching the one replaceFragment and onBackPressed
     * use.
     */
    public int containerId = R.id.frame_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before anything reads the injected fields; everything after it
        // depends on the application and the injected state.
        NetComponent.getInstance().inject(this);
        tracker = ((ZensaRixApplication) getApplication()).getTracker();
        Utils.trackScreen(tracker, getScreenName());
        appActionsController = new AppActionsController(this);
        // Created last so the dialog is ready before any subclass calls showProgress.
        progress = getProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregisterReceivers in onPause; registering without that pairing would leak
        // receivers, and unregistering a receiver that was never registered throws.
        registerReceivers();
        if (ZensaRixSDK.getInstance().getOrganization() != null) {
            // The common JSON file marks that the organization's asset zip has been downloaded and
            // unpacked; if it is missing, the download is started again, and when it finishes the
            // org zip receiver reapplies the branding.
            String commonJSONPath = OrganizationBrandingModel.getCommonJSON(ZensaRixSDK.getInstance().getOrganizationId());
            File commonJSONfile = new File(commonJSONPath);
            // download the org assets if the common.json doesn't exist yet
            if (!commonJSONfile.exists()) {
                InstrumentInjector.log_d(TAG, "z_z on resume calling org zip");
                OrganizationAssetDownloader.getInstance().executeOrgAssetUpdate(getApplicationContext(), ZensaRixSDK.getInstance().getOrganizationId());
            }
        }
        // Started on each resume and stopped on each pause, so polling only runs while this
        // activity is in the foreground.
        ZensaRixSDK.getInstance().daaPollingService.start(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceivers();
        ZensaRixSDK.getInstance().daaPollingService.stop();

    }

    @Override
    protected void onStart() {
        super.onStart();
        String screenName = getScreenName();
        // Screen name comes from getScreenName, which is null unless a subclass overrides it.
        AnalyticsManager.Companion.reportScreen(screenName);

        // The service is bound without a callback; openSsoTab relies on this binding while the
        // activity is started.
        customTabsController.bindCustomTabsService(this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        customTabsController.unbindCustomTabsService(this);

    }

    @Override
    protected void onDestroy() {
        // The progress window is dismissed before super.onDestroy so it is not left attached to a
        // destroyed activity.
        hideProgress();
        super.onDestroy();
        // Releases every subscription subclasses added during the activity's life.
        compositeSubscription.unsubscribe();
        if (progress != null) {
            progress.dismiss();
        }
        // Setting null turns later showProgress or hideProgress calls into no-ops.
        progress = null;
    }

    /**
     * Will make sure that the Dialog is not created when the Activity is shutting down.
     * @return The Dialog for progress, or null if the Activity is finishing or destroyed.
     */
    private Dialog getProgressDialog() {
        // A dialog built on a finishing or destroyed activity could not be shown safely, so null
        // is returned instead and callers must handle it.
        if (isFinishing() || isDestroyed()) {
            return null;
        } else {
            Dialog ret = new Dialog(this);
            ret.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The ls_loading layout must contain R.id.loader_animation, or the next lines hit a
            // null widget.
            ret.setContentView(R.layout.ls_loading);
            LsLoadingSpheres loadingSpheresWidget = ret.findViewById(R.id.loader_animation);
            loadingSpheresWidget.configureDefaultGrey();
            loadingSpheresWidget.showAndStart();
            // A transparent window background leaves only the animated spheres visible over the
            // screen.
            ret.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return ret;
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the fragment in the container handle back first; onFragBackPressed returns true
        // when it used the press, and only false falls through to the default behaviour.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (fragment instanceof CommonFragment) {
            if (!((CommonFragment) fragment).onFragBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Subclasses must call this after setContentView, because it looks up the top bar in the
     * inflated layout and then applies the organization theme.
     */
    protected void initCommonViews() {
        zensaRixTopBar = findViewById(R.id.lsCustomTop);
        if (zensaRixTopBar != null) {
            zensaRixTopBar.setDelegate(this);
        }

        updateOrgCustomization();
    }

    /**
     * Wrapper to call replace Fragment Transaction.
     * @param frag Fragment that we're replacing.
     * @param showPrevious Add the transaction to the back stack.
     */
    public void replaceFragment(CommonFragment frag, boolean showPrevious) {
        // Defaults to forward movement, so the new fragment slides in from the right.
        replaceFragment(frag, showPrevious, true);
    }

    public void replaceFragment(CommonFragment frag, boolean showPrevious, boolean isForwardMovement) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // With showPrevious false the replaced fragment cannot be reached with back.
        if (showPrevious) {
            ft.addToBackStack(null);
        }
        // The enter animation is 0, meaning none, for backward moves; exit and the back-stack pop
        // animations are always set.
        ft.setCustomAnimations(
                isForwardMovement ? R.anim.enter_from_right_long : 0,
                R.anim.exit_to_left_long,
                R.anim.enter_from_left_long,
                R.anim.exit_to_right_long
        );
        ft.replace(R.id.frame_container, frag);
        try {
            // commitAllowingStateLoss permits committing after state has been saved, so the change
            // may be dropped if the activity is later restored; any IllegalStateException from the
            // commit is logged instead of crashing.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }

    /**
     * passToAppActionsController - sends the ZensaRixButton object to the AppActionsController for
     * handling.
     * @param button - ZensaRixButton model object.
     */
    public void passToAppActionsController(ZensaRixButton button) {
        // Delegates the button to the controller, which decides what screen or action it triggers.
        appActionsController.handleOttoScreenAction(button);
    }


    /**
     * Receives prompt actions; the ZensaRixButton travels as a Parcelable extra under the key read
     * below.
     */
    private BroadcastReceiver handlePromptActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                ZensaRixButton button = intent.getParcelableExtra("com.zensarix.activities.commonottofragment.action");
                passToAppActionsController(button);
            }
        }
    };

    /**
     * Fires when the organization zip download finishes and reapplies branding to the theme and
     * top bar.
     */
    private BroadcastReceiver orgZipDownloadListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                InstrumentInjector.log_d(TAG, "z_z RECEIVER ORG ZIP DOWNLOADED ONRECEIVE");
                updateOrgCustomization();
            }
        }
    };

    /**
     * Relays an app-version notice to showStoreUpdateNecessary; a missing fatal extra counts as
     * false, so the user may postpone.
     */
    private BroadcastReceiver appVersionListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean isFatal = intent.getBooleanExtra("fatal", false);
                String subject = intent.getStringExtra("subject");
                String message = intent.getStringExtra("message");
                showStoreUpdateNecessary(isFatal, subject, message);
            }
        }
    };

    /**
     * Handles screen-action broadcasts with the same extra key as the prompt receiver and passes
     * the button straight to the controller.
     */
    private BroadcastReceiver handleScreenActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                ZensaRixButton button = intent.getParcelableExtra("com.zensarix.activities.commonottofragment.action");
                appActionsController.handleOttoScreenAction(button);
            }
        }
    };

    /**
     * Logs the user out only when the action matches the logout action exactly.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("com.zensarix.activities.logout".equals(intent.getAction())) {
                    logoutUser();
                }
            }
        }
    };

    /**
     * registerReceivers - Method that will register the BroadcastReceivers and the push handlers.
     */
    private void registerReceivers() {
        // All receivers use RECEIVER_NOT_EXPORTED, so broadcasts from other apps cannot reach
        // them; senders must use these action strings exactly as spelled, including the prompt
        // action.
        IntentFilter intentFilterAppVersion = new IntentFilter("com.zensarix.activities.appversion");
        IntentFilter intentFilterOrgZip = new IntentFilter("com.zensarix.activities.orgzipdownload");
        IntentFilter intentPromptActionFilter = new IntentFilter("com.zensarix.activites.dynamic.promptaction");

        registerReceiver(handlePromptActionReceiver, intentPromptActionFilter, Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(appVersionListener, intentFilterAppVersion, Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(orgZipDownloadListener, intentFilterOrgZip, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter logoutFilter = new IntentFilter("com.zensarix.activities.logout");
        registerReceiver(logoutReceiver, logoutFilter, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter intentFilterScreenAction = new IntentFilter("com.zensarix.activities.commonottofragment.action.broadcastAction");
        registerReceiver(handleScreenActionReceiver, intentFilterScreenAction, Context.RECEIVER_NOT_EXPORTED);

        // Push handlers follow the same resume and pause cycle as the receivers.
        registerForPush();
    }

    /**
     * Protected so subclasses can change which push types this screen handles while in the
     * foreground.
     */
    protected void registerForPush() {
        for (Pair<PushHandler, PushType> handler : pushHandlers) {
            PushManager.registerHandler(handler.second, handler.first);
        }
    }

    /**
     * Removes exactly the pairs registerForPush added, using each type together with its handler.
     */
    protected void unregisterForPush() {
        for (Pair<PushHandler, PushType> handler : pushHandlers) {
            PushManager.removeHandler(handler.second, handler.first);
        }
    }

    /**
     * unregisterReceivers - Method that will unregister the BroadcastReceivers and the push handlers.
     */
    private void unregisterReceivers() {
        // Must unregister the same five receivers registerReceivers added, or the next resume
        // would register duplicates.
        unregisterReceiver(appVersionListener);
        unregisterReceiver(orgZipDownloadListener);
        unregisterReceiver(logoutReceiver);
        unregisterReceiver(handlePromptActionReceiver);
        unregisterReceiver(handleScreenActionReceiver);
        unregisterForPush();
    }

    /**
     * showStoreUpdateNecessary - Method that will display a prompt in-app letting the user know
     * that their current application version is too old and needs to come up-to-date.
     *
     * @param fatal   Notifies the dialog if they can cancel out.
     * @param subject Header String to display.
     * @param message Body String that displays pertinent information.
     */
    public void showStoreUpdateNecessary(final boolean fatal, String subject, String message) {
        // OK tries the store app's listing for this package and falls back to the web listing when
        // no activity can handle that, then finishes this activity either way.
        final String appPackageName = getPackageName();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.setTitle(subject);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
                (di, i) -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + appPackageName)));
                        finish();
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                        finish();
                    }
                });
        // A fatal notice has no Later button and cannot be cancelled, so OK is the only way out of
        // the dialog.
        if (!fatal) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Later", (nDialog, i) -> {
                nDialog.dismiss();
            });
        }
        dialog.setCancelable(!fatal);
        dialog.show();
    }

    /**
     * Handles a click on the top bar's left view by going back.
     *
     * @param v The clicked view.
     */
    @Override
    public void viewLeftClicked(View v) {
        // The top bar's left view acts as back, so fragments get their onFragBackPressed chance
        // here too.
        onBackPressed();
    }

    @Override
    public void viewCenterClicked(View v) {
    }

    public void showProgress() {
        // Showing a dialog on a finishing activity can fail, so the call is skipped in that case
        // and when the dialog was never built.
        if (!isFinishing() && progress != null) {
            progress.show();
        }
    }

    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    /**
     * This method will hide the keyboard
     */
    public boolean hideKeyboard() {
        // Returns true only when a focused view existed and the input method manager actually hid
        // the keyboard; with no focus it returns false.
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && im != null) {
            return im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }

    public void showKeyboard(EditText editText) {
        // Focus is requested first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (im != null) {
            im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void updateOrgCustomization() {
        TitleBarTheme theme;
        // Organization branding is used only when a session exists and an organization is set;
        // otherwise a default TitleBarTheme supplies the colors.
        if (ZensaRixSDK.isSessionStarted() && ZensaRixSDK.getInstance().getOrganization() != null) {
            theme = OrganizationBrandingModel.getTitleBarTheme(this, ZensaRixSDK.getInstance().getOrganization().getName(), ZensaRixSDK.getInstance().getOrganizationId());
        } else {
            theme = new TitleBarTheme();
        }

        // The SDK theme is updated even when this screen has no top bar; Color.parseColor throws
        // IllegalArgumentException on a color string it cannot parse.
        ZensaRixSDK.getInstance().setTheme(new Theme.Builder(getApplicationContext())
                .setPrimaryColor(Color.parseColor(theme.getPrimaryColor()))
                .setSecondaryColor(Color.parseColor(theme.getSecondaryColor()))
                .build());
        if (zensaRixTopBar == null) {
            return;
        }
        // A title drawable from the branding takes priority; the text title is used only when
        // there is no drawable.
        Drawable title = theme.getTitleDrawable();
        if (title == null) {
            zensaRixTopBar.updateTitle(theme.getTitle());
        } else {
            zensaRixTopBar.updateTitle(title);
        }
        zensaRixTopBar.updateTheme(theme);
    }

    /**
     * GONE removes the top bar from layout rather than just hiding it; a screen without one is
     * left unchanged.
     */
    public void hideTopBar() {
        if (zensaRixTopBar != null) {
            zensaRixTopBar.setVisibility(View.GONE);
        }
    }

    public void showInformativePopUp(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // A null title or message is left unset instead of passed to the dialog.
        if (title != null)
            alertDialog.setTitle(title);

        if(message != null)
            alertDialog.setMessage(message);

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.setCancelable(true);

        alertDialog.show();
    }

    /**
     * Clears local state first, then starts StartActivity in a fresh task, then ends the SDK
     * session, stops the foreground service, deletes the database and rebuilds dependency
     * injection.
     */
    protected void logoutUser() {
        String eventName = "Attempting to logout";
        AnalyticsManager.Companion.reportEvent(eventName);
        hideProgress();
        loginState.resetState();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted so none from the old session remain.
        notificationManager.cancelAll();

        //Check if Organization is null before delete zip
        if (ZensaRixSDK.getInstance().getOrganization() != null) {
            PrefOrgInfo.deleteOrgZip(ZensaRixSDK.getInstance().getOrganization().getId());
        } else {
            // The org zip cannot be deleted without an organization id, so this case is only
            // reported.
            eventName = "Organization was already null prior to logout attempt";
            AnalyticsManager.Companion.reportEvent(eventName);
        }
        // These resets wipe user, app, feature toggle, zip table, recording consent and
        // organization data from storage.
        prefUserInfo.reset(this);
        prefAppInfo.reset();
        FeatureToggle.INSTANCE.clearFromStorageAndMemory();
        ZipTable.init(this).reset();
        AppSharedPrefs.saveBoolean(this, SharedPrefsTypes.IS_RECORD_CONSENT, false);
        new PrefOrgInfo.Editor(this).reset();

        Intent intent = new Intent(this, StartActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity so back cannot return
        // to a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        this.finish();
        // Runs after finish; finish only schedules destruction, so the remaining cleanup still
        // runs on this instance.
        logoutSDK();
        //Stop ForegroundService
        ForegroundService.Companion.stop(this);
        // Deleted only after all the resets above, which is the last use of the injected
        // realmController before injection is rebuilt.
        realmController.deleteRealm();
        ZensaRixApplication.getInstance().resetDagger();
    }

    private void logoutSDK() {
        // Ends the session only if one was started; success and error callbacks are both ignored.
        if (ZensaRixSDK.isSessionStarted()) {
            ZensaRixSDK.getInstance().endSession(t -> {

            }, error -> {

            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void clearStackShowHome() {
        // Like logout, clears the whole task so the home screen becomes its only activity.
        Intent intent = Ls8HomeActivity.createIntent(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void clearStackTo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        // CLEAR_TOP removes activities above an existing instance of clazz in the task; this
        // activity then finishes as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public Tracker getTracker() {
        return tracker;
    }

    public void reportScreenToAnalytics() {
        AnalyticsManager.Companion.reportScreen(getScreenName());
    }

    /**
     * Returns null here; subclasses override it so onCreate, onStart and reportScreenToAnalytics
     * report a real screen name.
     */
    public String getScreenName() {
        return null;
    }
    //region Public methods for adding items to the inbox. Add an item to the inbox when the user triggers
    // a notification and clicks the cancel button.
    public void addToInbox(JSONObject json) {
        // Gson maps the push JSON onto NotificationItem; the news id is the current time in
        // milliseconds.
        NotificationItem notificationItem = new Gson().fromJson(json.toString(), NotificationItem.class);
        notificationItem.setNewsId(String.valueOf(System.currentTimeMillis()));
        userInbox.addPushMessage(notificationItem);
        // Closes the push dialog if it is still showing, so it does not stay open after the push
        // has been saved.
        if(pushNotificationAlertDialog != null && pushNotificationAlertDialog.isShowing()) {
            pushNotificationAlertDialog.dismiss();
        }
    }

    @Override
    public void consumeJson(final JSONObject jsonObject) {
        // UI work is posted to the main thread, so consumeJson may be called from any thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(ZensaRixActivity.this);
                // optString returns an empty string rather than null when the key is missing.
                builder.setTitle(jsonObject.optString("senderusername"));
                String message = jsonObject.optString("message");
                if (message != null) {
                    // The raw message is passed through RfiLiteHelper and its cleaned result is
                    // what the dialog shows.
                    RfiLiteHelper rfi = new RfiLiteHelper(jsonObject.optString("message"));
                    message = rfi.getCleanedMessage();
                }
                // Not cancelable, so the user must choose View or Cancel; leaving it any other way
                // would neither open the item nor save it to the inbox.
                builder.setMessage(message).setCancelable(false)

                        .setPositiveButton("View", (di, i) -> {
                            if (jsonObject.optInt("eventsourcetype") == 6) { //if ls7 chatbot
                                ChatbotUtilsKt.startLs7Chatbot(ZensaRixActivity.this,
                                        jsonObject.optLong("eventid"));
                                return;
                            } else {
                                // newstypeid chooses the screen: 100 opens chat for the tip id in
                                // eventid, 110 uses reportid instead, both check-in types open the
                                // check-in screen, and every other type opens broadcast details.
                                switch (jsonObject.optInt("newstypeid")) {
                                    case 100: {
                                        startActivity(ChatActivity.createIntent(ZensaRixActivity.this, new Tip.Builder().setId(jsonObject.optInt("eventid")).build()));
                                        break;
                                    }
                                    case 110: {
                                        startActivity(ChatActivity.createIntent(ZensaRixActivity.this, new Tip.Builder().setId(jsonObject.optInt("reportid")).build()));
                                        break;
                                    }
                                    case Broadcast.NOTIFICATION_TYPE_CHECK_IN:
                                    case Broadcast.NOTIFICATION_TYPE_CHECK_IN_DRILL: {
                                        //This is a check-in event.
                                        startActivity(BroadcastCheckInEmergencyActivity.createIntent(ZensaRixActivity.this, jsonObject.optInt("eventid")));
                                        break;
                                    }
                                    default: {
                                        //This is the rest of broadcast events.
                                        startActivity(BroadcastDetailsAppActivity.createIntent(ZensaRixActivity.this, jsonObject.optLong("eventid")));
                                        break;
                                    }
                                }

                            }
                            //dismiss the dialog
                            di.cancel();
                        })
                        .setNegativeButton("Cancel", (di, i) -> {
                            // Cancel saves the push to the inbox so the user can find it later.
                            addToInbox(jsonObject);
                            di.dismiss();
                        });
                pushNotificationAlertDialog = builder.create();
                // The message TextView exists only once the dialog is shown, so linkify is applied
                // in the show listener to make links in the message tappable.
                pushNotificationAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        TextView textView = (TextView) pushNotificationAlertDialog.getWindow().findViewById(android.R.id.message);
                        textView.setAutoLinkMask(Linkify.ALL);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                });
                pushNotificationAlertDialog.show();
            }
        });
    }
    //endregion Public methods for adding items to the inbox

    public void openSsoTab(String ssoUrl) {
        // Uses the custom tabs service bound in onStart.
        customTabsController.openSsoTab(this, ssoUrl);
    }

    public void openCustomTab(String url) {
        // A null url is ignored; any other url opens in WebviewActivity rather than a custom tab.
        if (url != null) {
            Intent intent = WebviewActivity.Companion.getIntent(this, url);
            startActivity(intent);
        }

    }
}
