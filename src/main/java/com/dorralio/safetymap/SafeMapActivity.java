/*
 * Opens the safety map screen. createIntent resets the shared SafeMapState with the given layers,
 * and onCreate binds the activity_safety_map layout and puts the SafeMapContainerFragment in its
 * frame container.
 */
package com.dorralio.safetymap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.dorralio.livesafesdk.common.ThemedActivity;
import com.dorralio.safetymap.databinding.ActivitySafetyMapBinding;
import com.dorralio.safetymap.layers.MapLayer;

import java.util.List;

public class SafeMapActivity extends ThemedActivity {

    private ActivitySafetyMapBinding binding;

    public static Intent createIntent(Context context, List<MapLayer> mapLayers) {
        // Layers reach the screen through the SafeMapState singleton, not through the Intent, so
        // this must run before the activity starts.
        SafeMapState.getInstance().enterDefaultState(mapLayers);
        return new Intent(context, SafeMapActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(SafeMapActivity.this, R.layout.activity_safety_map);
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    protected void initFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, SafeMapContainerFragment.getInstance()).commit();
    }

    @Override
    protected void customize() {

    }

    @Override
    public String getScreenName() {
        return "SafetyMap";
    }
}
