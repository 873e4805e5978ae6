/*
 * Groups three small activities, each hosting one fragment: organization info, settings and
 * profile editing. The outer class only namespaces them. The two ZensaRixActivity subclasses use
 * the home compat layout and add their fragment to fragmentContainer. The profile one uses the
 * toolbar layout and frame_container.
 */
package com.zensarix.activities.sub;

import android.os.Bundle;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.activities.databinding.ActivityHomeCompatBinding;
import com.zensarix.fragments.help.LegacySettingsFragment;
import com.zensarix.fragments.orginfo.OrganizationInfoFragmentStart;
import com.zensarix.fragments.user.EditProfileFragment;

public class HomeDrawerCompatActivityFactory {

    public static class OrgInfoCompatActivity extends ZensaRixActivity {

        private ActivityHomeCompatBinding binding;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            binding = ActivityHomeCompatBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            setContentView(R.layout.activity_home_compat);
            initCommonViews();
            // Added on each onCreate, including after recreation; the fragment factory receives
            // null and false.
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, OrganizationInfoFragmentStart.getInstance(null, false)).commit();
        }

        @Override
        public String getScreenName() {
            return "Resources_main";
        }

    }

    public static class SettingsCompatActivity extends ZensaRixActivity {

        private ActivityHomeCompatBinding binding;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            binding = ActivityHomeCompatBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            initCommonViews();
            // As above, the settings fragment is added on every create into the same container id.
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, new LegacySettingsFragment()).commit();
        }

        @Override
        protected void onResume() {
            super.onResume();
            updateOrgCustomization();
        }

    }

    /**
     * Hosts EditProfileFragment in the toolbar layout, which the fragment needs (it hides the
     * toolbar and puts phone verification in frame_container).
     */
    public static class ProfileCompatActivity extends ToolbarActivity {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initCommonViews();
            // Added on a fresh start only; after recreation the fragment manager restores
            // EditProfileFragment.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new EditProfileFragment()).commit();
            }
        }


    }

}
