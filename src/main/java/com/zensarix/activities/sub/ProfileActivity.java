package com.zensarix.activities.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity;
import com.zensarix.fragments.user.EditProfileFragment;

/**
 * Edit profile screen (Settings, Sidekick PROFILE): hosts EditProfileFragment in the toolbar
 * layout (the fragment hides the toolbar and puts phone verification in frame_container).
 */
public class ProfileActivity extends ToolbarActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCommonViews();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new EditProfileFragment()).commit();
        }
    }
}
