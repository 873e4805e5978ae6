/*
 * Shows ZensaRixNotificationFragment inside fragmentContainer of activity_home_compat, after the
 * common views are set up.
 */
package com.zensarix.activities

import android.os.Bundle
import com.zensarix.activities.common.ZensaRixActivity

/**
 * Persistent notification (background location) setting: hosts ZensaRixNotificationFragment in
 * the home-compat layout.
 */
class ZensaRixNotificationActivity : ZensaRixActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_compat)
        initCommonViews()
        // A null state means a first start. On recreation the fragment manager brings the fragment
        // back itself, so skipping the add avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, ZensaRixNotificationFragment()).commit()
        }
    }
}
