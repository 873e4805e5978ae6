/*
 * Shows a searchable list of organizations and walks a selection through terms, popups,
 * authorization and subscription before finishing with RESULT_OK. A subclass supplies the title
 * and list through initView and populateList, after onCreate has bound the views and injected
 * dependencies. A pick enters organizationSelectAction, which may show a custom-terms dialog;
 * acceptCustomTermsAction then runs checkCustomPopup, whose updateOrganizationAction runs
 * checkForNext. checkForNext either updates the organization directly or, through checkForAuth,
 * opens an SSO tab, tries a pre-authorization, or starts an auth screen for a result. Successful
 * SSO or pre-authorization re-enters the chain.
 */
package com.zensarix.organization;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zensarix.activities.common.BaseOnBoardingActivity;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.dialog.OnboardingDialogFactory;
import com.zensarix.model.CustomTabsController;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.auth.OrganizationAuthWebService;
import com.zensarix.organization.auth.OrganizationAuthorization;
import com.zensarix.organization.auth.SsoController;
import com.zensarix.organization.subscription.OrganizationSubscription;
import com.zensarix.utils.AccessibilityUtils;
import com.zensarix.utils.AlertUtils;
import com.zensarix.utils.Utils;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.nxtenterprise.analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

import timber.log.Timber;

public abstract class BaseOrganizationSelectActivity extends BaseOnBoardingActivity implements
    OrganizationAdapter.OnOrganizationSelectListener, OrganizationAdapter.OrganizationSearchResultsListener,
    ActivityCompat.OnRequestPermissionsResultCallback, SsoController.SingleSignOnListener {
  @Inject PrefUserInfo prefUserInfo;
  @Inject PrefOrgInfo prefOrgInfo;
  @Inject PrefAppInfo prefAppInfo;
  @Inject ZensaRixApplication zensaRixApplication;

  /**
   * Created in the instance initializer below, so it exists before onStart binds the Custom Tabs
   * service and before any SSO tab is opened.
   */
  protected CustomTabsController customTabsController;
  protected RecyclerView rvOrganizations;
  protected ViewSwitcher switcher;
  protected OrganizationAdapter organizationAdapter;
  protected EditText etSearchOrgs;
  protected TextView tvTitle;
  protected LinearLayout llAutoSelect;
  AppBarLayout appBarLayout;
  /**
   * One handler is shared by all delayed TalkBack announcements; each queued announcement clears
   * the others when it runs (see afterTextChanged).
   */
  private Handler handler = new Handler();

  {
    customTabsController = new CustomTabsController();
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    appBarLayout = (AppBarLayout) findViewById(com.zensarix.activities.R.id.appBarLayout);
    rvOrganizations = (RecyclerView) findViewById(com.zensarix.activities.R.id.rvOrganizations);
    etSearchOrgs = (EditText) findViewById(com.zensarix.activities.R.id.etSearchOrgs);
    switcher = (ViewSwitcher) findViewById(com.zensarix.activities.R.id.switcher);
    tvTitle = (TextView) findViewById(com.dorralio.R.id.tvTitle);
    llAutoSelect = (LinearLayout) findViewById(com.zensarix.activities.R.id.llAutoSelect);
    // The @Inject fields stay null until this call, so the view lookups above must not depend on
    // them.
    NetComponent.getInstance().inject(this);
    // Moves initial focus to the title rather than the search field.
    tvTitle.requestFocus();
  }

  @Override protected void onStart() {
    super.onStart();
    // Bound here and unbound in onStop, so the service is held only between those two callbacks.
    customTabsController.bindCustomTabsService(this, null);
  }

  @Override protected void onStop() {
    super.onStop();
    customTabsController.unbindCustomTabsService(this);
  }

  @Override protected int getLayoutId() {
    return com.zensarix.activities.R.layout.activity_org_select;
  }

  /**
   * Must run after onCreate, since it uses rvOrganizations and etSearchOrgs. It may run before
   * populateList, because the watcher ignores text while no adapter is set.
   */
  protected void initView(final String title) {
    setHomeAsEnabled(true);
    setToolbarTitle(title);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rvOrganizations.setLayoutManager(layoutManager);
    final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
        layoutManager.getOrientation());
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, com.zensarix.activities.R.drawable.gray_divider));
    rvOrganizations.addItemDecoration(dividerItemDecoration);

    etSearchOrgs.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(final CharSequence s, final int start,
          final int count, final int after) {
      }

      @Override public void onTextChanged(final CharSequence s, final int start, final int before,
          final int count) {
      }

      @Override public void afterTextChanged(final Editable s) {
        if (organizationAdapter != null) {
          // Trimmed so surrounding spaces do not change the match; for example, " abc " filters as
          // "abc".
          organizationAdapter.getFilter().filter(s.toString().trim());

          // Queues one announcement per text change, and the first to run, 1500 ms after its
          // keystroke, clears the rest. Typing at 0, 500 and 1000 ms queues runs at 1500, 2000 and
          // 2500 ms, and only the 1500 ms one speaks.
          if (isGoogleTalkbackActive()) {
            // Delay announcement
            handler.postDelayed(() -> {

              handler.removeCallbacksAndMessages(null);

              // The count is read when the runnable fires rather than when the text changed,
              // giving the filter time to apply; with three matches it says "3 organizations
              // found".
              String announcement = organizationAdapter.getItemCount() + " organizations found";
              AccessibilityUtils.addTextToTalkBackQueue(getApplicationContext(), announcement);
            }, 1500);
          }
        }
      }
    });
  }

  /**
   * True only when accessibility is on and at least one spoken-feedback service is enabled. Any
   * such service counts, not just TalkBack, and a missing manager gives false.
   */
  public boolean isGoogleTalkbackActive() {
    AccessibilityManager accessibilityManager =
        (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
    return (accessibilityManager != null &&
        accessibilityManager.isEnabled() &&
        !accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty());
  }

  @Override
  public void onOrganizationSelected(final Organization organization) {
    // Every selection, whether from the adapter or from a successful pre-authorization, restarts
    // the whole chain at the custom-terms check.
    organizationSelectAction.call(organization);
  }

  /**
   * The three actions run in reverse declaration order: organizationSelectAction, then
   * acceptCustomTermsAction, then updateOrganizationAction. They are public, non-final fields, so
   * a subclass can replace a step by reassigning one.
   */
  public Action1<Organization> acceptCustomTermsAction = organization -> {
    checkCustomPopup(organization);
  };
  public Action1<Organization> updateOrganizationAction = organization -> {
    checkForNext(organization);
  };
  public Action1<Organization> organizationSelectAction = organization -> {
    if (organization.isHasCustomTerms()) {
      // The dialog is handed acceptCustomTermsAction to continue the chain; organizations without
      // custom terms go straight on.
      AlertUtils.safeShow(this,
          OnboardingDialogFactory.customTermsConfirmationPopUp(this, organization,
              acceptCustomTermsAction));
    } else {
      acceptCustomTermsAction.call(organization);
    }
  };

  @Override
  public void onResultsEmpty() {
    // Switches only when the empty text is the next view, so repeated empty results do not toggle
    // back to the list; if the empty text already shows, nothing changes.
    if (com.zensarix.activities.R.id.text_empty == switcher.getNextView().getId()) {
      switcher.showNext();
    }

    // Expands the app bar and turns off the list's nested scrolling; onHasResults turns nested
    // scrolling back on.
    appBarLayout.setExpanded(true);
    rvOrganizations.setNestedScrollingEnabled(false);
  }

  @Override
  public void onHasResults() {
    if (com.zensarix.activities.R.id.rvOrganizations == switcher.getNextView().getId()) {
      switcher.showNext();
    }
    rvOrganizations.setNestedScrollingEnabled(true);
  }

  protected void populateList(final List<Organization> organizations) {
    // Replaces any previous adapter. The list must be an ArrayList at runtime, or the raw cast
    // throws ClassCastException.
    organizationAdapter = new OrganizationAdapter(this, (ArrayList) organizations);
    organizationAdapter.setOnOrganizationSelectListener(this);
    organizationAdapter.setOrganizationSearchResultsListener(this);
    rvOrganizations.setAdapter(organizationAdapter);
  }

  protected void tryPreAuth(Intent authIntent, int requestCode) {
    // Tries to authorize the last selected organization with the user's stored email. Success
    // marks it authorized and reruns the selection chain; any error is logged and falls back to
    // the auth screen for requestCode. Progress shows from subscription until the request ends
    // either way.
    OrganizationAuthWebService authWebService =
        new OrganizationAuthWebService(this, zensaRixRestAdapter);
    OrganizationAuthorization authorization =
        new OrganizationAuthorization.Builder(organizationDataSource.getLastSelected().getId())
            .setEmail(prefUserInfo.getEmail())
            .build();
    authWebService.authorizeOrganization(authorization).doOnSubscribe(() -> showProgress()).
        doOnTerminate(() -> hideProgress()).
        subscribe(response -> {
              organizationDataSource.addAuthorized(organizationDataSource.getLastSelected());
              onOrganizationSelected(organizationDataSource.getLastSelected());
            },
            throwable -> {
              Timber.e(throwable);
              startActivityForResult(authIntent, requestCode);
            });
  }

  @Override
  public void onSingleSignOn(final String authKey) {
    // Same request as tryPreAuth, but with the SSO token and no progress indicator. Success
    // resumes at acceptCustomTermsAction, so custom terms are not asked again but a custom popup
    // still is. Failure only shows a toast and leaves the user on this screen.
    OrganizationAuthWebService authWebService =
        new OrganizationAuthWebService(this, zensaRixRestAdapter);
    OrganizationAuthorization authorization =
        new OrganizationAuthorization.Builder(organizationDataSource.getLastSelected().getId())
            .setSSOToken(authKey)
            .build();
    authWebService.authorizeOrganization(authorization).
        subscribe(response -> {
              organizationDataSource.addAuthorized(organizationDataSource.getLastSelected());
              acceptCustomTermsAction.call(organizationDataSource.getLastSelected());
            },
            throwable -> {
              throwable.printStackTrace();
              Toast.makeText(this, getString(com.zensarix.activities.R.string.authorization_failed), Toast.LENGTH_LONG)
                  .show();
            });
  }

  /**
   * Check if the organization has a custom popup defined and if so, show the
   * popup before continuing.
   *
   * @param organization The organization that the user selected.
   */
  public void checkCustomPopup(Organization organization) {
    if (OrganizationUtil.hasCustomPopup(organization.getId())) {
      AlertUtils.safeShow(this,
          OnboardingDialogFactory.customOrganizationPopup(this, organization,
              (dialog, which) -> {
                updateOrganizationAction.call(organization);
              }));
    } else {
      updateOrganizationAction.call(organization);
    }
  }

  /**
   * Gets the organization through the datasource and sets the loginState (for subscribing etc.)
   */
  public void updateOrg(final Organization organization) {
    // Drops the cached organization JSON and records the leaf before any network call, so both
    // change even if the update later fails.
    zensaRixApplication.invalidateSavedOrgJson();
    loginState.setLeaf(organization);
    // Subscribed organizations are updated with MANUAL subscription and only store whether
    // questions must be shown. Other organizations are updated tentatively and, if they have
    // questions, go to QuestionActivity first. Errors in either branch are only logged, and the
    // activity stays open.
    if (organizationDataSource.isLeafSubscribedTo(organization.getId())) {
      organizationDataSource.updateOrgAndCompareQuestions(organization.getId(),
          OrganizationSubscription.SubscriptionType.MANUAL)
          .doOnTerminate(() -> hideProgress())
          .doOnSubscribe(() -> showProgress())
          .subscribe(showQuestions -> {
            loginState.setShowQuestions(showQuestions);
            // An empty intent is returned, so the caller learns only that selection succeeded, not
            // which organization was chosen.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
          }, throwable -> Timber.e(throwable));
    } else {
      organizationDataSource.updateOrgTentatively(organization.getId())
          .doOnTerminate(() -> hideProgress())
          .doOnSubscribe(() -> showProgress())
          .subscribe(organization1 -> {
            if (organization1.hasQuestions()) {
              Intent questionIntent = new Intent(this, QuestionActivity.class);
              questionIntent.putExtra(OrganizationDataSource.REQUEST_CODE_EXTRA, OrganizationDataSource.QUESTION_REQUEST_CODE);
              startActivityForResult(questionIntent, OrganizationDataSource.QUESTION_REQUEST_CODE);
            } else {
              setResult(Activity.RESULT_OK, new Intent());
              finish();
            }
          }, throwable -> {
            throwable.printStackTrace();
          });
    }
  }

  /**
   * Updates the org if there is no auth flow the organization needs to go through, or send the user
   * to the appropriate authentication page (SSO etc.)
   *
   * @param organization The organization that the user selected.
   */
  public void checkForNext(final Organization organization) {
    // A null intent means the organization needs no authentication step.
    Intent authIntent = organizationDataSource.getNextActivity(this, organization);
    if (authIntent == null) {
      updateOrg(organization);
    } else {
      checkForAuth(authIntent);
    }
  }

  protected void checkForAuth(final Intent authIntent) {
    // Defaults to -1 when the intent carries no request code.
    int requestCode =
        authIntent.getIntExtra(OrganizationDataSource.REQUEST_CODE_EXTRA, -1);
    // Read only when the request code is not the SSO one, so the SSO branch wins even if this flag
    // is set.
    boolean tryPreAuth =
        authIntent.getBooleanExtra("authRequestCodeTryAuth", false);
    // 13 is the single sign-on request code
    if (requestCode == OrganizationDataSource.SSO_AUTH_CODE) {
      // Registers this activity, which implements SingleSignOnListener, before the tab opens.
      SsoController.registerReceiver(this);
      customTabsController.openSsoTab(this, organizationDataSource.getLastSelected().getSsoUrl());
      // screenName is set only in the SSO branch and reset to null by the others, so getScreenName
      // reports Node_SSO only when an SSO tab was the last auth step.
      screenName = "Node_SSO";
      AnalyticsManager.Companion.reportScreen(screenName);
      Utils.trackScreen(tracker, screenName);
    } else if (tryPreAuth) {
      // Reads the same extra again with requestCode as fallback, so the value passed equals
      // requestCode; with no extra, both are -1.
      tryPreAuth(authIntent, authIntent.getIntExtra(OrganizationDataSource.REQUEST_CODE_EXTRA,
          requestCode));
      screenName = null;
    } else {
      startActivityForResult(authIntent, requestCode);
      screenName = null;
    }
  }

  private String screenName = null;

  @Override public String getScreenName() {
    return screenName;
  }
}
