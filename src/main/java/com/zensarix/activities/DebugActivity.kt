/*
 * Shows a debug list of feature toggles, one row per feature key, whose switches write the new
 * state through FeatureToggle for the current SDK organization id. The adapter and the list are
 * set up in onResume rather than onCreate.
 */
package com.zensarix.activities

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensarix.activities.databinding.DebugActivityBinding
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.featuretoggle.FeatureConsts
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle

class DebugActivity : Activity() {
    private lateinit var binding: DebugActivityBinding
    val adapter = FeatureToggleAdapter { featureName, toggleState ->
        FeatureToggle.toggleFeature(
            featureName,
            toggleState,
            ZensaRixSDK.getInstance().organizationId
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DebugActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    /**
     * Runs on every resume, so the key list is read again each time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        // If toggles.data is null, the FeatureConsts.namepairs keys are shown instead; an empty
        // data map gives an empty list, not the fallback.
        val list = FeatureToggle.toggles.data?.keys?.toList()
            ?: FeatureConsts.namepairs.keys.toList()
        adapter.submitList(list)
    }
}
