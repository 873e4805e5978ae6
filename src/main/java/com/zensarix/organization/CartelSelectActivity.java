/*
 * Lets the user pick a top-level organization (a cartel) from the list that organizationDataSource
 * loads, then moves on to LeafSelectActivity to pick a leaf inside it. onCreate first asks for
 * data consent and location permission, and the list is built through initView only once those
 * steps settle. After a prior login the screen is skipped and the cartel stored in loginState is
 * restored. A stored referrer, or the auto-select link, can choose a cartel without a tap. OK
 * results from the leaf, question or auth screens close this activity or update the organization,
 * and a back press is blocked until an organization exists.
 */
package com.zensarix.organization;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.zensarix.activities.R;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.controller.permission.PermissionHandler;
import com.zensarix.dialog.OnboardingDialogFactory;
import com.zensarix.enums.SharedPrefsTypes;
import com.zensarix.model.objects.referrer.Referrer;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.utils.AppSharedPrefs;
import com.zensarix.utils.Utils;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.location.LocationObservable;
import com.dorralio.safetymap.SafeMapContainerFragment;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CartelSelectActivity extends BaseOrganizationSelectActivity {
    /**
     * Clicking this view runs autoSelectOrg, which asks the server for a cartel instead of waiting
     * for a tap on the list.
     */
    protected TextView tvAutoSelect;
    @Inject
    PrefUserInfo prefUserInfo;

    /**
     * Built in onCreate rather than injected, and used for both the foreground and the background
     * location requests.
     */
    PermissionHandler permissionHandler;

    public static Intent createIntent(Context context) {
        return new Intent(context, CartelSelectActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills prefUserInfo and the base-class fields; it must run before any injected field
        // below is read.
        NetComponent.getInstance().inject(this);
        tvAutoSelect = findViewById(R.id.tvAutoSelect);
        tvAutoSelect.setOnClickListener(view -> autoSelectOrg());

        permissionHandler = new PermissionHandler(this);
        // Without recorded consent a dialog is shown, and both of its callbacks reach initView.
        // Accepting builds the list at once only if requestLocationPermission returns true;
        // otherwise onRequestPermissionsResult builds it. Declining builds it without asking for
        // location.
        if (!AppSharedPrefs.getBoolean(this, SharedPrefsTypes.IS_RECORD_CONSENT)) {
            SafeMapContainerFragment.showUserDataPolicyComplianceAlertDialog(this, () -> {
                if (permissionHandler.requestLocationPermission())
                    initView(getString(R.string.org_select_title));
            }, () -> initView(getString(R.string.org_select_title)));
        } else if (permissionHandler.requestLocationPermission())
            initView(getString(R.string.org_select_title));

        // Runs straight after the consent or permission request, while that dialog may still be on
        // screen.
        skipToLeaf();
    }


    /**
     * Given to the join-organization warning: it resets the login state and broadcasts the logout
     * action for receivers elsewhere in the app to handle.
     */
    private DialogInterface.OnClickListener logoutListener = (dialogInterface, i) -> {
        loginState.resetState();
        Intent intent = new Intent();
        intent.setAction("com.zensarix.activities.logout");
        ZensaRixApplication.getInstance().getApplicationContext().sendBroadcast(intent);
    };

    @Override
    public void onBackPressed() {
        // Until an organization is chosen, back shows a warning that offers logout instead of
        // leaving the screen.
        if (ZensaRixSDK.getInstance().getOrganization() == null)
            OnboardingDialogFactory.joinOrgWarning(this, logoutListener).show();
        else
            super.onBackPressed();
    }

    public void skipToLeaf() {
        if (ZensaRixSDK.getInstance().getOrganization() == null) {
            LoginState loginState = new LoginState(this);
            // Only login statuses whose value is strictly greater than PASSWORD_DONE's restore the
            // saved cartel and jump straight to the leaf screen.
            if (loginState.getLoginStatus().getValue() > LoginState.LoginStatus.PASSWORD_DONE.getValue()) {
                organizationDataSource.setCurrentCartel(loginState.getCartel());
                Intent intent = LeafSelectActivity.createIntent(this);
                intent.putExtra(OrganizationDataSource.REQUEST_CODE_EXTRA, OrganizationDataSource.LEAF_REQUEST_CODE);
                startActivityForResult(intent, OrganizationDataSource.LEAF_REQUEST_CODE);
                // Cleared so getScreenName returns null while the leaf screen covers this one, and
                // this screen is not tracked.
                screenName = null;
            } else {
                screenName = "SelectOrg";
                Utils.trackScreen(tracker, screenName);
            }
        }
    }


    protected void initView(String title) {
        super.initView(title);
        // Progress is hidden on both completion and error. Errors are printed and a generic-error
        // toast is shown; the list stays empty.
        organizationDataSource.getCartels()
                .doOnSubscribe(this::showProgress)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideProgress)
                .subscribe(this::populateList, e -> {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_LONG).show();
                });

    }

    /**
     * handleReferrer runs after the base class has the list, so a referrer can only preselect from
     * loaded data.
     */
    protected void populateList(List<Organization> cartels) {
        super.populateList(cartels);
        handleReferrer();
    }

    /**
     * Only referrers with source id "5" preselect. A referrer whose org id is not numeric is
     * cleared and otherwise ignored. When the org belongs to a cartel, the referrer is kept so
     * LeafSelectActivity can pick the leaf from it.
     */
    private void handleReferrer() {
        String referrer = prefAppInfo.getReferrer();
        if (!TextUtils.isEmpty(referrer)) {
            Referrer r = new Referrer(referrer);
            if (r.sourceId.equals(Referrer.SOURCE_ORG_SWITCH)) {
                int orgId;
                try {
                    // For example, an org id of "12" gives 12, while "abc" throws, clears the
                    // referrer and ends the method.
                    orgId = Integer.parseInt(r.getOrgId());
                } catch (NumberFormatException e) {
                    prefAppInfo.setReferrer("");
                    return;
                }
                Organization organization = organizationDataSource.getCartel(orgId);
                // Not among the loaded cartels, so the organization's details are fetched to find
                // which cartel it belongs to.
                if (organization == null) {
                    new OrganizationWebService(this).getOrganizationDetails(orgId)
                            .doOnSubscribe(this::showProgress)
                            .doOnTerminate(this::hideProgress)
                            .subscribe(new Action1<Organization>() {
                                @Override
                                public void call(Organization organization) {
                                    // With no cartel the fetched organization is selected itself
                                    // and the referrer cleared. Otherwise its cartel is looked up
                                    // locally and selected, and the referrer stays for the leaf
                                    // screen.
                                    Organization.Cartel cartel = organization.getCartel();
                                    if (cartel == null) {
                                        onOrganizationSelected(organization);
                                        prefAppInfo.setReferrer("");
                                    } else
                                        onOrganizationSelected(organizationDataSource.getCartel(cartel.getId()));
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                    // Cleared on failure so the next populateList does not retry
                                    // the same referrer.
                                    prefAppInfo.setReferrer("");
                                }
                            });
                } else {
                    onOrganizationSelected(organization);
                    prefAppInfo.setReferrer("");
                }
            }
        }
    }


    /**
     * For the leaf request it stores the current cartel in loginState, then loads that cartel's
     * leaves. Exactly one leaf is selected at once without showing the leaf screen. With any other
     * count, including zero, it tries pre-auth if asked, or else opens the leaf screen. All other
     * request codes go to the base class.
     */
    protected void checkForAuth(Intent intent) {
        // -1 when the extra is missing, which never equals the leaf code, so such intents go to
        // super.
        int requestCode = intent.getIntExtra(OrganizationDataSource.REQUEST_CODE_EXTRA, -1);
        boolean tryPreAuth = intent.getBooleanExtra("authRequestCodeTryAuth", false);
        if (requestCode == OrganizationDataSource.LEAF_REQUEST_CODE) {
            loginState.setCartel(organizationDataSource.getCurrentCartel());
            organizationDataSource.getLeaves()
                    .subscribe(leaves -> {
                        if (leaves.size() == 1) {
                            Organization leaf = leaves.get(0);
                            organizationSelectAction.call(leaf);
                        } else if (tryPreAuth) {
                            tryPreAuth(intent, requestCode);
                        } else {
                            startActivityForResult(intent, requestCode);
                        }
                    }, e -> e.printStackTrace());
        } else
            super.checkForAuth(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act here; cancels and unknown request codes get only the base-class
        // handling. An OK from the leaf or question screen finishes this one with OK too, closing
        // the whole selection chain.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case OrganizationDataSource.AUTH_REQUEST_CODE:
                    updateOrganizationAction.call(organizationDataSource.getLastSelected());
                    break;

                case OrganizationDataSource.LEAF_REQUEST_CODE:
                case OrganizationDataSource.QUESTION_REQUEST_CODE:
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                    break;
            }
        }
    }

    /**
     * Starts as "SelectOrg"; skipToLeaf sets it to null or back to "SelectOrg".
     */
    private String screenName = "SelectOrg";

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermissionHandler.REQUEST_LOCATION) {
            // An empty result array, as when the request is interrupted, does nothing, and the
            // list is not built.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The list is built whether or not a last location is found; a found location
                    // is saved to prefUserInfo first.
                    LocationObservable.lastKnow(this).subscribe(location -> {
                        prefUserInfo.setLastKnownLocation(location);
                        initView(getString(R.string.org_select_title));
                    }, e -> {
                        e.printStackTrace();
                        initView(getString(R.string.org_select_title));
                    });
                    // From Android 10 (API 29), background location is a separate permission that
                    // must be asked for after the foreground one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        permissionHandler.requestBackgroundLocationPermission(this);
                    Utils.trackEvent(tracker, "ui", "allowLocation");

                } else {
                    initView(getString(R.string.org_select_title));
                    Utils.trackEvent(tracker, "ui", "denyLocation");
                }
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The server returns a cartel id, which is mapped to a cartel already loaded in
     * organizationDataSource. An id with no local match throws inside map, so it reaches the error
     * toast rather than onOrganizationSelected.
     */
    public void autoSelectOrg() {
        new OrganizationWebService(this).getVendorCartel()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnTerminate(this::hideProgress)
                .map(aLong -> organizationDataSource.getCartel(aLong))
                .map(cartel -> {
                    if (cartel == null) {
                        throw new RuntimeException("Cartel not found");
                    }
                    return cartel;
                })
                .subscribe(this::onOrganizationSelected, e -> {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_LONG).show();
                });

    }

}
