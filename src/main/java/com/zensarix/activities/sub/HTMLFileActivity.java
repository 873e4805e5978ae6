/*
 * Shows the file at the path passed in EXTRA_FILE_PATH through HTMLFileViewChildFragment, placed
 * in the sub layout's frame container.
 */
package com.zensarix.activities.sub;

import android.os.Bundle;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.activities.databinding.ActivitySubBinding;
import com.zensarix.fragments.general.HTMLFileViewChildFragment;

public class HTMLFileActivity extends ZensaRixActivity {

    /**
     * Key under which callers must put the file path in the launching intent.
     */
    public static final String EXTRA_FILE_PATH = "orginfo";

    private ActivitySubBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setContentView(R.layout.activity_sub);
        String filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        // The fragment is added only on a fresh start; a recreated activity gets the restored one
        // back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, HTMLFileViewChildFragment.getInstance(filePath)).commit();
        }
        initCommonViews();
    }
}
