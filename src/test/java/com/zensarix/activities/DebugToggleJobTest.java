/*
 * Signs a user in, waits until the FeatureToggle singleton reports safewalk on, then opens
 * DebugActivity and taps the switch in safewalk's row. Afterwards the toggle must read off. The
 * user's feature-toggle SharedPreferences file, named with the user id, must also hold false under
 * safewalk:102, the feature name joined with the organization id.
 */
package com.zensarix.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.app.AppHost;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.reactive.MultiSubject;
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A switch on the debug screen turns a feature of the current organization off and saves it for the user. */
@RunWith(RobolectricTestRunner.class)
public class DebugToggleJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void switchTurnsOrganizationFeatureOff() {
        // FeatureToggle gets a new MultiSubject before sign-in, so the toggles read below come
        // from this sign-in.
        FeatureToggle.setToggles(new MultiSubject<>());
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.until(() -> FeatureToggle.INSTANCE.isFeatureEnabled("safewalk"));
        assertTrue(FeatureToggle.INSTANCE.isFeatureEnabled("safewalk"));

        DebugActivity debug = (DebugActivity) AppHost.start(new Intent(AppHost.app(), DebugActivity.class));
        RecyclerView list = debug.findViewById(R.id.recyclerview);
        int row = debug.getAdapter().getCurrentList().indexOf("safewalk");
        // The idle lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition
        // returns null for a row not yet laid out.
        AppHost.idle(100);
        Switch toggle = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.feature_switch);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        AppHost.idle(100);

        assertFalse(FeatureToggle.INSTANCE.isFeatureEnabled("safewalk"));
        // getBoolean defaults to true, so a missing entry fails the check; only a saved false
        // passes.
        assertFalse(AppHost.app().getSharedPreferences("featuretogglesharedpref" + PrefUserInfo.getInstance().getId(),
                Context.MODE_PRIVATE).getBoolean("safewalk:102", true));
    }
}
