/*
 * Builds one graph of shared app objects and writes them into the fields of the activities,
 * fragments, adapters, views, interceptors and data classes that ask for them. A Builder takes a
 * required AppModule and an optional NetModule. The constructor then runs initialize, which wraps
 * every module factory in a DoubleCheck, so each object is made on first use and reused after
 * that. Each public inject overload passes its argument to a private method, which calls the
 * matching MembersInjector helpers, base-class fields before subclass ones. As a result, every
 * object injected by one component instance shares the same application, preferences, login state,
 * inbox, Realm controller and network clients.
 */
package com.zensarix.app.helper;

import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.zensarix.activities.HomeActivity;
import com.zensarix.activities.HomeActivity_MembersInjector;
import com.zensarix.activities.SplashActivity;
import com.zensarix.activities.SplashActivity_MembersInjector;
import com.zensarix.activities.StartActivity;
import com.zensarix.activities.StartActivity_MembersInjector;
import com.zensarix.activities.common.BaseOnBoardingActivity;
import com.zensarix.activities.common.BaseOnBoardingActivity_MembersInjector;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.activities.common.ZensaRixActivity_MembersInjector;
import com.zensarix.activities.safewalk.SafeWalkIntentFilterActivity;
import com.zensarix.activities.safewalk.SafeWalkIntentFilterActivity_MembersInjector;
import com.zensarix.activities.safewalk.SafeWalkWalkerActivity;
import com.zensarix.activities.safewalk.SafeWalkWalkerActivity_MembersInjector;
import com.zensarix.activities.sub.EmergencyActivity;
import com.zensarix.activities.sub.EmergencyActivity_MembersInjector;
import com.zensarix.adapter.ContactListAdapter;
import com.zensarix.adapter.ContactListAdapter_MembersInjector;
import com.zensarix.adapter.MenuListAdapter;
import com.zensarix.adapter.MenuListAdapter_MembersInjector;
import com.zensarix.adapter.MessageAdapter;
import com.zensarix.adapter.MessageAdapter_MembersInjector;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.ZensaRixApplication_MembersInjector;
import com.zensarix.broadcast.CheckInIntentFilterActivity;
import com.zensarix.broadcast.CheckInIntentFilterActivity_MembersInjector;
import com.zensarix.controller.actions.AppActionsController;
import com.zensarix.controller.actions.AppActionsController_MembersInjector;
import com.zensarix.controller.actions.TelephoneController;
import com.zensarix.controller.actions.TelephoneController_MembersInjector;
import com.zensarix.controller.campaign.CampaignReceiver;
import com.zensarix.controller.campaign.CampaignReceiver_MembersInjector;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.fragments.help.AboutAppChildFragment;
import com.zensarix.fragments.help.AboutAppChildFragment_MembersInjector;
import com.zensarix.fragments.inbox.InboxFragment;
import com.zensarix.fragments.inbox.InboxFragment_MembersInjector;
import com.zensarix.fragments.main.ZensaRixMainFragment;
import com.zensarix.fragments.main.ZensaRixMainFragment_MembersInjector;
import com.zensarix.fragments.saferide.SafeRideFragment;
import com.zensarix.fragments.saferide.SafeRideFragment_MembersInjector;
import com.zensarix.fragments.startup.TutorialFragment;
import com.zensarix.fragments.startup.TutorialFragment_MembersInjector;
import com.zensarix.fragments.startup.UserInfoFragment;
import com.zensarix.fragments.startup.UserInfoFragment_MembersInjector;
import com.zensarix.fragments.startup.V2LoginFragment;
import com.zensarix.fragments.startup.V2LoginFragment_MembersInjector;
import com.zensarix.fragments.startup.verify.EmailVerificationFragment;
import com.zensarix.fragments.startup.verify.EmailVerificationFragment_MembersInjector;
import com.zensarix.fragments.startup.verify.PhoneVerificationFragment;
import com.zensarix.fragments.startup.verify.PhoneVerificationFragment_MembersInjector;
import com.zensarix.fragments.user.EditProfileFragment;
import com.zensarix.fragments.user.EditProfileFragment_MembersInjector;
import com.zensarix.location.AppLocationUpdatesBroadcastReceiver;
import com.zensarix.location.AppLocationUpdatesBroadcastReceiver_MembersInjector;
import com.zensarix.location.LocationWebService;
import com.zensarix.location.LocationWebService_MembersInjector;
import com.zensarix.login.LoginAttempt;
import com.zensarix.login.LoginAttempt_MembersInjector;
import com.zensarix.map.MapLogic;
import com.zensarix.map.MapLogic_MembersInjector;
import com.zensarix.model.configurables.EmergencyCallInfo;
import com.zensarix.model.configurables.EmergencyCallInfo_MembersInjector;
import com.zensarix.model.database.ZensaRixDB;
import com.zensarix.model.database.WatcherDataSource;
import com.zensarix.model.database.WatcherDataSource_MembersInjector;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.message.UserInbox_MembersInjector;
import com.zensarix.model.nav.HomeTabLayout;
import com.zensarix.model.nav.HomeTabLayout_MembersInjector;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.objects.contact.Contact_MembersInjector;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.LoginState_MembersInjector;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.safewalk.SafeWalkWebService;
import com.zensarix.model.safewalk.SafeWalkWebService_MembersInjector;
import com.zensarix.model.user.User;
import com.zensarix.model.user.User_MembersInjector;
import com.zensarix.model.webservice.ZensarixServerApi;
import com.zensarix.organization.BaseOrganizationSelectActivity;
import com.zensarix.organization.BaseOrganizationSelectActivity_MembersInjector;
import com.zensarix.organization.CartelSelectActivity;
import com.zensarix.organization.CartelSelectActivity_MembersInjector;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.organization.OrganizationDataSource_MembersInjector;
import com.zensarix.organization.OrganizationWebService;
import com.zensarix.organization.OrganizationWebService_MembersInjector;
import com.zensarix.organization.QuestionActivity;
import com.zensarix.organization.QuestionActivity_MembersInjector;
import com.zensarix.organization.subscription.SubscriptionListActivity;
import com.zensarix.organization.subscription.SubscriptionListActivity_MembersInjector;
import com.zensarix.organization.subscription.SubscriptionStateActions;
import com.zensarix.organization.subscription.SubscriptionStateActions_MembersInjector;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.Api_MembersInjector;
import com.zensarix.retrofit.client.ClientProvider;
import com.zensarix.retrofit.interceptor.CommonParamsInterceptor;
import com.zensarix.retrofit.interceptor.CommonParamsInterceptor_MembersInjector;
import com.zensarix.retrofit.interceptor.HashInterceptor;
import com.zensarix.retrofit.interceptor.HashInterceptor_MembersInjector;
import com.zensarix.retrofit.interceptor.LocationParamsInterceptor;
import com.zensarix.retrofit.interceptor.LocationParamsInterceptor_MembersInjector;
import com.zensarix.retrofit.restadapter.ZensaRixRestAdapter;
import com.zensarix.retrofit.restadapter.ZensaRixRestAdapter_MembersInjector;
import com.zensarix.safewalk.chat.SafeWalkChatView;
import com.zensarix.safewalk.chat.SafeWalkChatView_MembersInjector;
import com.zensarix.safewalk.ui.ContactIsoCaptureActivity;
import com.zensarix.safewalk.ui.ContactIsoCaptureActivity_MembersInjector;
import com.zensarix.safewalk.ui.SafeWalkTypePickerView;
import com.zensarix.safewalk.ui.SafeWalkTypePickerView_MembersInjector;
import com.zensarix.sidekick.SideKickLink;
import com.zensarix.sidekick.SideKickLink_MembersInjector;
import com.zensarix.view.custom.nav.HomeDrawerListView;
import com.zensarix.view.custom.nav.HomeDrawerListView_SlideMenuClickListener_MembersInjector;
import com.zensarix.view.custom.nav.SafeWalkOnboardingPopup;
import com.zensarix.view.custom.nav.SafeWalkOnboardingPopup_MembersInjector;
import com.zensarix.view.custom.saferide.SafeRideOverlay;
import com.zensarix.view.custom.safewalk.ContactsPicker;
import com.zensarix.view.custom.safewalk.ContactsPicker_MembersInjector;
import com.dorralio.locationlogger.data.LocationLogger;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class DaggerNetComponent implements NetComponent {
  /**
   * Opened Realm handle. It is read only by the factory behind provideRealmControllerProvider and
   * is never injected directly into any class here.
   */
  private Provider<Realm> provideRealmProvider;

  /**
   * Server API object shared by the application, Api, ZensaRixRestAdapter and
   * AboutAppChildFragment. Its factory takes only the NetModule, not the application.
   */
  private Provider<ZensarixServerApi> provideZensaRixServerApiProvider;

  /**
   * Api object handed to the application, UserInbox, QuestionActivity, LoginAttempt and several
   * fragments. All of them receive the one memoized instance.
   */
  private Provider<Api> providesApiProvider;

  /**
   * TelephonyManager, read by exactly four classes here: the application, EditProfileFragment,
   * V2LoginFragment and EmergencyCallInfo.
   */
  private Provider<TelephonyManager> provideTelephonyManagerProvider;

  /**
   * Root of most of the graph. Eleven of the other fifteen factories are built over this provider.
   * It is also injected directly into seven classes, among them UserInbox, OrganizationDataSource,
   * SplashActivity and HomeActivity.
   */
  private Provider<ZensaRixApplication> provideApplicationProvider;

  /**
   * The most widely read provider in this component. Every ZensaRixActivity subclass and most
   * fragments, adapters, interceptors and web services receive this one PrefUserInfo object.
   */
  private Provider<PrefUserInfo> providesPrefUserInfoProvider;

  /**
   * A single LoginState shared by activities, login and verification fragments, UserInbox,
   * OrganizationDataSource and others. A change made through one holder is seen by all of them,
   * because they hold the same object.
   */
  private Provider<LoginState> providesLoginStateProvider;

  /**
   * Organization preferences. The factory is built from the NetModule alone, so it never takes the
   * application provider.
   */
  private Provider<PrefOrgInfo> providesPrefOrgInfoProvider;

  /**
   * Inbox object, also built from the NetModule alone. Every activity method below writes it
   * through the ZensaRixActivity injector.
   */
  private Provider<UserInbox> providesUserInboxProvider;

  /**
   * Database object, read only when the application itself is injected.
   */
  private Provider<ZensaRixDB> providesZensaRixDBProvider;

  /**
   * Controller built over provideRealmProvider. Activities, InboxFragment and UserInbox all get
   * the same controller.
   */
  private Provider<RealmController> provideRealmControllerProvider;

  /**
   * Organization data source, built from the application. It goes to onboarding activities,
   * V2LoginFragment, UserInbox, LoginAttempt, SideKickLink and others.
   */
  private Provider<OrganizationDataSource> providesOrganizationDataSourceProvider;

  private Provider<PrefAppInfo> providesPrefAppInfoProvider;

  /**
   * ClientProvider shared by the application, Api and ZensaRixRestAdapter.
   */
  private Provider<ClientProvider> provideOkHttpClientDefaultKeyProvider;

  /**
   * LocationManager, read only when the application is injected.
   */
  private Provider<LocationManager> providesLocationManagerProvider;

  /**
   * Location logger. AboutAppChildFragment is its only consumer here.
   */
  private Provider<LocationLogger> provideLocationLoggerProvider;

  /**
   * Private, so a component can only come from Builder.build. By then appModule has been checked
   * as set and netModule has been filled in, and initialize reads both builder fields directly.
   */
  private DaggerNetComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder. Modules set on one builder do not carry over to another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each factory is created with the current value of the provider
   * fields passed to it, so provideApplicationProvider must be assigned before the eleven
   * factories that use it, and provideRealmProvider before provideRealmControllerProvider. Moving
   * a line above the field it reads would hand null to that factory. Nothing is built here,
   * because DoubleCheck defers each factory until the first get().
   */
  private void initialize(final Builder builder) {
    // The application comes from AppModule rather than NetModule. Wrapping it in DoubleCheck means
    // every later get() returns the first value the module gave.
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.providesZensaRixDBProvider = DoubleCheck.provider(NetModule_ProvidesZensaRixDBFactory.create(builder.netModule, provideApplicationProvider));
    this.providesApiProvider = DoubleCheck.provider(NetModule_ProvidesApiFactory.create(builder.netModule, provideApplicationProvider));
    this.providesLocationManagerProvider = DoubleCheck.provider(NetModule_ProvidesLocationManagerFactory.create(builder.netModule, provideApplicationProvider));
    this.providesPrefAppInfoProvider = DoubleCheck.provider(NetModule_ProvidesPrefAppInfoFactory.create(builder.netModule, provideApplicationProvider));
    this.providesPrefUserInfoProvider = DoubleCheck.provider(NetModule_ProvidesPrefUserInfoFactory.create(builder.netModule, provideApplicationProvider));
    // The server API, inbox and organization-preference factories take only the module and read no
    // provider field, so their position in this sequence does not affect what they receive.
    this.provideZensaRixServerApiProvider = DoubleCheck.provider(NetModule_ProvideZensaRixServerApiFactory.create(builder.netModule));
    this.provideOkHttpClientDefaultKeyProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientDefaultKeyFactory.create(builder.netModule, provideApplicationProvider));
    this.provideTelephonyManagerProvider = DoubleCheck.provider(NetModule_ProvideTelephonyManagerFactory.create(builder.netModule, provideApplicationProvider));
    this.providesLoginStateProvider = DoubleCheck.provider(NetModule_ProvidesLoginStateFactory.create(builder.netModule, provideApplicationProvider));
    this.providesUserInboxProvider = DoubleCheck.provider(NetModule_ProvidesUserInboxFactory.create(builder.netModule));
    this.providesPrefOrgInfoProvider = DoubleCheck.provider(NetModule_ProvidesPrefOrgInfoFactory.create(builder.netModule));
    // Must stay above the next line, which hands this provider to the controller factory.
    this.provideRealmProvider = DoubleCheck.provider(NetModule_ProvideRealmFactory.create(builder.netModule, provideApplicationProvider));
    this.provideRealmControllerProvider = DoubleCheck.provider(NetModule_ProvideRealmControllerFactory.create(builder.netModule, provideRealmProvider));
    this.providesOrganizationDataSourceProvider = DoubleCheck.provider(NetModule_ProvidesOrganizationDataSourceFactory.create(builder.netModule, provideApplicationProvider));
    // Built last, though nothing here depends on it. Only AboutAppChildFragment reads it.
    this.provideLocationLoggerProvider = DoubleCheck.provider(NetModule_ProvideLocationLoggerFactory.create(builder.netModule, provideApplicationProvider));
  }

  /**
   * Whichever inject call first reads a provider triggers that object's construction. For the
   * application, that is eight objects at once: database, Api, LocationManager, both preference
   * objects, server API, client provider and TelephonyManager.
   */
  @Override
  public void inject(ZensaRixApplication app) {
    injectZensaRixApplication(app);
  }

  @Override
  public void inject(UserInfoFragment fragment) {
    injectUserInfoFragment(fragment);
  }

  @Override
  public void inject(HomeTabLayout homeTabLayout) {
    injectHomeTabLayout(homeTabLayout);
  }

  @Override
  public void inject(MessageAdapter messageAdapter) {
    injectMessageAdapter(messageAdapter);
  }

  @Override
  public void inject(InboxFragment fragment) {
    injectInboxFragment(fragment);
  }

  /**
   * The parameter is an activity despite its name. The private method fills both the
   * ZensaRixActivity fields and this class's own.
   */
  @Override
  public void inject(SafeWalkIntentFilterActivity fragment) {
    injectSafeWalkIntentFilterActivity(fragment);
  }

  @Override
  public void inject(QuestionActivity fragment) {
    injectQuestionActivity(fragment);
  }

  @Override
  public void inject(TutorialFragment fragment) {
    injectTutorialFragment(fragment);
  }

  @Override
  public void inject(EditProfileFragment fragment) {
    injectEditProfileFragment(fragment);
  }

  @Override
  public void inject(V2LoginFragment fragment) {
    injectV2LoginFragment(fragment);
  }

  @Override
  public void inject(ContactListAdapter contactListAdapter) {
    injectContactListAdapter(contactListAdapter);
  }

  @Override
  public void inject(MenuListAdapter menuListAdapter) {
    injectMenuListAdapter(menuListAdapter);
  }

  @Override
  public void inject(TelephoneController telephoneController) {
    injectTelephoneController(telephoneController);
  }

  @Override
  public void inject(MapLogic mapLogic) {
    injectMapLogic(mapLogic);
  }

  @Override
  public void inject(WatcherDataSource watcherDataSource) {
    injectWatcherDataSource(watcherDataSource);
  }

  /**
   * UserInbox is also produced by providesUserInboxProvider. This overload fills only the object
   * passed in, so the provider's memoized inbox gets these fields only if that same object is
   * handed here.
   */
  @Override
  public void inject(UserInbox userInbox) {
    injectUserInbox(userInbox);
  }

  @Override
  public void inject(Contact contact) {
    injectContact(contact);
  }

  /**
   * As with UserInbox, this fills only the LoginState passed in. It has no effect on the memoized
   * instance unless that instance is the argument.
   */
  @Override
  public void inject(LoginState loginState) {
    injectLoginState(loginState);
  }

  @Override
  public void inject(SafeWalkWebService safeWalkWebService) {
    injectSafeWalkWebService(safeWalkWebService);
  }

  @Override
  public void inject(User user) {
    injectUser(user);
  }

  /**
   * Fills only the OrganizationDataSource argument. The provider's own instance is a separate
   * object unless that instance is what gets passed.
   */
  @Override
  public void inject(OrganizationDataSource organizationDataSource) {
    injectOrganizationDataSource(organizationDataSource);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(StartActivity startActivity) {
    injectStartActivity(startActivity);
  }

  /**
   * Java picks the overload by the argument's static type. Passing a HomeActivity typed as
   * ZensaRixActivity lands here, and only the five base-class fields are filled, not
   * HomeActivity's own fields. Call inject with the most specific static type available.
   */
  @Override
  public void inject(ZensaRixActivity zensaRixActivity) {
    injectZensaRixActivity(zensaRixActivity);
  }

  @Override
  public void inject(SafeWalkWalkerActivity safeWalkWalkerActivity) {
    injectSafeWalkWalkerActivity(safeWalkWalkerActivity);
  }

  @Override
  public void inject(CheckInIntentFilterActivity checkInIntentFilterActivity) {
    injectCheckInIntentFilterActivity(checkInIntentFilterActivity);
  }

  @Override
  public void inject(AboutAppChildFragment aboutAppChildFragment) {
    injectAboutAppChildFragment(aboutAppChildFragment);
  }

  @Override
  public void inject(ZensaRixMainFragment zensaRixMainFragment) {
    injectZensaRixMainFragment(zensaRixMainFragment);
  }

  @Override
  public void inject(SafeRideFragment safeRideFragment) {
    injectSafeRideFragment(safeRideFragment);
  }

  /**
   * Takes no action. No provider is read and the overlay's fields are left as they were, so the
   * overlay gets nothing from this graph through this call.
   */
  @Override
  public void inject(SafeRideOverlay safeRideOverlay) {
  }

  @Override
  public void inject(EmailVerificationFragment emailVerificationFragment) {
    injectEmailVerificationFragment(emailVerificationFragment);
  }

  @Override
  public void inject(LocationWebService locationWebService) {
    injectLocationWebService(locationWebService);
  }

  @Override
  public void inject(PhoneVerificationFragment phoneVerificationFragment) {
    injectPhoneVerificationFragment(phoneVerificationFragment);
  }

  @Override
  public void inject(ContactIsoCaptureActivity contactIsoCaptureActivity) {
    injectContactIsoCaptureActivity(contactIsoCaptureActivity);
  }

  @Override
  public void inject(CommonParamsInterceptor commonParamsInterceptor) {
    injectCommonParamsInterceptor(commonParamsInterceptor);
  }

  @Override
  public void inject(HashInterceptor hashInterceptor) {
    injectHashInterceptor(hashInterceptor);
  }

  @Override
  public void inject(CampaignReceiver campaignReceiver) {
    injectCampaignReceiver(campaignReceiver);
  }

  @Override
  public void inject(SafeWalkOnboardingPopup safeWalkOnboardingPopup) {
    injectSafeWalkOnboardingPopup(safeWalkOnboardingPopup);
  }

  @Override
  public void inject(LoginAttempt loginAttempt) {
    injectLoginAttempt(loginAttempt);
  }

  @Override
  public void inject(SafeWalkChatView safeWalkChatView) {
    injectSafeWalkChatView(safeWalkChatView);
  }

  /**
   * Overload choice follows the static type. A QuestionActivity or CartelSelectActivity passed as
   * BaseOnBoardingActivity receives only the five base fields plus the organization source, not
   * its own fields.
   */
  @Override
  public void inject(BaseOnBoardingActivity baseOnBoardingActivity) {
    injectBaseOnBoardingActivity(baseOnBoardingActivity);
  }

  @Override
  public void inject(CartelSelectActivity cartelSelectActivity) {
    injectCartelSelectActivity(cartelSelectActivity);
  }

  /**
   * A CartelSelectActivity typed as BaseOrganizationSelectActivity comes here and gets every field
   * except the PrefUserInfo declared by CartelSelectActivity itself.
   */
  @Override
  public void inject(BaseOrganizationSelectActivity baseOrganizationSelectActivity) {
    injectBaseOrganizationSelectActivity(baseOrganizationSelectActivity);
  }

  @Override
  public void inject(SubscriptionListActivity subscriptionListActivity) {
    injectSubscriptionListActivity(subscriptionListActivity);
  }

  @Override
  public void inject(OrganizationWebService organizationWebService) {
    injectOrganizationWebService(organizationWebService);
  }

  @Override
  public void inject(SubscriptionStateActions subscriptionStateActions) {
    injectSubscriptionStateActions(subscriptionStateActions);
  }

  @Override
  public void inject(AppActionsController appActionsController) {
    injectAppActionsController(appActionsController);
  }

  @Override
  public void inject(EmergencyCallInfo emergencyCallInfo) {
    injectEmergencyCallInfo(emergencyCallInfo);
  }

  @Override
  public void inject(LocationParamsInterceptor locationParamsInterceptor) {
    injectLocationParamsInterceptor(locationParamsInterceptor);
  }

  @Override
  public void inject(ContactsPicker contactsPicker) {
    injectContactsPicker(contactsPicker);
  }

  @Override
  public void inject(EmergencyActivity emergencyActivity) {
    injectEmergencyActivity(emergencyActivity);
  }

  /**
   * Fills the Api argument only. The memoized Api from providesApiProvider gets these fields only
   * if that object is the one passed.
   */
  @Override
  public void inject(Api api) {
    injectApi(api);
  }

  @Override
  public void inject(SafeWalkTypePickerView safeWalkTypePickerView) {
    injectSafeWalkTypePickerView(safeWalkTypePickerView);
  }

  @Override
  public void inject(ZensaRixRestAdapter zensaRixRestAdapter) {
    injectZensaRixRestAdapter(zensaRixRestAdapter);
  }

  /**
   * Nested listener class of HomeDrawerListView. It receives just the app preferences.
   */
  @Override
  public void inject(HomeDrawerListView.SlideMenuClickListener slideMenuClickListener) {
    injectSlideMenuClickListener(slideMenuClickListener);
  }

  @Override
  public void inject(AppLocationUpdatesBroadcastReceiver appLocationUpdatesBroadcastReceiver) {
    injectAppLocationUpdatesBroadcastReceiver(appLocationUpdatesBroadcastReceiver);
  }

  @Override
  public void inject(SideKickLink sideKickLink) {
    injectSideKickLink(sideKickLink);
  }

  /**
   * Fills eight fields on the application. A second call writes the same instances again, because
   * every provider here is memoized. The return value is unused by the public overload.
   */
  private ZensaRixApplication injectZensaRixApplication(ZensaRixApplication instance) {
    ZensaRixApplication_MembersInjector.injectDb(instance, providesZensaRixDBProvider.get());
    ZensaRixApplication_MembersInjector.injectApi(instance, providesApiProvider.get());
    ZensaRixApplication_MembersInjector.injectLocationManager(instance, providesLocationManagerProvider.get());
    ZensaRixApplication_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixApplication_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixApplication_MembersInjector.injectZensarixServerApi(instance, provideZensaRixServerApiProvider.get());
    ZensaRixApplication_MembersInjector.injectClientProvider(instance, provideOkHttpClientDefaultKeyProvider.get());
    ZensaRixApplication_MembersInjector.injectTelephonyManager(instance, provideTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Fragment gets Api, user preferences and LoginState, all component-wide objects. A profile or
   * login change through them is visible to every other holder.
   */
  private UserInfoFragment injectUserInfoFragment(UserInfoFragment instance) {
    UserInfoFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
    UserInfoFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    UserInfoFragment_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    return instance;
  }

  /**
   * Both objects come from factories that were not given the application provider. Injecting this
   * view reads neither the application nor the Realm.
   */
  private HomeTabLayout injectHomeTabLayout(HomeTabLayout instance) {
    HomeTabLayout_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    HomeTabLayout_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
    return instance;
  }

  /**
   * Receives the same UserInbox object as HomeTabLayout, InboxFragment and every ZensaRixActivity,
   * so they all hold one inbox.
   */
  private MessageAdapter injectMessageAdapter(MessageAdapter instance) {
    MessageAdapter_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    return instance;
  }

  /**
   * The first read of provideRealmControllerProvider anywhere builds the controller through its
   * factory, which was given provideRealmProvider. Since that controller factory is the Realm's
   * only consumer, the Realm is opened no earlier than the first class that asks for the
   * controller.
   */
  private InboxFragment injectInboxFragment(InboxFragment instance) {
    InboxFragment_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    InboxFragment_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    InboxFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
    InboxFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  private SafeWalkIntentFilterActivity injectSafeWalkIntentFilterActivity(SafeWalkIntentFilterActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    SafeWalkIntentFilterActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    SafeWalkIntentFilterActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * Fills three levels of fields: ZensaRixActivity's, then BaseOnBoardingActivity's organization
   * source, then QuestionActivity's own. Adding a field to either base class requires the matching
   * injector call in every subclass method here.
   */
  private QuestionActivity injectQuestionActivity(QuestionActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
    QuestionActivity_MembersInjector.injectApi(instance, providesApiProvider.get());
    QuestionActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
    return instance;
  }

  /**
   * Only the app preferences are needed, so injecting this fragment builds at most that one
   * object.
   */
  private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
    TutorialFragment_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    return instance;
  }

  /**
   * TelephonyManager and Api arrive alongside the user preferences. All three are shared with the
   * application.
   */
  private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
    EditProfileFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    EditProfileFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
    EditProfileFragment_MembersInjector.injectTelephonyManager(instance, provideTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Gets the application object directly, as well as five objects built from or alongside it.
   * Because all are component-wide instances, the LoginState changed here is the same one
   * activities and LoginAttempt hold.
   */
  private V2LoginFragment injectV2LoginFragment(V2LoginFragment instance) {
    V2LoginFragment_MembersInjector.injectApp(instance, provideApplicationProvider.get());
    V2LoginFragment_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    V2LoginFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    V2LoginFragment_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
    V2LoginFragment_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    V2LoginFragment_MembersInjector.injectTelephonyManager(instance, provideTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Adapter needs only user preferences. That object is the same one the activities hold.
   */
  private ContactListAdapter injectContactListAdapter(ContactListAdapter instance) {
    ContactListAdapter_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * User and organization preferences. The second comes from a factory that takes only the
   * NetModule.
   */
  private MenuListAdapter injectMenuListAdapter(MenuListAdapter instance) {
    MenuListAdapter_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    MenuListAdapter_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
    return instance;
  }

  /**
   * One field, the shared user preferences.
   */
  private TelephoneController injectTelephoneController(TelephoneController instance) {
    TelephoneController_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * One field, the shared user preferences.
   */
  private MapLogic injectMapLogic(MapLogic instance) {
    MapLogic_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * One field, the shared user preferences.
   */
  private WatcherDataSource injectWatcherDataSource(WatcherDataSource instance) {
    WatcherDataSource_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * Six fields, including the application and the organization source. The Api, RealmController
   * and LoginState written here are the same objects every activity receives.
   */
  private UserInbox injectUserInbox(UserInbox instance) {
    UserInbox_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    UserInbox_MembersInjector.injectApi(instance, providesApiProvider.get());
    UserInbox_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    UserInbox_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
    UserInbox_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    UserInbox_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
    return instance;
  }

  /**
   * Each Contact passed here gets the same PrefUserInfo instance, however many contacts are
   * injected.
   */
  private Contact injectContact(Contact instance) {
    Contact_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * Fills all three preference objects: user, app and organization. The organization one is built
   * without the application provider.
   */
  private LoginState injectLoginState(LoginState instance) {
    LoginState_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    LoginState_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    LoginState_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
    return instance;
  }

  /**
   * User and app preferences only. This web service is given no Api or client provider here.
   */
  private SafeWalkWebService injectSafeWalkWebService(SafeWalkWebService instance) {
    SafeWalkWebService_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    SafeWalkWebService_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    return instance;
  }

  /**
   * Same two preference objects as SafeWalkWebService.
   */
  private User injectUser(User instance) {
    User_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    User_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    return instance;
  }

  /**
   * Gets the application directly plus the user and organization preferences and LoginState.
   */
  private OrganizationDataSource injectOrganizationDataSource(OrganizationDataSource instance) {
    OrganizationDataSource_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
    OrganizationDataSource_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    OrganizationDataSource_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
    OrganizationDataSource_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    return instance;
  }

  /**
   * Five ZensaRixActivity fields, then five of its own. PrefAppInfo, PrefUserInfo and LoginState
   * appear in both groups with identical values, so base and subclass fields agree right after
   * injection.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    SplashActivity_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
    SplashActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    SplashActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    SplashActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
    SplashActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    return instance;
  }

  private HomeActivity injectHomeActivity(HomeActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    HomeActivity_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
    HomeActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
    HomeActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    HomeActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    HomeActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    HomeActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
    HomeActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    return instance;
  }

  /**
   * Base five fields, then StartActivity's own three, which repeat user preferences, app
   * preferences and LoginState with the same instances.
   */
  private StartActivity injectStartActivity(StartActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    StartActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    StartActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    StartActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    return instance;
  }

  /**
   * Used only when the static type is exactly ZensaRixActivity; subclass methods repeat these five
   * calls themselves. Keeping the five lines identical across all activity methods preserves the
   * same base state everywhere.
   */
  private ZensaRixActivity injectZensaRixActivity(ZensaRixActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    return instance;
  }

  private SafeWalkWalkerActivity injectSafeWalkWalkerActivity(SafeWalkWalkerActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    SafeWalkWalkerActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * Base five fields plus this class's own PrefUserInfo, the same shape as
   * SafeWalkWalkerActivity's method.
   */
  private CheckInIntentFilterActivity injectCheckInIntentFilterActivity(CheckInIntentFilterActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    CheckInIntentFilterActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * The only class here that receives the LocationLogger, so the logger is built no earlier than
   * the first injection of this fragment. It also gets the shared server API.
   */
  private AboutAppChildFragment injectAboutAppChildFragment(AboutAppChildFragment instance) {
    AboutAppChildFragment_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    AboutAppChildFragment_MembersInjector.injectZensarixServerApi(instance, provideZensaRixServerApiProvider.get());
    AboutAppChildFragment_MembersInjector.injectLocationLogger(instance, provideLocationLoggerProvider.get());
    return instance;
  }

  /**
   * Gets the application and both app and organization preferences, but no Api or LoginState.
   */
  private ZensaRixMainFragment injectZensaRixMainFragment(ZensaRixMainFragment instance) {
    ZensaRixMainFragment_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
    ZensaRixMainFragment_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixMainFragment_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
    return instance;
  }

  /**
   * One field, the shared user preferences.
   */
  private SafeRideFragment injectSafeRideFragment(SafeRideFragment instance) {
    SafeRideFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * LoginState and user preferences are the same objects PhoneVerificationFragment receives.
   */
  private EmailVerificationFragment injectEmailVerificationFragment(EmailVerificationFragment instance) {
    EmailVerificationFragment_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    EmailVerificationFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * One field, the shared user preferences.
   */
  private LocationWebService injectLocationWebService(LocationWebService instance) {
    LocationWebService_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * Api, user preferences and LoginState, matching UserInfoFragment's three fields.
   */
  private PhoneVerificationFragment injectPhoneVerificationFragment(PhoneVerificationFragment instance) {
    PhoneVerificationFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
    PhoneVerificationFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    PhoneVerificationFragment_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    return instance;
  }

  /**
   * Base five fields plus this class's own PrefUserInfo.
   */
  private ContactIsoCaptureActivity injectContactIsoCaptureActivity(ContactIsoCaptureActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    ContactIsoCaptureActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * Interceptors get preference objects only. None of the three interceptors here receives Api or
   * the client provider.
   */
  private CommonParamsInterceptor injectCommonParamsInterceptor(CommonParamsInterceptor instance) {
    CommonParamsInterceptor_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    CommonParamsInterceptor_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * One field, the app preferences.
   */
  private HashInterceptor injectHashInterceptor(HashInterceptor instance) {
    HashInterceptor_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    return instance;
  }

  /**
   * One field, the app preferences.
   */
  private CampaignReceiver injectCampaignReceiver(CampaignReceiver instance) {
    CampaignReceiver_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    return instance;
  }

  /**
   * One field, the app preferences.
   */
  private SafeWalkOnboardingPopup injectSafeWalkOnboardingPopup(SafeWalkOnboardingPopup instance) {
    SafeWalkOnboardingPopup_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    return instance;
  }

  /**
   * Same six kinds of object as V2LoginFragment, except Api takes the place of TelephonyManager.
   * Both classes share one LoginState and one OrganizationDataSource.
   */
  private LoginAttempt injectLoginAttempt(LoginAttempt instance) {
    LoginAttempt_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    LoginAttempt_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    LoginAttempt_MembersInjector.injectApi(instance, providesApiProvider.get());
    LoginAttempt_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
    LoginAttempt_MembersInjector.injectApp(instance, provideApplicationProvider.get());
    LoginAttempt_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    return instance;
  }

  /**
   * One field, the shared user preferences.
   */
  private SafeWalkChatView injectSafeWalkChatView(SafeWalkChatView instance) {
    SafeWalkChatView_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * Fills ZensaRixActivity's fields and then the organization data source declared by this class.
   */
  private BaseOnBoardingActivity injectBaseOnBoardingActivity(BaseOnBoardingActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
    return instance;
  }

  /**
   * This class sits four levels deep: ZensaRixActivity, BaseOnBoardingActivity,
   * BaseOrganizationSelectActivity, then its own field. PrefUserInfo is written three times with
   * the same memoized instance.
   */
  private CartelSelectActivity injectCartelSelectActivity(CartelSelectActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
    BaseOrganizationSelectActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    BaseOrganizationSelectActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
    BaseOrganizationSelectActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    CartelSelectActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * Same steps as CartelSelectActivity's method minus its last line. A change to this base chain
   * must be copied there, and into QuestionActivity's method for the BaseOnBoardingActivity part.
   */
  private BaseOrganizationSelectActivity injectBaseOrganizationSelectActivity(BaseOrganizationSelectActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
    BaseOrganizationSelectActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    BaseOrganizationSelectActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
    BaseOrganizationSelectActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * SubscriptionListActivity's own injector supplies the organization source rather than
   * BaseOnBoardingActivity's. The base chain stops after ZensaRixActivity.
   */
  private SubscriptionListActivity injectSubscriptionListActivity(SubscriptionListActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    SubscriptionListActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
    SubscriptionListActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    SubscriptionListActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
    SubscriptionListActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    SubscriptionListActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    return instance;
  }

  /**
   * One field, the shared user preferences.
   */
  private OrganizationWebService injectOrganizationWebService(OrganizationWebService instance) {
    OrganizationWebService_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * Four fields: organization source, user preferences, LoginState and app preferences.
   */
  private SubscriptionStateActions injectSubscriptionStateActions(SubscriptionStateActions instance) {
    SubscriptionStateActions_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
    SubscriptionStateActions_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    SubscriptionStateActions_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    SubscriptionStateActions_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    return instance;
  }

  /**
   * User preferences and LoginState.
   */
  private AppActionsController injectAppActionsController(AppActionsController instance) {
    AppActionsController_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    AppActionsController_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    return instance;
  }

  /**
   * User preferences and the TelephonyManager also given to the application.
   */
  private EmergencyCallInfo injectEmergencyCallInfo(EmergencyCallInfo instance) {
    EmergencyCallInfo_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    EmergencyCallInfo_MembersInjector.injectTelephonyManager(instance, provideTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * One field, the shared user preferences.
   */
  private LocationParamsInterceptor injectLocationParamsInterceptor(LocationParamsInterceptor instance) {
    LocationParamsInterceptor_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * One field, the shared user preferences.
   */
  private ContactsPicker injectContactsPicker(ContactsPicker instance) {
    ContactsPicker_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * Base five fields plus this class's own PrefUserInfo.
   */
  private EmergencyActivity injectEmergencyActivity(EmergencyActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    EmergencyActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * Api, ZensaRixRestAdapter and the application all receive the same memoized server API and
   * client provider objects.
   */
  private Api injectApi(Api instance) {
    Api_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    Api_MembersInjector.injectZensarixServerApi(instance, provideZensaRixServerApiProvider.get());
    Api_MembersInjector.injectClientProvider(instance, provideOkHttpClientDefaultKeyProvider.get());
    return instance;
  }

  /**
   * One field, the app preferences.
   */
  private SafeWalkTypePickerView injectSafeWalkTypePickerView(SafeWalkTypePickerView instance) {
    SafeWalkTypePickerView_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    return instance;
  }

  /**
   * Receives the same server API and client provider as Api, without the user preferences that Api
   * also gets.
   */
  private ZensaRixRestAdapter injectZensaRixRestAdapter(ZensaRixRestAdapter instance) {
    ZensaRixRestAdapter_MembersInjector.injectZensarixServerApi(instance, provideZensaRixServerApiProvider.get());
    ZensaRixRestAdapter_MembersInjector.injectClientProvider(instance, provideOkHttpClientDefaultKeyProvider.get());
    return instance;
  }

  /**
   * One field, the app preferences.
   */
  private HomeDrawerListView.SlideMenuClickListener injectSlideMenuClickListener(HomeDrawerListView.SlideMenuClickListener instance) {
    HomeDrawerListView_SlideMenuClickListener_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
    return instance;
  }

  /**
   * One field, the shared user preferences.
   */
  private AppLocationUpdatesBroadcastReceiver injectAppLocationUpdatesBroadcastReceiver(AppLocationUpdatesBroadcastReceiver instance) {
    AppLocationUpdatesBroadcastReceiver_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
    return instance;
  }

  /**
   * Organization source and LoginState, both component-wide instances.
   */
  private SideKickLink injectSideKickLink(SideKickLink instance) {
    SideKickLink_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
    SideKickLink_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
    return instance;
  }

  /**
   * Collects the two modules before a component exists. Setters return the builder for chaining,
   * and build may be called more than once.
   */
  public static final class Builder {
    /**
     * Required. build fails without it, because the application provider and everything built over
     * it come from this module.
     */
    private AppModule appModule;

    /**
     * Optional. build creates one if it is unset and stores it back in this field, so a second
     * build on the same builder reuses that NetModule instance.
     */
    private NetModule netModule;

    private Builder() {
    }

    /**
     * Worked case: builder().appModule(m).build() passes the first check, finds netModule null,
     * assigns a new NetModule and constructs the component. builder().build() with no appModule
     * throws IllegalStateException, with a message naming the AppModule class.
     */
    public NetComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        // Defaulting here keeps initialize from passing a null module to the NetModule factories.
        this.netModule = new NetModule();
      }
      // Each call creates a separate component whose DoubleCheck providers start empty. Objects
      // are shared only within one component, never across two builds.
      return new DaggerNetComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails here
     * rather than later in build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Also rejects null. To get the default NetModule, leave this setter uncalled.
     */
    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
