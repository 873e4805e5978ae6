/*
 * Adapts the SDK's broadcast details screen to the app. It reports the screen name "Broadcast" and
 * applies the app's title and colors. It sends the check-in step to
 * BroadcastCheckInEmergencyActivity and closes the details screen behind it.
 */
package com.zensarix.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.dorralio.livesafesdk.broadcast.BroadcastDetailsActivity;
import com.dorralio.livesafesdk.common.Theme;
import com.dorralio.livesafesdk.utils.Validate;

public class BroadcastDetailsAppActivity extends BroadcastDetailsActivity {

    /**
     * Stores the event id as a long extra under the same key that
     * BroadcastCheckInEmergencyActivity.createIntent uses.
     */
    public static Intent createIntent(Context context, long broadcastEventId) {
        Validate.notNull(context, "context");
        Intent intent = new Intent(context, BroadcastDetailsAppActivity.class);
        intent.putExtra("broadcastEventId", broadcastEventId);

        return intent;
    }

    @Override
    public String getScreenName() {
        return "Broadcast";
    }

    @Override
    protected Theme readTheme() {
        return new Theme.Builder(this)
                .setActionBarTitle(getString(com.dorralio.R.string.app_name))
                .setPrimaryColor(ContextCompat.getColor(this, com.dorralio.R.color.dark_blue))
                .setSecondaryColor(ContextCompat.getColor(this, com.zensarix.activities.R.color.color_ffffff))
                .build();
    }

    @Override
    protected void launchCheckIn(long eventId) {
        Intent intent = BroadcastCheckInEmergencyActivity.createIntent(this, eventId);
        startActivity(intent);
        // Finishing here means Back from check-in skips the details screen.
        finish();
    }
}
