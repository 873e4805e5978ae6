/*
 * Shows one tip's chat conversation in a ChatView. The createIntent and createAdminIntent
 * factories pack the tip id, tip type and options into extras, and onCreate reads them back: it
 * rejects an intent with no tip id, builds the view, and loads the tip through the user or
 * administrator web service. It may also show a post-submit popup and a prompt to turn
 * notifications on. The analytics screen name starts as the confirm screen when the popup is
 * requested and switches to the chat screen when the popup is dismissed. A location banner lets
 * the user stop emergency tracking, and a tracking flag held in the intent decides whether the
 * banner shows.
 */
package com.dorralio.livesafesdk.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.common.ThemedActivity;
import com.dorralio.livesafesdk.tip.Media;
import com.dorralio.livesafesdk.tip.ReportTipActivity;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipType;
import com.dorralio.livesafesdk.tip.list.TipEventUser;
import com.dorralio.livesafesdk.utils.ActivityHelper;
import com.dorralio.livesafesdk.utils.AnalyticsUtils;
import com.dorralio.livesafesdk.utils.Validate;
import com.dorralio.livesafesdk.view.dialog.TipSubmitSuccessDialog;

import rx.functions.Action1;

/**
 * Activity for starting chat responses
 */
public class ChatActivity
        extends ThemedActivity
        implements DialogInterface.OnDismissListener
{
    /**
     * Extra keys shared by the intent factories and the getters that read them back; an intent not
     * built by these factories lacks TIP_ID_EXTRA, and onCreate throws.
     */
    protected static final String TIP_ID_EXTRA = "tipIdExtra";
    protected static final String TIP_TYPE_EXTRA = "tipTypeExtra";
    protected static final String ACTION_BAR_TITLE_EXTRA = "actionBarTitleExtra";
    protected static final String USER_NAME_EXTRA = "userNameExtra";
    protected static final String USER_EMAIL_EXTRA = "userEmailExtra";
    protected static final String ADMIN_CONFIG_EXTRA = "adminConfigExtra";
    protected static final String SHOW_POPUP_EXTRA = "showPopupExtra";

    /**
     * Holds -1 when the intent carries no tip id.
     */
    protected long tipId;
    /**
     * Set from the web service result; getTip uses it directly only when it already holds a type.
     */
    protected Tip tip;
    protected ChatView chatView;
    /**
     * True selects both the post-submit popup and the confirm analytics screen name.
     */
    protected boolean showChatPopup;
    protected LinearLayout locationBanner;

    /** The screen name passed to analytics. */
    private String screenName;

    /**
     * Creates the intent to start the activity and begin a chat response
     *
     * @param context The context to start the activity in.
     * @param tip The tip.
     */
    public static Intent createIntent(Context context, Tip tip) {
        // Delegates with the popup turned off.
        Validate.userExists();

        return createIntent(context, tip, false);
    }

    /**
     * Creates the intent to start the activity and begin a chat response
     *
     * @param context The context to start the activity in.
     * @param tip The tip.
     * @param showPopup If set to true then the activity will show a popup.
     */
    public static Intent createIntent(Context context, Tip tip, boolean showPopup) {
        Validate.userExists();
        Validate.notNull(context, "context");
        Validate.notNull(tip, "tip");
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(TIP_ID_EXTRA, tip.getId());
        // The tip type is read back with getParcelableExtra in showChatPopup.
        intent.putExtra(TIP_TYPE_EXTRA, tip.getType());
        intent.putExtra(SHOW_POPUP_EXTRA, showPopup);
        return intent;
    }

    /**
     * Creates the intent to start the activity and begin a chat response. The activity's action bar
     * will be titled with the given title instead of the default.
     *
     * @param context The context to start the activity in.
     * @param tip The tip.
     * @param actionBarTitle The title to set on the activity
     */
    public static Intent createIntent(Context context, Tip tip, String actionBarTitle) {
        // The title is added on top of the no-popup intent.
        Intent intent = createIntent(context, tip);
        intent.putExtra(ACTION_BAR_TITLE_EXTRA, actionBarTitle);
        return intent;
    }

    /**
     * Marks the intent as an administrator chat, so onCreate loads the tip through
     * ChatAdministratorWebService. The title is "Chat with Anonymous" for an anonymous tip even
     * when a user is selected, "Chat with" plus the selected user's full name otherwise, and left
     * to the default when neither applies. The selected user's name and email are passed on for
     * the tip-details row.
     */
    public static Intent createAdminIntent(Context context, Tip tip, TipEventUser selected) {
        String title = null;
        if (tip.isAnonymous()) { // Check if given tip is anonymous
            title = "Chat with Anonymous";
        } else if (selected != null) {
            title = "Chat with " + selected.getFullName(); // Set title to "Chat with <UserFullName>"
        }
        Intent intent = createIntent(context, tip);
        if (title != null) {
            intent.putExtra(ACTION_BAR_TITLE_EXTRA, title);
        }
        intent.putExtra(TIP_ID_EXTRA, tip.getId());

        if(selected != null) {
            intent.putExtra(USER_EMAIL_EXTRA, selected.getEmail());
            intent.putExtra(USER_NAME_EXTRA, selected.getFullName());
        }
        intent.putExtra(ADMIN_CONFIG_EXTRA, true);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Validate.userExists();

        // Read before validateIntent, which checks this field.
        tipId = getTipId();

        // Must be set before initView, which reads it to decide on the popup.
        showChatPopup = getIntent().getBooleanExtra(SHOW_POPUP_EXTRA, false);
        screenName = showChatPopup ? "Report_tipSubmitConfirm" : "TipChat";

        validateIntent();
        initView();

        setupTip();
        customize();

        // The prompt appears each time the screen is created while notifications are off for the
        // app.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled())
        {
            showPushDisabledPopup();
        }

        // If there is a location banner, set its onClick.
        locationBanner = findViewById(R.id.layoutTrackingIsOn);
        if (locationBanner != null) {
            // The banner is optional in the layout, so the listener is set only when it is found.
            locationBanner.setOnClickListener(view -> stopTracking());
        }
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    /**
     * The progress indicator stays up until a tip is added or a fetch fails.
     */
    protected void initView() {
        setContentView(R.layout.ls_activity_chat);
        ActivityHelper.hideKeyboard(this);
        chatView = findViewById(R.id.chatView);
        chatView.showProgress();

        if (showChatPopup) {
            showChatPopup(this); // Show "Chat with" popup message if possible.
        }
    }

    @Override
    public void customize() {

    }

    /**
     * Also clears the intent's tracking flag, so later calls to onResume and showChatPopup treat
     * the screen as not tracking.
     */
    private void stopTracking() {
        ZensaRixSDK.getInstance().stopEmergencyTracking();
        getIntent().putExtra(ReportTipActivity.Companion.getTIP_IS_TRACKING(), false);
        Toast.makeText(this, getString(R.string.location_tracking_stopped), Toast.LENGTH_LONG).show();
        if (locationBanner != null)
            locationBanner.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Visibility is recomputed from the intent flag on every resume; stopTracking clears
        // that flag. INVISIBLE keeps the banner's space, while stopTracking uses GONE.
        if (locationBanner != null) {
            if (isTracking()) {
                locationBanner.setVisibility(View.VISIBLE);
            } else {
                locationBanner.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onStop() {
        // ChatView is told before super.onStop, and in onStart only after super.onStart.
        chatView.onActivityStop();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        chatView.onActivityStart();
    }

    private Boolean isTracking() {
        return getIntent().getBooleanExtra(ReportTipActivity.Companion.getTIP_IS_TRACKING(), false);
    }

    /**
     * Skipped when the intent has no tip type or tracking is on. The organization's custom chat
     * text for the tip type's chat text is used when it is not null, else the default string; the
     * dialog message comes from the organization's customization.
     */
    protected void showChatPopup(Context context) {
        // Get tip type passed in from intent
        TipType tipType = getIntent().getParcelableExtra(TIP_TYPE_EXTRA);
        // The tip type may be missing from the intent
        if (tipType != null && !isTracking()) {
            String customChatText = ZensaRixSDK.getInstance().getOrganization().getCustomChatText(tipType.getChatText());
            TipSubmitSuccessDialog dialog = new TipSubmitSuccessDialog(this,
                customChatText == null ? context.getString(R.string.default_chat_with_text) : customChatText,
                ZensaRixSDK.getInstance().getOrganization().getCustomization().getTipSubmittedPopupMessage());
            dialog.setOnDismissListener(this);
            dialog.show();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        screenName = "TipChat";
        AnalyticsUtils.trackScreen(ZensaRixSDK.getInstance().getTracker(), screenName);
    }

    /**
     * isZensaRixApp picks which title and message pair is shown.
     */
    private void showPushDisabledPopup()
    {
        boolean isZensaRixApp = isZensaRixApp(this);

        int alertMessageRes = isZensaRixApp
            ? R.string.activity_chat_push_notification_disabled_message_zensarix_app
            : R.string.activity_chat_push_notification_disabled_message;

        int alertTitleRes =  isZensaRixApp
            ? R.string.activity_chat_push_notification_disabled_title_zensarix_app
            : R.string.activity_chat_push_notification_disabled_title;

        new AlertDialog.Builder(this)
            .setTitle(alertTitleRes)
            .setMessage(alertMessageRes)
            .setCancelable(true)
            .setPositiveButton(R.string.enable,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Opens this app's details page in system settings, where notifications
                        // can be turned on.
                        Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        i.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(i);
                    }
                })
            .setNegativeButton(R.string.no_thanks,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })
        .create().show();
    }

    /**
     * The admin extra set by createAdminIntent chooses which web service loads the tip.
     */
    private void setupTip() {
        if (isAdmin()) {
            getOrganizationTip(); // Get tip for admin chat
        } else {
            getTip();
        }
    }

    /**
     * Sets the chat view on success
     */
    protected void getTip() {
        // A tip that is already held with a type is shown without a network call, after its media
        // types are refreshed.
        if ((tip != null) && (tip.getType() != null)) {
            for (Media m : tip.getMedia()) {
                m.updateMediaType();
            }
            chatView.hideProgress();
            chatView.addTip(tip);
        } else {
            ChatWebService chatWebService = new ChatWebService(this);
            // Fetches the tip by id; success stores it and adds it to the view, failure hides the
            // progress indicator and shows a toast.
            chatWebService.getTip(tipId).subscribe(new Action1<Tip>() {
                @Override
                public void call(Tip tip) {
                    ChatActivity.this.tip = tip;
                    chatView.addTip(tip);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    chatView.hideProgress();
                    Toast.makeText(ChatActivity.this, getString(R.string.activity_chat_fetch_error), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Sets the chat view on success
     */
    protected void getOrganizationTip() {

        ChatAdministratorWebService chatAdministratorWebService = new ChatAdministratorWebService(this);
        // The user name and email extras are passed to the view and may be null when no user was
        // selected in createAdminIntent.
        chatAdministratorWebService.getTip(tipId).subscribe(new Action1<Tip>() {
            @Override
            public void call(Tip tip) {
                ChatActivity.this.tip = tip;
                chatView.addTip(tip, true, getUserName(), getUserEmail());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                chatView.hideProgress();
                Toast.makeText(ChatActivity.this, getString(R.string.activity_chat_fetch_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    private long getTipId() {
        return getIntent().getLongExtra(TIP_ID_EXTRA, -1);
    }

    private boolean isAdmin(){
        return getIntent().getBooleanExtra(ADMIN_CONFIG_EXTRA, false);
    }

    private String getUserName() {
        return getIntent().getStringExtra(USER_NAME_EXTRA);
    }

    private String getUserEmail() {
        return getIntent().getStringExtra(USER_EMAIL_EXTRA);
    }


    /**
     * Throws IllegalStateException when the tip id extra was missing.
     */
    private void validateIntent() {
        if (tipId == -1) {
            throw new IllegalStateException("Invalid intent to start activity! Did you forget to call ChatActivity.createIntent?");
        }
    }

    /**
     * The title extra replaces the default title only when an action bar exists, and customizeText
     * then styles it.
     */
    @Override
    protected void updateActionBar() {
        super.updateActionBar();
        if (getIntent().hasExtra(ACTION_BAR_TITLE_EXTRA)) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getIntent().getStringExtra(ACTION_BAR_TITLE_EXTRA));
                customizeText(getSupportActionBar());
            }
        }
    }
}
