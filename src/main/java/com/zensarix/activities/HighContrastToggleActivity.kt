/*
 * Shows HighContrastToggleFragment inside fragmentContainer of activity_home_compat.
 */
package com.zensarix.activities

import android.os.Bundle
import com.zensarix.activities.common.ZensaRixActivity

/**
 * High-contrast home cards setting: hosts HighContrastToggleFragment in the home-compat layout.
 */
class HighContrastToggleActivity : ZensaRixActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_compat)
        initCommonViews()
        // This runs only on a first start. After recreation the fragment manager restores the
        // fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, HighContrastToggleFragment()).commit()
        }
    }
}
