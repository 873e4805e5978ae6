/*
 * Entry point for check-in links. Users with no stored id, or whose terms value is not 1, go to
 * the splash screen. Otherwise the link's "event" query parameter is parsed as a number, and a
 * valid id opens check-in above the home screen in a new task. A missing or non-numeric id also
 * falls back to splash.
 */
package com.zensarix.broadcast;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zensarix.activities.SplashActivity;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.ui.home.Ls8HomeActivity;

import javax.inject.Inject;

public class CheckInIntentFilterActivity extends ZensaRixActivity {
    @Inject
    PrefUserInfo prefUserInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before needToLogin, which reads prefUserInfo.
        NetComponent.getInstance().inject(this);

        if (needToLogin()) {
            fallBackToSplash();
        } else {
            launchBroadcastCheckInActivity();
        }
    }

    private void launchBroadcastCheckInActivity() {
        Uri data = getIntent().getData();
        String eventId = data.getQueryParameter("event");

        if (TextUtils.isEmpty(eventId)) {
            fallBackToSplash();
        } else {
            long event;
            try {
                // For example, "event=42" yields 42, while "event=abc" or a value outside the long
                // range throws and goes to splash.
                event = Long.parseLong(eventId);
            } catch (NumberFormatException e) {
                fallBackToSplash();
                return;
            }
            Intent intent = BroadcastCheckInEmergencyActivity.createIntent(this, event);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Create the stack builder and add the intents
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            // addParentStack adds any manifest-declared parents of this activity. The home and
            // check-in intents follow, so Back from check-in lands on the home screen.
            stackBuilder.addParentStack(this);
            stackBuilder.addNextIntent(Ls8HomeActivity.createIntent(this));
            stackBuilder.addNextIntent(intent);
            // Start the activities in one call
            stackBuilder.startActivities();
            finish();
        }
    }

    private void fallBackToSplash() {
        Intent splash = new Intent(this, SplashActivity.class);
        startActivity(splash);
        finish();
    }

    private boolean needToLogin() {
        return TextUtils.isEmpty(prefUserInfo.getId())
                || prefUserInfo.getTermCondition() != 1;
    }
}
