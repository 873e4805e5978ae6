/*
 * Lists the leaf organizations of the cartel that CartelSelectActivity placed in
 * organizationDataSource, and reports back to that activity through its result. The result starts
 * as canceled and turns OK only when the question screen completes. The screen closes at once if
 * no named cartel is set, and it can jump to QuestionActivity while questions are pending. A
 * stored referrer can preselect a leaf after the list loads.
 */
package com.zensarix.organization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zensarix.activities.R;
import com.zensarix.model.objects.referrer.Referrer;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.reactive.TextUtils;
import com.zensarix.utils.AlertUtils;
import com.zensarix.utils.Utils;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.Organization;

import java.util.List;

import timber.log.Timber;

public class LeafSelectActivity extends BaseOrganizationSelectActivity {

    /**
     * Package-private; CartelSelectActivity.skipToLeaf starts this screen through it for a result.
     */
    static Intent createIntent(Context context) {
        return new Intent(context, LeafSelectActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so a back press or the early finish below reports a cancel to
        // CartelSelectActivity.
        setResult(Activity.RESULT_CANCELED);
        // A null cartel or a cartel with an empty name ends the screen right away, after logging
        // the state.
        if (organizationDataSource.getCurrentCartel() == null || TextUtils.isEmpty(organizationDataSource.getCurrentCartel().getName())) {
            Timber.e(new IllegalStateException("OrgDataSource.getcurrentcartel is null in leafselectactivity"));
            finish();
        } else {
            initView(organizationDataSource.getCurrentCartel().getName());
            skipToQuestion();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the cartel that CartelSelectActivity.checkForAuth stored in loginState.
        loginState.setCartel(null);
    }

    public void skipToQuestion() {
        // Skips to the question screen only when no organization exists yet and the login status
        // is exactly QUESTIONS_PENDING.
        if (ZensaRixSDK.getInstance().getOrganization() == null
                && loginState.getLoginStatus() == LoginState.LoginStatus.QUESTIONS_PENDING) {
            Intent intent = new Intent(this, QuestionActivity.class);
            startActivityForResult(intent, OrganizationDataSource.QUESTION_REQUEST_CODE);
            screenName = null;
        }
        else {
            screenName = "SelectCommunity";
            Utils.trackScreen(tracker, screenName);
        }
    }


    protected void initView(String title) {
        super.initView(title);

        // The auto-select row only applies at the cartel level, so it is hidden here.
        llAutoSelect.setVisibility(View.GONE);
        organizationDataSource.getLeaves()
                .doOnTerminate(this::hideProgress)
                .doOnSubscribe(this::showProgress)
                .subscribe(this::populateList, e -> {
                    e.printStackTrace();
                    AlertUtils.showGenericError(this);
                });
        // Set after super.initView, so this fixed leaf title is what tvTitle shows.
        tvTitle.setText(getString(R.string.select_leaf_org_title));
    }


    protected void populateList(List<Organization> cartels) {
        // A system-managed cartel with no leaves shows an explanatory dialog. The empty list is
        // still passed on to the base class.
        if (cartels.size() < 1 && organizationDataSource.getCurrentCartel().getSubscriptionType().equals(Organization.SystemManagedType.SYSTEM)) {
            new AlertDialog.Builder(LeafSelectActivity.this)
                    .setMessage("There was a system account issue. For help, please contact the person responsible for ZensaRix at your Organization.")
                    .setPositiveButton("OK", ((dialog, which) -> {
                    })).create().show();
        }
        super.populateList(cartels);
        handleReferrer();
    }

    private void handleReferrer() {

        String referrer = prefAppInfo.getReferrer();
        if (!android.text.TextUtils.isEmpty(referrer)) {
            Referrer r = new Referrer(referrer);
            if (r.sourceId.equals(Referrer.SOURCE_ORG_SWITCH)) {
                int orgId = Integer.parseInt(r.getOrgId());
                // The leaf is looked up by both the current cartel's id and the referrer's org id.
                Organization leaf = organizationDataSource.getLeaf(organizationDataSource.getCurrentCartel().getId(), orgId);
                onOrganizationSelected(leaf);
                // The referrer stays stored when the tip-select flag is set; otherwise it is
                // cleared once used.
                if (!r.getShowTipSelect()) {
                    prefAppInfo.setReferrer("");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case OrganizationDataSource.AUTH_REQUEST_CODE:
                    updateOrg(organizationDataSource.getCurrentLeaf());
                    break;

                // An OK here finishes this screen with OK. CartelSelectActivity started it with
                // LEAF_REQUEST_CODE, so it finishes as well.
                case OrganizationDataSource.QUESTION_REQUEST_CODE:
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                    break;
            }
        }
    }

    /**
     * Starts as "SelectCommunity"; skipToQuestion sets it to null when the question screen covers
     * this one.
     */
    private String screenName = "SelectCommunity";

    @Override
    public String getScreenName() {
        return screenName;
    }

}
