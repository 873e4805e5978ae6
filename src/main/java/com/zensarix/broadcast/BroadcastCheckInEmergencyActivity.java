/*
 * Adapts the SDK's broadcast check-in screen to this app. Once help is sent it reveals an
 * emergency button; tapping that button replaces this screen with the app's EmergencyActivity.
 * readTheme supplies the app's title and colors, and callers build the launch Intent through
 * createIntent.
 */
package com.zensarix.broadcast;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zensarix.activities.sub.EmergencyActivity;
import com.dorralio.livesafesdk.broadcast.BroadcastCheckInActivity;
import com.dorralio.livesafesdk.common.Theme;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.Date;

public class BroadcastCheckInEmergencyActivity extends BroadcastCheckInActivity {
    public static Intent createIntent(Context context, long broadcastEventId) {
        // Rejects a null context before the Intent is built.
        Validate.notNull(context, "context");
        Intent intent = new Intent(context, BroadcastCheckInEmergencyActivity.class);
        intent.putExtra("broadcastEventId", broadcastEventId);
        return intent;
    }

    @Override
    protected void showHelpSent(Date date) {
        super.showHelpSent(date);

        // This runs after the parent's own handling. findViewById returns null when the layout
        // lacks the view, so the button is shown only if present.
        View bEmergency = findViewById(com.dorralio.R.id.bEmergency);
        if (bEmergency != null) {
            bEmergency.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEmergencyClick(View view) {
        startActivity(new Intent(this, EmergencyActivity.class));
        // finish() removes this check-in screen, so Back from the emergency screen does not return
        // here.
        finish();
    }

    @Override
    protected Theme readTheme() {
        return new Theme.Builder(this)
                .setActionBarTitle(getString(com.dorralio.R.string.app_name))
                .setPrimaryColor(ContextCompat.getColor(this, com.dorralio.R.color.dark_blue))
                .setSecondaryColor(ContextCompat.getColor(this, com.zensarix.activities.R.color.color_ffffff))
                .build();
    }
}
