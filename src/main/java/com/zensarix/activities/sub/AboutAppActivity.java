/*
 * Shows the fragment from AboutAppChildFragment.Companion.getInstance() inside fragmentContainer
 * of activity_home_compat.
 */
package com.zensarix.activities.sub;

import android.os.Bundle;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.fragments.help.AboutAppChildFragment;

/**
 * About the app and device settings: hosts AboutAppChildFragment in the home-compat layout.
 */
public class AboutAppActivity extends ZensaRixActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_compat);
        initCommonViews();
        // Adds the fragment only on a first start. After recreation the fragment manager restores
        // it, and a second add would put two in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, AboutAppChildFragment.Companion.getInstance()).commit();
        }
    }
}
