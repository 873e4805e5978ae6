/*
 * Starts with V2LoginFragment and, while resumed, listens for a local campaign broadcast that may
 * send the user straight into a SafeWalk screen. onCreate injects the stored login, user and app
 * preferences, and shows a popup when the intent asks for one. The receiver is registered in
 * onResume and removed in onPause, so a broadcast is acted on only while the activity is resumed.
 * When one arrives, the referrer saved in PrefAppInfo, not the broadcast's contents, decides where
 * to go.
 */
package com.zensarix.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.activities.common.ToolbarActivity;
import com.zensarix.activities.safewalk.SafeWalkWalkerActivity;
import com.zensarix.activities.safewalk.SafeWalkWatcherActivity;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.fragments.startup.V2LoginFragment;
import com.zensarix.model.objects.referrer.Referrer;
import com.zensarix.model.objects.user.InternationalPhone;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.webservice.DashboardApis;

import javax.inject.Inject;

public class StartActivity extends ToolbarActivity implements DashboardApis {
    public static final String TAG = StartActivity.class.getSimpleName();
    public static final String EXTRA_SHOW_POPUP = "com.zensarix.activities.startactivity.showpopup";
    public static final String EXTRA_SHOW_POPUP_MSG = "com.zensarix.activities.startactivity.showpopup.msg";
    /**
     * Public and not injected; nothing in this class sets these two fields.
     */
    public InternationalPhone forgotPasswordPhone;
    public String forgotPasswordEmail;

    @Inject
    LoginState loginState;

    @Inject
    PrefUserInfo prefUserInfo;

    @Inject
    PrefAppInfo prefAppInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onResume registers the receiver, because the
        // receiver reads prefAppInfo and would otherwise find it null.
        NetComponent.getInstance().inject(this);
        initCommonViews();

        // The popup appears only when EXTRA_SHOW_POPUP is true; its message is null if the caller
        // set the flag without EXTRA_SHOW_POPUP_MSG.
        if (getIntent().getBooleanExtra(EXTRA_SHOW_POPUP, false)) {
            showInformativePopUp(null, getIntent().getStringExtra(EXTRA_SHOW_POPUP_MSG));
        }
        // Runs on every onCreate, including recreation with saved state, so the fragment is
        // replaced each time.
        replaceFragment(V2LoginFragment.getInstance(), false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("com.zensarix.activities.campainglocalreceiver");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app.
        registerReceiver(campaignReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(campaignReceiver);
    }

    @Override
    public void updateOrgCustomization() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Passes every result on to the fragment currently in frame_container, whatever request
        // produced it.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    private BroadcastReceiver campaignReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The intent is only checked for null; the referrer itself comes from stored
                // preferences, so the broadcast acts as a signal to re-read it.
                String value = prefAppInfo.getReferrer();
                if (value != null && value.length() != 0) {
                    InstrumentInjector.log_i(TAG, String.format("REFERRER = |%s|", value));
                    Referrer referrer = new Referrer(value);

                    // A referrer with no source is discarded by storing an empty string, so later
                    // broadcasts stop at the length check above.
                    if(TextUtils.isEmpty(referrer.getSource())){
                        prefAppInfo.setReferrer("");
                    } else {
                        Intent intent2;
                        // A showLocation of exactly "1" opens the walker screen; any other value,
                        // for example "0", opens the watcher screen.
                        if (referrer.getShowLocation().equals("1")){
                            intent2 = SafeWalkWalkerActivity.createIntent(StartActivity.this);
                        } else {
                            intent2 = new Intent(StartActivity.this, SafeWalkWatcherActivity.class);
                        }
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target in the
                        // task by closing the activities above it. The raw referrer string is
                        // attached as the data URI for the target to read, and finish then closes
                        // this screen.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent2.setData(Uri.parse(value));
                        startActivity(intent2);
                        finish();
                    }
                }
            }

        }
    };

}
