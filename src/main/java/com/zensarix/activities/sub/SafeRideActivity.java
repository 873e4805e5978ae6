/*
 * Opens the safe ride request screen. createIntent stores a hint string in the intent, and
 * onCreate hands that hint to SafeRideFragment inside the sub layout's frame container.
 */
package com.zensarix.activities.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.activities.databinding.ActivitySubBinding;
import com.zensarix.fragments.saferide.SafeRideFragment;

public class SafeRideActivity extends ZensaRixActivity {


    public static final String EXTRA_SAFERIDE_HINT = "extraSafeRideHint";
    public String eventId;

    private ActivitySubBinding binding;

    /**
     * Building the intent here puts the hint under EXTRA_SAFERIDE_HINT; a null hint simply reaches
     * the fragment as null.
     */
    public static Intent createIntent(Context context, String hint){
        Intent intent = new Intent(context, SafeRideActivity.class);
        intent.putExtra(EXTRA_SAFERIDE_HINT, hint);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The fragment is created only on a fresh start, so the hint is read from the intent once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, SafeRideFragment.getInstance(getIntent().getStringExtra(EXTRA_SAFERIDE_HINT))).commit();
        }
        initCommonViews();
    }

    @Override
    public String getScreenName() {
        return "SafeRide_request";
    }
}
