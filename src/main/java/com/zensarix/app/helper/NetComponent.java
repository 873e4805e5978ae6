/*
 * Declares the Dagger component that joins AppModule, which hands out the one ZensaRixApplication
 * passed to its constructor, with NetModule, which builds shared services from that application.
 * Because AppModule takes a constructor argument, the generated builder must be given an AppModule
 * instance before build(); NetModule has a no-argument constructor, so Dagger can create it
 * itself. The @Singleton scope means each @Singleton binding in both modules is created at most
 * once per component instance, so every object injected through the same component shares those
 * objects. Each inject method fills the @Inject fields and methods of the object passed in;
 * nothing is filled until that call is made.
 */
package com.zensarix.app.helper;

import com.zensarix.activities.HomeActivity;
import com.zensarix.activities.SplashActivity;
import com.zensarix.activities.StartActivity;
import com.zensarix.activities.common.BaseOnBoardingActivity;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.activities.safewalk.SafeWalkIntentFilterActivity;
import com.zensarix.activities.safewalk.SafeWalkWalkerActivity;
import com.zensarix.activities.sub.EmergencyActivity;
import com.zensarix.adapter.ContactListAdapter;
import com.zensarix.adapter.MenuListAdapter;
import com.zensarix.adapter.MessageAdapter;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.broadcast.CheckInIntentFilterActivity;
import com.zensarix.controller.actions.AppActionsController;
import com.zensarix.controller.actions.TelephoneController;
import com.zensarix.controller.campaign.CampaignReceiver;
import com.zensarix.fragments.help.AboutAppChildFragment;
import com.zensarix.fragments.inbox.InboxFragment;
import com.zensarix.fragments.main.ZensaRixMainFragment;
import com.zensarix.fragments.saferide.SafeRideFragment;
import com.zensarix.fragments.startup.TutorialFragment;
import com.zensarix.fragments.startup.UserInfoFragment;
import com.zensarix.fragments.startup.V2LoginFragment;
import com.zensarix.fragments.startup.verify.EmailVerificationFragment;
import com.zensarix.fragments.startup.verify.PhoneVerificationFragment;
import com.zensarix.fragments.user.EditProfileFragment;
import com.zensarix.location.AppLocationUpdatesBroadcastReceiver;
import com.zensarix.location.LocationWebService;
import com.zensarix.login.LoginAttempt;
import com.zensarix.map.MapLogic;
import com.zensarix.model.configurables.EmergencyCallInfo;
import com.zensarix.model.database.WatcherDataSource;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.nav.HomeTabLayout;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.safewalk.SafeWalkWebService;
import com.zensarix.model.user.User;
import com.zensarix.organization.BaseOrganizationSelectActivity;
import com.zensarix.organization.CartelSelectActivity;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.organization.OrganizationWebService;
import com.zensarix.organization.QuestionActivity;
import com.zensarix.organization.subscription.SubscriptionListActivity;
import com.zensarix.organization.subscription.SubscriptionStateActions;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.interceptor.CommonParamsInterceptor;
import com.zensarix.retrofit.interceptor.HashInterceptor;
import com.zensarix.retrofit.interceptor.LocationParamsInterceptor;
import com.zensarix.retrofit.restadapter.ZensaRixRestAdapter;
import com.zensarix.safewalk.chat.SafeWalkChatView;
import com.zensarix.safewalk.ui.ContactIsoCaptureActivity;
import com.zensarix.safewalk.ui.SafeWalkTypePickerView;
import com.zensarix.sidekick.SideKickLink;
import com.zensarix.view.custom.nav.HomeDrawerListView;
import com.zensarix.view.custom.nav.SafeWalkOnboardingPopup;
import com.zensarix.view.custom.saferide.SafeRideOverlay;
import com.zensarix.view.custom.safewalk.ContactsPicker;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The following classes will get NetComponent injection
 */
@Component(modules = {AppModule.class, NetModule.class})
@Singleton
public interface NetComponent {
    // Members injection follows the declared parameter type, so passing a subclass of HomeActivity
    // still fills only the members that HomeActivity and its supertypes declare.
    void inject(HomeActivity homeActivity);

    void inject(SplashActivity splashActivity);

    void inject(StartActivity startActivity);

    // Suppose an object of a subclass is handed to inject(BaseOnBoardingActivity). Only the
    // members of BaseOnBoardingActivity and its supertypes are filled, and an @Inject field added
    // in the subclass stays null unless that subclass has its own inject method here.
    void inject(BaseOnBoardingActivity baseOnBoardingActivity);

    void inject(ZensaRixActivity zensaRixActivity);

    void inject(SafeWalkIntentFilterActivity safeWalkIntentFilterActivity);

    void inject(SafeWalkWalkerActivity safeWalkWalkerActivity);

    void inject(EmergencyActivity emergencyActivity);

    // Adapters, views and plain model objects are not created by Dagger, so each must call its
    // matching inject method itself before reading any injected field.
    void inject(ContactListAdapter contactListAdapter);

    void inject(MenuListAdapter menuListAdapter);

    void inject(MessageAdapter messageAdapter);

    // The application can be injected from the same graph it was passed into through AppModule, so
    // its fields resolve to the same singletons the rest of the app receives.
    void inject(ZensaRixApplication zensaRixApplication);

    void inject(CheckInIntentFilterActivity checkInIntentFilterActivity);

    void inject(AppActionsController appActionsController);

    void inject(TelephoneController telephoneController);

    void inject(CampaignReceiver campaignReceiver);

    void inject(AboutAppChildFragment aboutAppChildFragment);

    void inject(InboxFragment inboxFragment);

    void inject(ZensaRixMainFragment zensaRixMainFragment);

    void inject(SafeRideFragment safeRideFragment);

    void inject(TutorialFragment tutorialFragment);

    void inject(UserInfoFragment userInfoFragment);

    void inject(V2LoginFragment v2LoginFragment);

    void inject(EmailVerificationFragment emailVerificationFragment);

    void inject(PhoneVerificationFragment phoneVerificationFragment);

    void inject(EditProfileFragment editProfileFragment);

    void inject(AppLocationUpdatesBroadcastReceiver appLocationUpdatesBroadcastReceiver);

    void inject(LocationWebService locationWebService);

    void inject(LoginAttempt loginAttempt);

    void inject(MapLogic mapLogic);

    void inject(EmergencyCallInfo emergencyCallInfo);

    void inject(WatcherDataSource watcherDataSource);

    // UserInbox, LoginState, OrganizationDataSource and Api are built with new inside NetModule's
    // @Provides methods. Dagger does not members-inject an object it gets back from a @Provides
    // method, so their @Inject fields are filled only when one of these inject methods is called
    // on them.
    void inject(UserInbox userInbox);

    void inject(HomeTabLayout homeTabLayout);

    void inject(Contact contact);

    void inject(LoginState loginState);

    void inject(SafeWalkWebService safeWalkWebService);

    void inject(User user);

    void inject(BaseOrganizationSelectActivity baseOrganizationSelectActivity);

    void inject(CartelSelectActivity cartelSelectActivity);

    void inject(OrganizationDataSource organizationDataSource);

    void inject(OrganizationWebService organizationWebService);

    void inject(QuestionActivity questionActivity);

    void inject(SubscriptionListActivity subscriptionListActivity);

    void inject(SubscriptionStateActions subscriptionStateActions);

    void inject(Api api);

    // When the interceptors and the rest adapter are injected through this component, every scoped
    // binding they request is the same instance the activities get.
    void inject(CommonParamsInterceptor commonParamsInterceptor);

    void inject(HashInterceptor hashInterceptor);

    void inject(LocationParamsInterceptor locationParamsInterceptor);

    void inject(ZensaRixRestAdapter zensaRixRestAdapter);

    void inject(SafeWalkChatView safeWalkChatView);

    void inject(ContactIsoCaptureActivity contactIsoCaptureActivity);

    void inject(SafeWalkTypePickerView safeWalkTypePickerView);

    void inject(SideKickLink sideKickLink);

    // The parameter is a nested listener type of HomeDrawerListView, so the listener object itself
    // has its fields filled, not the enclosing list view.
    void inject(HomeDrawerListView.SlideMenuClickListener slideMenuClickListener);

    void inject(SafeWalkOnboardingPopup safeWalkOnboardingPopup);

    void inject(SafeRideOverlay safeRideOverlay);

    void inject(ContactsPicker contactsPicker);
}
