/*
 * Shows report types as a three-column grid under a title and closes itself once a report is sent.
 * onCreate checks that a user exists and then builds the views. The grid items come from
 * ReportIncidentTypeAdapter, and the title comes from the organization's customization, with a
 * string resource used when that is empty.
 */
package com.zensarix.tip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zensarix.activities.R;
import com.zensarix.adapter.ReportIncidentTypeAdapter;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.common.ThemedActivity;
import com.dorralio.livesafesdk.utils.Validate;

public class TipSelectActivity extends ThemedActivity
{
    private static final int NUMBER_OF_COLUMNS = 3;
    public static final int REPORT_TIP_REQUEST_CODE = 1;

    AppBarLayout appBarLayout;
    RecyclerView tipRecyclerView;
    TextView tvPageTitle;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, TipSelectActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Validate.userExists();

        initView();
        customize();
    }

    private void initView()
    {
        setContentView(R.layout.activity_tip_select);

        Toolbar actionBar = (Toolbar) findViewById(R.id.tip_action_bar);
        updateCustomActionBar(actionBar, (TextView) actionBar.findViewById(R.id.toolbar_title));
        actionBar.setNavigationOnClickListener(v -> finish());

        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        tipRecyclerView = (RecyclerView) findViewById(R.id.incident_report_grid);
        tvPageTitle = (TextView) findViewById(R.id.tvPageTitle);
        tvPageTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Removing the outline provider drops the elevation shadow under the app bar.
        appBarLayout.setOutlineProvider(null);

        ReportIncidentTypeAdapter tipAdapter = new ReportIncidentTypeAdapter(this);
        tipRecyclerView.setAdapter(tipAdapter);

        // Use a GridLayoutManager with specified columns and vertical scrolling
        tipRecyclerView.setLayoutManager(new GridLayoutManager(this, NUMBER_OF_COLUMNS));
        String pageTitle = ZensaRixSDK.getInstance().getOrganization().getCustomization().getTipSelectTitle();
        // A null or empty customized title falls back to the default select-report string.
        pageTitle = TextUtils.isEmpty(pageTitle) ? getString(R.string.select_report_text) : pageTitle;

        tvPageTitle.setText(pageTitle);
        // Screen readers hear the title followed by " header"; the title view was marked important
        // for accessibility above.
        tvPageTitle.setContentDescription(pageTitle + " header");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only an OK result for REPORT_TIP_REQUEST_CODE closes the screen; a cancelled result or
        // another request code leaves it open.
        if (requestCode == REPORT_TIP_REQUEST_CODE && resultCode == Activity.RESULT_OK)
        // user sent a tip successfully, kill the activity here
        {
            finish();
        }
    }

    @Override
    public String getScreenName()
    {
        return "Report_selectTipType";
    }

    @Override
    protected void customize() {}
}
