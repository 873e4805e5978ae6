/*
 * Fetches the user's organization subscription state and acts on it in the UI. It switches the
 * active organization automatically, prompts the user to join organizations, and takes a chosen
 * organization through terms, sign-in and follow-up questions. checkSubscriptionState reads the
 * state using the stored user id and last known location, and updates the organization before the
 * result reaches the subscriber. The subscriber then shows prompt dialogs and a switch toast on
 * the main thread. Joining from a prompt runs JoinAutoPromptOrganizationAction, then
 * AcceptCustomTermsAction, then ManualUpdateOrganizationAction. The join step writes
 * pendingSubscriptionType, which executeManualUpdateOrganizationAction later reads, so it holds
 * the type of the latest prompt choice, or null before any.
 */
package com.zensarix.organization.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.gms.analytics.Tracker;
import com.zensarix.activities.R;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.dialog.OnboardingDialogFactory;
import com.zensarix.model.CustomTabsController;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.organization.OrganizationWebService;
import com.zensarix.organization.QuestionActivity;
import com.zensarix.organization.auth.OrganizationAuthWebService;
import com.zensarix.organization.auth.OrganizationAuthorization;
import com.zensarix.organization.auth.SsoController;
import com.zensarix.utils.ActivityExtensionsKt;
import com.zensarix.utils.AlertUtils;
import com.zensarix.utils.Utils;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SubscriptionStateActions {

    private static final String TAG = "SubscriptionState";

    @Inject public OrganizationDataSource organizationDataSource;
    @Inject PrefUserInfo prefUserInfo;
    @Inject LoginState loginState;
    @Inject PrefAppInfo prefAppInfo;
    @Inject public ZensaRixRestAdapter zensaRixRestAdapter;
    @Inject public Tracker tracker;
    private Activity activity;
    /**
     * Set from the chosen post in JoinAutoPromptOrganizationAction and stays null until a prompt
     * choice has been made.
     */
    private OrganizationSubscription.SubscriptionType pendingSubscriptionType;
    private boolean isMultiple;

    /**
     * Injection runs first, so every injected field is set before any method can use it; the
     * activity is kept for dialogs, progress display and starting activities for result.
     */
    public SubscriptionStateActions(Activity activity){
        NetComponent.getInstance().inject(this);
        this.activity = activity;
     }

    /**
     * Passing null to call works because the action ignores its argument; the subscription type
     * used is whatever the last prompt choice left in pendingSubscriptionType.
     */
    public void executeManualUpdateOrganizationAction(Organization organization){
        new ManualUpdateOrganizationAction(activity, organization, pendingSubscriptionType).call(null);
    }

    public void checkSubscriptionState() {
        long userId;
        // A stored id that is not a number, such as "abc" or an empty string, falls back to -1 so
        // the state request is still made.
        try {
            userId = Long.parseLong(prefUserInfo.getId());
        } catch (NumberFormatException e) {
            InstrumentInjector.log_d(TAG, "checkSubscriptionState: ", e);
            userId = -1L;
        }

        // Results move to the main thread here because the flatMap shows progress and the
        // subscriber touches views and shows dialogs.
        SubscriptionState.obsSubscriptionState(activity, prefUserInfo.getLastKnownLocation(),
                prefUserInfo.getLastKnownLocationDate(), userId)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(subscriptionState -> {
                    Observable<Boolean> obs;
                    // An update is needed when the server lists auto-switch organizations or the
                    // primary leaf differs from the SDK's current organization. With an empty
                    // list, primary leaf 42 and SDK organization 7, the target is 42; with a
                    // non-empty list its first entry wins.
                    if (!subscriptionState.getAutoSwitchOrgs().isEmpty() ||
                            subscriptionState.getCurrentPrimaryLeafId() != ZensaRixSDK.getInstance().getOrganizationId()) {
                        long orgId = subscriptionState.getAutoSwitchOrgs().isEmpty() ? subscriptionState.getCurrentPrimaryLeafId()
                                : subscriptionState.getAutoSwitchOrgs().get(0).getOrganizationId();
                        // Progress is shown when the update is subscribed to and hidden in either
                        // subscriber callback, and the update's showQuestions flag is saved to
                        // loginState.
                        obs = organizationDataSource.updateOrgAndCompareQuestions(orgId,
                                OrganizationSubscription.SubscriptionType.MANUAL)
                                .doOnSubscribe(() -> ActivityExtensionsKt.showProgress(activity))
                                .doOnNext(showQuestions -> loginState.setShowQuestions(showQuestions));
                        // Flags the switch so the subscriber shows the toast even when the
                        // auto-switch list is empty.
                        subscriptionState.setPrimaryMismatch(true);
                    } else {
                        // Emits a single null so the zip below still fires once when no update is
                        // needed.
                        obs = Observable.just(null);
                    }
                    // The zip waits for the update to emit, so the subscriber runs after the
                    // switch; the update's own value is dropped and only the state passes on.
                    return Observable.zip(Observable.just(subscriptionState), obs,
                            (subscriptionState1, showQuestions) -> subscriptionState1);
                })
                .subscribe(subscriptionState ->{
                    ActivityExtensionsKt.hideProgress(activity);
                    // A prompt appears only when the list's text differs from the saved value, and
                    // the new value is saved before any dialog, so the same list is not prompted
                    // twice.
                    if (!subscriptionState.getAutoPromptOrgs().toString().equals(prefAppInfo.getPromptedOrgs())) {
                        prefAppInfo.setPromptedOrgs(subscriptionState.getAutoPromptOrgs());

                        if (!subscriptionState.getAutoPromptOrgs().isEmpty()) {
                            // One organization gets a single-organization popup with its id and
                            // name; several get a list popup. Both use
                            // JoinAutoPromptOrganizationAction as the join callback and log under
                            // different screen names.
                            if (subscriptionState.getAutoPromptOrgs().size() == 1) {
                                OrganizationSubscription organizationSubscription = subscriptionState.getAutoPromptOrgs().get(0);
                                AlertUtils.safeShow(activity, OnboardingDialogFactory
                                                .autoPromptSingleOrganizationPopup(activity,
                                                        organizationSubscription.getOrganizationId(),
                                                        organizationSubscription.getOrganizationName(),
                                                        new JoinAutoPromptOrganizationAction()),
                                        tracker, "AutoSwitchPrompt");
                            } else {
                                AlertUtils.safeShow(activity, OnboardingDialogFactory
                                        .autoPromptMultipleOrganizationPopup(activity,
                                                subscriptionState.getAutoPromptOrgs(),
                                                new JoinAutoPromptOrganizationAction()),
                                        tracker, "AutoSwitchPrompt_Multiple");
                            }
                        }
                    }
                    // The toast reads the SDK's current organization and its cartel, which by now
                    // reflect the update made in the flatMap.
                    if (!subscriptionState.getAutoSwitchOrgs().isEmpty() || subscriptionState.isPrimaryMismatch()) {
                        // we received an auto switch event
                        ActivityExtensionsKt.updateOrgCustomization(activity);

                        Toast.makeText(activity,
                                String.format(activity.getString(R.string.auto_switch_toast),
                                        ZensaRixSDK.getInstance().getOrganization().getCartel().getName(),
                                        ZensaRixSDK.getInstance().getOrganization().getName()), Toast.LENGTH_LONG).show();
                    }
                }, throwable -> {
                    // Failures of the state fetch or the update end here; progress is hidden so
                    // the spinner does not stay on screen.
                    throwable.printStackTrace();
                    // There was an issue getting the subscription state
                    ActivityExtensionsKt.hideProgress(activity);
                });
    }

    /**
     * Maps the type to an analytics label: MANUAL gives "Subscribe", AUTO gives "TempSubscribe",
     * and any other value gives "No".
     */
    private String getAutoPromptLabel(OrganizationSubscription.SubscriptionType subscriptionType) {
        String label;
        switch (subscriptionType) {
            case MANUAL:
                label = "Subscribe";
                break;
            case AUTO:
                label = "TempSubscribe";
                break;
            default:
                label = "No";
                break;
        }
        return label;
    }

    /**
     * Applies an organization update with a given subscription type, then follows up on the main
     * thread.
     */
    private class ManualUpdateOrganizationAction implements Action1<Void> {
        private Context context;
        private Organization detailedOrganization;
        private OrganizationSubscription.SubscriptionType subscriptionType;

        ManualUpdateOrganizationAction(Context context, Organization detailedOrganization,
                                       OrganizationSubscription.SubscriptionType subscriptionType) {
            this.context = context;
            this.detailedOrganization = detailedOrganization;
            this.subscriptionType = subscriptionType;
        }

        @Override
        public void call(Void aVoid) {
            organizationDataSource.updateOrgAndCompareQuestions(detailedOrganization.getId(),
                    subscriptionType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(showQuestions -> {

                        // After the update, the organization customization is refreshed and the
                        // questions flag is stored. When questions are needed, QuestionActivity
                        // starts with QUESTION_REQUEST_CODE as both its extra and its request
                        // code, so the result handler can match it.
                        ActivityExtensionsKt.updateOrgCustomization(activity);

                        loginState.setShowQuestions(showQuestions);
                        if (showQuestions) {
                            Intent i = new Intent(context, QuestionActivity.class);
                            i.putExtra(OrganizationDataSource.REQUEST_CODE_EXTRA, OrganizationDataSource.QUESTION_REQUEST_CODE);
                            activity.startActivityForResult(i, OrganizationDataSource.QUESTION_REQUEST_CODE);
                        }

                        Utils.trackEvent(tracker, "ui", "switchPrompt", getAutoPromptLabel(subscriptionType));
                    });
        }
    }

    /**
     * Runs when the user picks an organization in an auto-prompt popup.
     */
    private class JoinAutoPromptOrganizationAction implements Action1<OrganizationSubscriptionPost> {

        @Override
        public void call(OrganizationSubscriptionPost organizationSubscriptionPost) {
            // Saved for later use by executeManualUpdateOrganizationAction.
            pendingSubscriptionType = organizationSubscriptionPost.getType();
            isMultiple = organizationSubscriptionPost.isMultiple();
            OrganizationWebService webService = new OrganizationWebService(activity);
            // An organization with custom terms shows a confirmation popup whose accept step runs
            // AcceptCustomTermsAction; otherwise that action runs at once. Fetch errors are only
            // printed.
            webService.getOrganizationDetails(organizationSubscriptionPost.getOrganizationId())
                    .subscribe(organization -> {
                        if (organization.isHasCustomTerms()) {

                            AlertUtils.safeShow(activity, OnboardingDialogFactory.customTermsConfirmationPopUp(activity,
                                    organization,
                                    new AcceptCustomTermsAction(organizationSubscriptionPost)));
                        } else {
                            new AcceptCustomTermsAction(organizationSubscriptionPost).call(organization);
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Chooses the step after terms are accepted: SSO sign-in, an auth screen, or an immediate
     * update.
     */
    private class AcceptCustomTermsAction implements Action1<Organization> {

        OrganizationSubscriptionPost organizationSubscriptionPost;

        public AcceptCustomTermsAction(OrganizationSubscriptionPost organizationSubscription) {
            organizationSubscriptionPost = organizationSubscription;
        }
        @Override
        public void call(Organization detailedOrganization) {
            // A null intent means no sign-in step is needed; the current cartel is set before any
            // branch runs.
            Intent i = organizationDataSource.getNextActivity(activity, detailedOrganization);
            organizationDataSource.setCurrentCartel(detailedOrganization.getCartel());
            if (i != null) {
                // The code comes from the intent's extra and is -1 if absent; any code other than
                // the SSO and auth codes does nothing.
                int requestCode = i.getIntExtra(OrganizationDataSource.REQUEST_CODE_EXTRA, -1);
                if (requestCode == OrganizationDataSource.SSO_AUTH_CODE) {
                    // SSO login: authorize with the returned token, then switch organization
                    SsoController.registerReceiver((token) -> {
                        // Authorizes the last selected organization with the token, then applies
                        // the update with the type from the prompt choice.
                        new OrganizationAuthWebService(activity, zensaRixRestAdapter)
                                .authorizeOrganization(new OrganizationAuthorization.Builder(
                                        organizationDataSource.getLastSelected().getId())
                                        .setSSOToken(token)
                                        .build())
                                .subscribe(a -> {
                                    new ManualUpdateOrganizationAction(activity,
                                            organizationDataSource.getLastSelected(),
                                            organizationSubscriptionPost.getType()).call(null);
                                }, throwable -> {
                                    // TODO try again?
                                });
                    });
                    CustomTabsController customTabsController = new CustomTabsController();
                    customTabsController.openSsoTab(activity, organizationDataSource.getLastSelected().getSsoUrl());
                }else if(requestCode == OrganizationDataSource.AUTH_REQUEST_CODE){
                    // The extra is read again with requestCode as the default, so the value passed
                    // equals requestCode.
                    activity.startActivityForResult(i, i.getIntExtra(OrganizationDataSource.REQUEST_CODE_EXTRA, requestCode));
                }
            } else {
                // No sign-in step is needed, so the last selected organization is updated at once
                // with the prompt's type.
                new ManualUpdateOrganizationAction(activity, organizationDataSource.getLastSelected(),
                        organizationSubscriptionPost.getType()).call(null);

            }
        }
    }
}
