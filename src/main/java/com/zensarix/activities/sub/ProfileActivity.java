package com.zensarix.activities.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.fragments.user.EditProfileFragment;

/**
 * Edit profile screen (Settings, Sidekick PROFILE): hosts EditProfileFragment in the home-compat
 * layout.
 */
public class ProfileActivity extends ZensaRixActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_compat);
        initCommonViews();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, new EditProfileFragment()).commit();
        }
    }
}
