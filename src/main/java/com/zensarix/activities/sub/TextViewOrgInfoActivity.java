/*
 * Shows organization info text by passing the name from EXTRA_TEXT, with false as the second
 * argument, to TextViewChildFragment inside the sub layout.
 */
package com.zensarix.activities.sub;

import android.os.Bundle;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.activities.databinding.ActivitySubBinding;
import com.zensarix.fragments.general.TextViewChildFragment;

public class TextViewOrgInfoActivity extends ZensaRixActivity {

    public static final String EXTRA_TEXT = "orginDfo";

    private ActivitySubBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setContentView(R.layout.activity_sub);
        String fileName = getIntent().getStringExtra(EXTRA_TEXT);
        // The fragment is added on a fresh start only; a recreated activity gets the restored
        // fragment back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, TextViewChildFragment.getInstance(fileName, false)).commit();
        }
        initCommonViews();
    }

}
