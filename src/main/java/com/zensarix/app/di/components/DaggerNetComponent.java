/*
 * Builds the app's Dagger object graph. Builder gathers AppModule, NetModule and DatabaseModule,
 * and NetComponentImpl turns them into providers in three initialize steps during construction,
 * then sets fields on activities, fragments, views, view models and services through its inject
 * methods. Bindings wrapped in DoubleCheck or SingleCheck are created once per graph and shared,
 * while repositories, initializers and the rest adapter are rebuilt on each request. Five child
 * factories (tips, auth, Connect, HealthPass, enterprise) make child components that keep the root
 * graph and read its provider fields directly, so a root singleton is the same object in every
 * child. No inject call can run before the constructor has finished all three initialize steps.
 */
package com.zensarix.app.di.components;

import android.location.LocationManager;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.common.collect.ImmutableSet;
import com.google.gson.GsonBuilder;
import com.zensarix.activities.HomeActivity;
import com.zensarix.fragments.startup.TutorialFragment;
import com.zensarix.fragments.startup.TutorialFragment_MembersInjector;
import com.zensarix.activities.HomeActivity_MembersInjector;
import com.zensarix.activities.LegacyHomeActivity;
import com.zensarix.activities.LegacyHomeActivity_MembersInjector;
import com.zensarix.activities.Ls8Activity;
import com.zensarix.activities.Ls8Activity_MembersInjector;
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
import com.zensarix.adapter.UploadsAdapter;
import com.zensarix.adapter.UploadsAdapter_MembersInjector;
import com.zensarix.api.homescreen.HomescreenService;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.ZensaRixApplication_MembersInjector;
import com.zensarix.app.ZensarixNavigator;
import com.zensarix.app.ZensarixNavigator_MembersInjector;
import com.zensarix.app.di.ViewModelFactory;
import com.zensarix.app.di.ViewModelFactory_Factory;
import com.zensarix.app.di.modules.AppModule;
import com.zensarix.app.di.modules.AppModule_ProvideApplicationFactory;
import com.zensarix.app.di.modules.AppModule_ProvideLsStorageFactory;
import com.zensarix.app.di.modules.AppModule_ProvideSecureStorageFactory;
import com.zensarix.app.di.modules.AppModule_ProvideUriProcessorFactory;
import com.zensarix.app.di.modules.AppModule_ProvidesFusedLocationProviderFactory;
import com.zensarix.app.di.modules.AppModule_ProvidesGeocoderFactory;
import com.zensarix.app.di.modules.AppModule_ProvidesLs7InfoFactory;
import com.zensarix.app.di.modules.AppModule_ProvidesLs8IntentProviderFactory;
import com.zensarix.app.di.modules.AppModule_ProvidesNotificationManagerFactory;
import com.zensarix.app.di.modules.AppModule_ProvidesOrganizationLeftMenuProviderFactory;
import com.zensarix.app.di.modules.AppModule_ProvidesTrackerFactory;
import com.zensarix.app.di.modules.DatabaseModule;
import com.zensarix.app.di.modules.DatabaseModule_ProvidesAppConfigDaoFactory;
import com.zensarix.app.di.modules.DatabaseModule_ProvidesDbFactory;
import com.zensarix.app.di.modules.DatabaseModule_ProvidesHomescreenConfigDaoFactory;
import com.zensarix.app.di.modules.NetModule;
import com.zensarix.app.di.modules.NetModule_ProvideDeviceSettingsServiceFactory;
import com.zensarix.app.di.modules.NetModule_ProvideHomescreenServiceFactory;
import com.zensarix.app.di.modules.NetModule_ProvideZensaRixServerApiFactory;
import com.zensarix.app.di.modules.NetModule_ProvideLocationLoggerFactory;
import com.zensarix.app.di.modules.NetModule_ProvideOkHttpClientDefaultKeyFactory;
import com.zensarix.app.di.modules.NetModule_ProvideRealmControllerFactory;
import com.zensarix.app.di.modules.NetModule_ProvideRealmFactory;
import com.zensarix.app.di.modules.NetModule_ProvideTelephonyManagerFactory;
import com.zensarix.app.di.modules.NetModule_ProvidesApiFactory;
import com.zensarix.app.di.modules.NetModule_ProvidesGsonBuilderFactory;
import com.zensarix.app.di.modules.NetModule_ProvidesZensaRixDBFactory;
import com.zensarix.app.di.modules.NetModule_ProvidesZensaRixRestAdapterFactory;
import com.zensarix.app.di.modules.NetModule_ProvidesLocationManagerFactory;
import com.zensarix.app.di.modules.NetModule_ProvidesLoginStateFactory;
import com.zensarix.app.di.modules.NetModule_ProvidesOkHttpClientBuilderFactory;
import com.zensarix.app.di.modules.NetModule_ProvidesOrganizationDataSourceFactory;
import com.zensarix.app.di.modules.NetModule_ProvidesPrefAppInfoFactory;
import com.zensarix.app.di.modules.NetModule_ProvidesPrefOrgInfoFactory;
import com.zensarix.app.di.modules.NetModule_ProvidesPrefUserInfoFactory;
import com.zensarix.app.di.modules.NetModule_ProvidesUserInboxFactory;
import com.zensarix.app.initializer.AppInitializer;
import com.zensarix.app.initializer.AppInitializer_Factory;
import com.zensarix.app.initializer.BranchInitializer;
import com.zensarix.app.initializer.BranchInitializer_Factory;
import com.zensarix.app.initializer.CrashlyticsInitializer;
import com.zensarix.app.initializer.CrashlyticsInitializer_Factory;
import com.zensarix.app.initializer.FirebaseAnalyticsInitializer;
import com.zensarix.app.initializer.FirebaseAnalyticsInitializer_Factory;
import com.zensarix.app.initializer.Initializer;
import com.zensarix.app.initializer.PushInitializer;
import com.zensarix.app.initializer.PushInitializer_Factory;
import com.zensarix.app.initializer.SegmentInitializer;
import com.zensarix.app.initializer.SegmentInitializer_Factory;
import com.zensarix.app.initializer.TimberInitializer;
import com.zensarix.app.initializer.TimberInitializer_Factory;
import com.zensarix.authentication.di.AuthComponent;
import com.zensarix.authentication.di.AuthModule;
import com.zensarix.authentication.ui.emailSignIn.EmailSignInFragment;
import com.zensarix.authentication.ui.organizationSignIn.OrganizationSignInFragment;
import com.zensarix.authentication.ui.userNameSignIn.UserNameSignInFragment;
import com.zensarix.broadcast.CheckInIntentFilterActivity;
import com.zensarix.broadcast.CheckInIntentFilterActivity_MembersInjector;
import com.zensarix.controller.actions.AppActionsController;
import com.zensarix.controller.actions.AppActionsController_MembersInjector;
import com.zensarix.controller.actions.TelephoneController;
import com.zensarix.controller.actions.TelephoneController_MembersInjector;
import com.zensarix.controller.campaign.CampaignReceiver;
import com.zensarix.controller.campaign.CampaignReceiver_MembersInjector;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.db.Ls8Database;
import com.zensarix.db.dao.AppConfigDao;
import com.zensarix.db.dao.HomescreenConfigDao;
import com.zensarix.fragments.help.AboutAppChildFragment;
import com.zensarix.fragments.help.AboutAppChildFragment_MembersInjector;
import com.zensarix.fragments.help.AboutAppViewModel;
import com.zensarix.fragments.help.AboutAppViewModel_AssistedFactory;
import com.zensarix.fragments.help.LegacySettingsFragment;
import com.zensarix.fragments.inbox.InboxFragment;
import com.zensarix.fragments.inbox.InboxFragment_MembersInjector;
import com.zensarix.fragments.main.ZensaRixMainFragment;
import com.zensarix.fragments.main.ZensaRixMainFragment_MembersInjector;
import com.zensarix.fragments.saferide.SafeRideFragment;
import com.zensarix.fragments.saferide.SafeRideFragment_MembersInjector;
import com.zensarix.fragments.startup.UserInfoFragment;
import com.zensarix.fragments.startup.UserInfoFragment_MembersInjector;
import com.zensarix.fragments.startup.V2LoginFragment;
import com.zensarix.fragments.startup.V2LoginFragment_MembersInjector;
import com.zensarix.fragments.startup.verify.CommonVerificationFragment;
import com.zensarix.fragments.startup.verify.EmailVerificationFragment;
import com.zensarix.fragments.startup.verify.EmailVerificationFragment_MembersInjector;
import com.zensarix.fragments.startup.verify.OrgEmailVerificationFragment;
import com.zensarix.fragments.startup.verify.OrgEmailVerificationFragment_MembersInjector;
import com.zensarix.fragments.startup.verify.PhoneVerificationFragment;
import com.zensarix.fragments.startup.verify.PhoneVerificationFragment_MembersInjector;
import com.zensarix.fragments.user.EditProfileFragment;
import com.zensarix.fragments.user.EditProfileFragment_MembersInjector;
import com.zensarix.healthpass.api.service.HealthPassService;
import com.zensarix.healthpass.db.HealthPassDao;
import com.zensarix.healthpass.di.HealthPassComponent;
import com.zensarix.healthpass.di.HealthPassModule;
import com.zensarix.healthpass.di.HealthPassModule_ProvideHealthPassDaoFactory;
import com.zensarix.healthpass.di.HealthPassModule_ProvideHealthPassServiceFactory;
import com.zensarix.healthpass.notifications.HealthPassOutOfChatPushHandler;
import com.zensarix.healthpass.notifications.HealthPassOutOfChatPushHandler_Factory;
import com.zensarix.healthpass.notifications.HealthPassPushNotifications;
import com.zensarix.healthpass.notifications.HealthPassPushNotifications_Factory;
import com.zensarix.healthpass.service.RetryingHealthPassUploadService;
import com.zensarix.healthpass.service.RetryingHealthPassUploadService_MembersInjector;
import com.zensarix.healthpass.ui.HealthPassRepository;
import com.zensarix.healthpass.ui.HealthPassRepository_Factory;
import com.zensarix.healthpass.ui.approved.HealthPassApprovedFragment;
import com.zensarix.healthpass.ui.approved.HealthPassApprovedFragment_MembersInjector;
import com.zensarix.healthpass.ui.approved.HealthPassApprovedViewModel;
import com.zensarix.healthpass.ui.approved.HealthPassApprovedViewModel_AssistedFactory;
import com.zensarix.healthpass.ui.chat.HealthPassChatFragment;
import com.zensarix.healthpass.ui.chat.HealthPassChatFragment_MembersInjector;
import com.zensarix.healthpass.ui.chat.HealthPassChatViewModel;
import com.zensarix.healthpass.ui.chat.HealthPassChatViewModel_AssistedFactory;
import com.zensarix.healthpass.ui.entry.HealthPassEntryFragment;
import com.zensarix.healthpass.ui.entry.HealthPassEntryFragment_MembersInjector;
import com.zensarix.healthpass.ui.entry.HealthPassEntryViewModel;
import com.zensarix.healthpass.ui.entry.HealthPassEntryViewModel_MembersInjector;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedFragment;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedFragment_MembersInjector;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedViewModel;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedViewModel_AssistedFactory;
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
import com.zensarix.model.filter.DataFilter;
import com.zensarix.model.filter.DataFilter_MembersInjector;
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
import com.zensarix.model.user.deviceSettings.DeviceSettingsService;
import com.zensarix.model.webservice.ZensarixServerApi;
import com.zensarix.model.webservice.aws.OrganizationLeftMenuProvider;
import com.zensarix.nxttips.TipMoshiAdapter;
import com.zensarix.nxttips.TipStorage;
import com.zensarix.nxttips.api.ls7.Ls7TipRequests;
import com.zensarix.nxttips.chat.ClassicTipChatManager;
import com.zensarix.nxttips.chat.ClassicTipChatManager_MembersInjector;
import com.zensarix.nxttips.chat.Ls7ChatManager_MembersInjector;
import com.zensarix.nxttips.chatbot.ChatbotChatManager;
import com.zensarix.nxttips.chatbot.ChatbotChatManager_MembersInjector;
import com.zensarix.nxttips.chatbot.ChatbotChatVM;
import com.zensarix.nxttips.chatbot.ChatbotChatVM_MembersInjector;
import com.zensarix.nxttips.chatbot.ChatbotLs7ChatManager;
import com.zensarix.nxttips.chatbot.ChatbotNavigator;
import com.zensarix.nxttips.chatbot.ChatbotNavigator_MembersInjector;
import com.zensarix.nxttips.chatbot.InChatbotPushHandler;
import com.zensarix.nxttips.chatbot.InChatbotPushHandler_MembersInjector;
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel;
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel_MembersInjector;
import com.zensarix.nxttips.classictip.ClassicTipRepositoryImpl;
import com.zensarix.nxttips.classictip.FragmentContainerVisibilityManager;
import com.zensarix.nxttips.classictip.Ls7TipsStorage;
import com.zensarix.nxttips.classictip.api.service.ClassicTipService;
import com.zensarix.nxttips.classictip.chat.ClassicTipChatDependencies_AssistedFactory;
import com.zensarix.nxttips.classictip.chat.ClassicTipChatRoute;
import com.zensarix.nxttips.classictip.chat.ClassicTipChatRoute_MembersInjector;
import com.zensarix.nxttips.classictip.chat.ClassicTipChatVM;
import com.zensarix.nxttips.classictip.chat.ClassicTipChatVM_MembersInjector;
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipChatNotifications;
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipChatNotifications_Factory;
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipNotificationDismissedReceiver;
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipNotificationDismissedReceiver_Factory;
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipOutOfChatPushHandler;
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipOutOfChatPushHandler_Factory;
import com.zensarix.nxttips.classictip.db.dao.TipDao;
import com.zensarix.nxttips.classictip.messageentry.TipMessageEntryFragment;
import com.zensarix.nxttips.classictip.messageentry.TipMessageEntryFragment_MembersInjector;
import com.zensarix.nxttips.classictip.tipselect.ClassicTipNavHost;
import com.zensarix.nxttips.classictip.tipselect.ClassicTipNavHost_MembersInjector;
import com.zensarix.nxttips.classictip.tipselect.TipSelectItemView;
import com.zensarix.nxttips.classictip.tipselect.TipSelectItemView_MembersInjector;
import com.zensarix.nxttips.classictip.tipselect.TipSelectViewModel;
import com.zensarix.nxttips.classictip.tipselect.TipSelectViewModel_MembersInjector;
import com.zensarix.nxttips.di.ExplicitTipsModule;
import com.zensarix.nxttips.di.ExplicitTipsModule_ProvideClassicTipServiceFactory;
import com.zensarix.nxttips.di.ExplicitTipsModule_ProvideFragmentContainerVisibilityManagerFactory;
import com.zensarix.nxttips.di.ExplicitTipsModule_ProvideLs7TipRequestsFactory;
import com.zensarix.nxttips.di.ExplicitTipsModule_ProvideLs7TipsStorageFactory;
import com.zensarix.nxttips.di.ExplicitTipsModule_ProvideRemoteImageLoaderFactory;
import com.zensarix.nxttips.di.ExplicitTipsModule_ProvideTipDaoFactory;
import com.zensarix.nxttips.di.TipsComponent;
import com.zensarix.nxttips.phone.ClassicTipPhoneCallExecutor;
import com.zensarix.nxttips.phone.ClassicTipPhoneCallExecutor_Injector_MembersInjector;
import com.zensarix.organization.BaseOrganizationSelectActivity;
import com.zensarix.organization.BaseOrganizationSelectActivity_MembersInjector;
import com.zensarix.organization.CartelSelectActivity;
import com.zensarix.organization.CartelSelectActivity_MembersInjector;
import com.zensarix.organization.LeafSelectActivity;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.organization.OrganizationDataSource_MembersInjector;
import com.zensarix.organization.OrganizationWebService;
import com.zensarix.organization.OrganizationWebService_MembersInjector;
import com.zensarix.organization.QuestionActivity;
import com.zensarix.organization.QuestionActivity_MembersInjector;
import com.zensarix.organization.auth.EmailAuthorizationActivity;
import com.zensarix.organization.auth.EmailAuthorizationWaitActivity;
import com.zensarix.organization.auth.PinAuthActivity;
import com.zensarix.organization.subscription.SubscriptionListActivity;
import com.zensarix.organization.subscription.SubscriptionListActivity_MembersInjector;
import com.zensarix.organization.subscription.SubscriptionStateActions;
import com.zensarix.organization.subscription.SubscriptionStateActions_MembersInjector;
import com.zensarix.repositories.AppConfigRepository;
import com.zensarix.repositories.DeviceSettingsRepository;
import com.zensarix.repositories.DeviceSettingsRepository_Factory;
import com.zensarix.repositories.HomescreenRepository;
import com.zensarix.repositories.HomescreenRepository_Factory;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.Api_MembersInjector;
import com.zensarix.retrofit.client.ClientProvider;
import com.zensarix.retrofit.interceptor.CommonParamsInterceptor;
import com.zensarix.retrofit.interceptor.CommonParamsInterceptor_MembersInjector;
import com.zensarix.retrofit.interceptor.HashInterceptor;
import com.zensarix.retrofit.interceptor.HashInterceptor_MembersInjector;
import com.zensarix.retrofit.interceptor.LocationParamsInterceptor;
import com.zensarix.retrofit.interceptor.LocationParamsInterceptor_MembersInjector;
import com.zensarix.retrofit.restadapter.ZensaRixRestAdapter_MembersInjector;
import com.zensarix.safewalk.chat.SafeWalkChatView;
import com.zensarix.safewalk.chat.SafeWalkChatView_MembersInjector;
import com.zensarix.safewalk.ui.ContactIsoCaptureActivity;
import com.zensarix.safewalk.ui.ContactIsoCaptureActivity_MembersInjector;
import com.zensarix.safewalk.ui.SafeWalkTypePickerView;
import com.zensarix.safewalk.ui.SafeWalkTypePickerView_MembersInjector;
import com.zensarix.sidekick.SideKickLink;
import com.zensarix.sidekick.SideKickLink_MembersInjector;
import com.zensarix.tip.TipHistoryActivity;
import com.zensarix.tip.TipHistoryActivity_MembersInjector;
import com.zensarix.tip.TipHistoryCore;
import com.zensarix.tip.TipHistoryFragment;
import com.zensarix.tip.TipHistoryFragment_MembersInjector;
import com.zensarix.tiplist.TipListActivity;
import com.zensarix.tiplist.TipListActivity_MembersInjector;
import com.zensarix.ui.home.HomeViewModel;
import com.zensarix.ui.home.HomeViewModel_Factory;
import com.zensarix.ui.home.HomeViewModel_MembersInjector;
import com.zensarix.ui.home.Ls8HomeActivity;
import com.zensarix.ui.home.Ls8HomeActivity_MembersInjector;
import com.zensarix.ui.homescreen.HomescreenActionsController;
import com.zensarix.ui.homescreen.HomescreenActionsController_MembersInjector;
import com.zensarix.ui.homescreen.HomescreenFragment;
import com.zensarix.ui.homescreen.HomescreenFragment_MembersInjector;
import com.zensarix.ui.homescreen.HomescreenPagerFragment;
import com.zensarix.ui.homescreen.HomescreenPagerFragment_MembersInjector;
import com.zensarix.ui.homescreen.HomescreenViewModel;
import com.zensarix.ui.homescreen.HomescreenViewModel_AssistedFactory;
import com.zensarix.ui.inbox.HomescreenInboxFragment;
import com.zensarix.ui.inbox.HomescreenInboxFragment_MembersInjector;
import com.zensarix.ui.settings.LegacyOrgInfoRouteActivity;
import com.zensarix.ui.settings.LegacyOrgInfoRouteActivity_MembersInjector;
import com.zensarix.ui.settings.SettingsFragment;
import com.zensarix.ui.settings.SettingsFragment_MembersInjector;
import com.zensarix.ui.settings.SettingsViewModel;
import com.zensarix.ui.settings.SettingsViewModel_MembersInjector;
import com.zensarix.view.custom.nav.HomeDrawerListView;
import com.zensarix.view.custom.nav.HomeDrawerListView_SlideMenuClickListener_MembersInjector;
import com.zensarix.view.custom.nav.SafeWalkOnboardingPopup;
import com.zensarix.view.custom.nav.SafeWalkOnboardingPopup_MembersInjector;
import com.zensarix.view.custom.saferide.SafeRideOverlay;
import com.zensarix.view.custom.safewalk.ContactsPicker;
import com.zensarix.view.custom.safewalk.ContactsPicker_MembersInjector;
import com.dorralio.connect.ConnectMoshiAdapter;
import com.dorralio.connect.ConnectMoshiAdapter_Factory;
import com.dorralio.connect.activity.ConnectActivityVM;
import com.dorralio.connect.activity.ConnectActivityVM_MembersInjector;
import com.dorralio.connect.addlocation.AddLocationVM;
import com.dorralio.connect.addlocation.AddLocationVM_MembersInjector;
import com.dorralio.connect.addparticipants.AddParticipantsVM;
import com.dorralio.connect.addparticipants.AddParticipantsVM_MembersInjector;
import com.dorralio.connect.addparticipants.EditParticipantsVM;
import com.dorralio.connect.addparticipants.EditParticipantsVM_MembersInjector;
import com.dorralio.connect.chatscreen.ConnectChatScreen;
import com.dorralio.connect.chatscreen.ConnectChatScreen_MembersInjector;
import com.dorralio.connect.chatscreen.ConnectChatVM;
import com.dorralio.connect.chatscreen.ConnectChatVM_MembersInjector;
import com.dorralio.connect.chatscreen.loadingscreen.ConnectChatLoadingVM;
import com.dorralio.connect.chatscreen.loadingscreen.ConnectChatLoadingVM_MembersInjector;
import com.dorralio.connect.createmessage.CreateMessageVM;
import com.dorralio.connect.createmessage.CreateMessageVM_MembersInjector;
import com.dorralio.connect.di.ConnectComponent;
import com.dorralio.connect.notifications.ConnectConversationNotificationDismissedReceiver;
import com.dorralio.connect.notifications.ConnectConversationNotificationDismissedReceiver_Factory;
import com.dorralio.connect.notifications.ConnectNotifications;
import com.dorralio.connect.notifications.ConnectNotifications_Factory;
import com.dorralio.connect.notifications.NewConnectConversationPushHandler;
import com.dorralio.connect.notifications.NewConnectConversationPushHandler_Factory;
import com.dorralio.connect.notifications.NewConnectMessagePushHandler;
import com.dorralio.connect.notifications.NewConnectMessagePushHandler_Factory;
import com.dorralio.connect.participants.ConnectParticipantsScreen;
import com.dorralio.connect.participants.ConnectParticipantsScreen_MembersInjector;
import com.dorralio.connect.participants.ConnectParticipantsVM;
import com.dorralio.connect.participants.ConnectParticipantsVM_MembersInjector;
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.dorralio.locationlogger.data.LocationLogger;
import com.dorralio.nxtenterprise.LsMoshiAdapter;
import com.dorralio.nxtenterprise.LsMoshiAdapter_Factory;
import com.dorralio.nxtenterprise.di.EnterpriseComponent;
import com.dorralio.nxtenterprise.di.EnterpriseDaggerModule;
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter;
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter_Factory;
import com.dorralio.nxtenterprise.location.LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete;
import com.dorralio.nxtenterprise.location.LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete_MembersInjector;
import com.dorralio.nxtenterprise.location.LsGeocoder;
import com.dorralio.nxtenterprise.location.LsGoogleMapView;
import com.dorralio.nxtenterprise.location.LsGoogleMapView_Factory;
import com.dorralio.nxtenterprise.lsmodules.LsSecuredStorage;
import com.dorralio.nxtenterprise.lsmodules.LsStorage;
import com.dorralio.nxtenterprise.media.LsRemoteImageLoader;
import com.dorralio.nxtenterprise.media.UriProcessor;
import com.dorralio.nxtenterprise.routing.Ls8IntentProvider;
import com.dorralio.nxtenterprise.utils.LsActivityWrapper;
import com.dorralio.nxtenterprise.utils.LsActivityWrapper_InjectionReceiver_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import io.realm.Realm;

import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Only the static builder is public. The constructor is private and every component type is a
 * private nested class, so callers reach the graph only through the NetComponent that build
 * returns and the child factories it hands out. The unchecked and rawtypes suppressions cover the
 * raw Provider casts used when wiring the notification factories, the map view and the view model
 * map.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerNetComponent {
  private DaggerNetComponent() {
  }

  // Each call starts a fresh Builder with no modules set. Graphs from separate builders share
  // nothing, because every DoubleCheck and SingleCheck cache lives inside one NetComponentImpl, so
  // building twice gives two independent sets of cached objects and two navigation emitters.
  public static Builder builder() {
    return new Builder();
  }

  // Holds nothing but the parent reference. Each make call builds a new TipsComponentImpl with its
  // own caches for the module bindings, so two children from the same factory hold separate
  // TipDao, ClassicTipService, visibility manager and tip request objects while still sharing
  // every root binding.
  private static final class TipsComponentFactory implements TipsComponent.Factory {
    private final NetComponentImpl netComponentImpl;

    private TipsComponentFactory(NetComponentImpl netComponentImpl) {
      this.netComponentImpl = netComponentImpl;
    }

    @Override
    public TipsComponent make(ExplicitTipsModule explicitTipsModule) {
      // A null module fails here with NullPointerException, before any child exists. The module is
      // the only source of the image loader, DAO, service, tips storage and tip request bindings,
      // so the child could not be built without it.
      Preconditions.checkNotNull(explicitTipsModule);
      return new TipsComponentImpl(netComponentImpl, explicitTipsModule);
    }
  }

  // Child graph for the classic tip and chatbot screens. Its own fields cache bindings from
  // ExplicitTipsModule plus a UriProcessor and a Moshi adapter; everything else it needs
  // (LsStorage, secure storage, geocoder, location client, navigation emitter, tip chat
  // notifications, Ls7 information provider) is read from the root's provider fields through
  // netComponentImpl. Repositories, TipStorage and the phone call executor are built fresh for
  // each injection from those cached parts.
  private static final class TipsComponentImpl implements TipsComponent {
    private final NetComponentImpl netComponentImpl;

    private final TipsComponentImpl tipsComponentImpl = this;

    /**
     * SingleCheck memoizes without a lock, so a race on the first get may call the module more
     * than once, but later gets return one cached loader. TipSelectItemView and
     * TipMessageEntryFragment injected through the same child therefore share it.
     */
    private Provider<LsRemoteImageLoader> provideRemoteImageLoaderProvider;

    /**
     * DoubleCheck caches it for this child only, so TipSelectViewModel and ClassicTipNavHost
     * injected through the same child receive the same manager object, while another tips child
     * has its own.
     */
    private Provider<FragmentContainerVisibilityManager> provideFragmentContainerVisibilityManagerProvider;

    /**
     * Cached per child and passed into every ClassicTipRepositoryImpl this child builds, so all
     * repositories of one child wrap one DAO object.
     */
    private Provider<TipDao> provideTipDaoProvider;

    /**
     * Shared the same way as the DAO: every repository built by this child wraps this one service
     * object.
     */
    private Provider<ClassicTipService> provideClassicTipServiceProvider;

    /**
     * Wraps the AppModule binding in a SingleCheck owned by this child. HealthPassComponentImpl
     * wraps the same factory in its own SingleCheck, so the two children cache independently and
     * no cache here reaches across children.
     */
    private Provider<UriProcessor> provideUriProcessorProvider;

    /**
     * Cached per child; ClassicTipCommonViewModel and ClassicTipChatRoute injected through the
     * same child see the same storage object.
     */
    private Provider<Ls7TipsStorage> provideLs7TipsStorageProvider;

    /**
     * Handed as a provider, not a value, to the chat dependencies assisted factory, which can call
     * get when it needs the adapter.
     */
    private Provider<LsMoshiAdapter> lsMoshiAdapterProvider;

    /**
     * Cached per child and shared within it by ChatbotChatManager and ChatbotLs7ChatManager.
     */
    private Provider<Ls7TipRequests> provideLs7TipRequestsProvider;

    /**
     * netComponentImpl must be set before initialize runs, because the UriProcessor provider is
     * built from netComponentImpl.appModule; swapping the two lines would dereference a null
     * parent.
     */
    private TipsComponentImpl(NetComponentImpl netComponentImpl,
        ExplicitTipsModule explicitTipsModuleParam) {
      this.netComponentImpl = netComponentImpl;
      initialize(explicitTipsModuleParam);

    }

    /**
     * Unscoped: every call builds a new repository from the root's cached LsStorage, this child's
     * cached DAO, service and URI processor, and a new TipMoshiAdapter. TipSelectViewModel,
     * ClassicTipCommonViewModel, ClassicTipChatRoute, ClassicTipChatManager and the phone call
     * executor therefore never hold the same repository object, though they share everything it
     * wraps.
     */
    private ClassicTipRepositoryImpl classicTipRepositoryImpl() {
      return new ClassicTipRepositoryImpl(netComponentImpl.provideLsStorageProvider.get(), provideTipDaoProvider.get(), provideClassicTipServiceProvider.get(), new TipMoshiAdapter(), provideUriProcessorProvider.get());
    }

    /**
     * New on every call, with a new TipMoshiAdapter. The LsStorage and LsSecuredStorage it wraps
     * are the root graph's single instances, so any two TipStorage objects built here wrap the
     * same two storage objects.
     */
    private TipStorage tipStorage() {
      return new TipStorage(netComponentImpl.provideLsStorageProvider.get(), netComponentImpl.provideSecureStorageProvider.get(), new TipMoshiAdapter());
    }

    /**
     * A new assisted factory for each ClassicTipChatRoute injection, all built over this child's
     * one Moshi adapter provider.
     */
    private ClassicTipChatDependencies_AssistedFactory classicTipChatDependencies_AssistedFactory(
        ) {
      return new ClassicTipChatDependencies_AssistedFactory(lsMoshiAdapterProvider);
    }

    /**
     * Combines the root's cached location client and geocoder with a new repository, so each
     * injected Injector receives an executor whose repository belongs to it alone.
     */
    private ClassicTipPhoneCallExecutor classicTipPhoneCallExecutor() {
      return new ClassicTipPhoneCallExecutor(netComponentImpl.providesFusedLocationProvider.get(), netComponentImpl.providesGeocoderProvider.get(), classicTipRepositoryImpl());
    }

    /**
     * Each assignment here reads only the module parameter or the finished parent, so the lines
     * carry no ordering constraint among themselves. The parent is always complete first, since a
     * child can come only from a factory returned by one of the parent's getters.
     */
    private void initialize(final ExplicitTipsModule explicitTipsModuleParam) {
      // SingleCheck and DoubleCheck both memoize; DoubleCheck also locks on the first get, so its
      // module method runs at most once per child even when several threads ask at the same
      // moment.
      this.provideRemoteImageLoaderProvider = SingleCheck.provider(ExplicitTipsModule_ProvideRemoteImageLoaderFactory.create(explicitTipsModuleParam));
      this.provideFragmentContainerVisibilityManagerProvider = DoubleCheck.provider(ExplicitTipsModule_ProvideFragmentContainerVisibilityManagerFactory.create(explicitTipsModuleParam));
      this.provideTipDaoProvider = DoubleCheck.provider(ExplicitTipsModule_ProvideTipDaoFactory.create(explicitTipsModuleParam));
      this.provideClassicTipServiceProvider = DoubleCheck.provider(ExplicitTipsModule_ProvideClassicTipServiceFactory.create(explicitTipsModuleParam));
      this.provideUriProcessorProvider = SingleCheck.provider(AppModule_ProvideUriProcessorFactory.create(netComponentImpl.appModule));
      this.provideLs7TipsStorageProvider = DoubleCheck.provider(ExplicitTipsModule_ProvideLs7TipsStorageFactory.create(explicitTipsModuleParam));
      this.lsMoshiAdapterProvider = SingleCheck.provider(LsMoshiAdapter_Factory.create());
      this.provideLs7TipRequestsProvider = DoubleCheck.provider(ExplicitTipsModule_ProvideLs7TipRequestsFactory.create(explicitTipsModuleParam));
    }

    /**
     * Every public inject method forwards to a private helper that sets fields in a fixed order
     * and returns the instance; callers here ignore that return value.
     */
    @Override
    public void inject(TipSelectItemView tipSelectItemView) {
      injectTipSelectItemView(tipSelectItemView);
    }

    @Override
    public void inject(TipSelectViewModel tipSelectViewModel) {
      injectTipSelectViewModel(tipSelectViewModel);
    }

    @Override
    public void inject(TipMessageEntryFragment tipMessageEntryFragment) {
      injectTipMessageEntryFragment(tipMessageEntryFragment);
    }

    @Override
    public void inject(ClassicTipCommonViewModel classicTipCommonViewModel) {
      injectClassicTipCommonViewModel(classicTipCommonViewModel);
    }

    @Override
    public void inject(ClassicTipNavHost classicTipNavHost) {
      injectClassicTipNavHost(classicTipNavHost);
    }

    @Override
    public void inject(ClassicTipChatRoute classicTipChatRoute) {
      injectClassicTipChatRoute(classicTipChatRoute);
    }

    @Override
    public void inject(ChatbotChatManager chatbotChatManager) {
      injectChatbotChatManager(chatbotChatManager);
    }

    @Override
    public void inject(ChatbotNavigator chatbotNavigator) {
      injectChatbotNavigator(chatbotNavigator);
    }

    @Override
    public void inject(ChatbotChatVM chatbotChatVM) {
      injectChatbotChatVM(chatbotChatVM);
    }

    @Override
    public void inject(ClassicTipChatVM classicTipChatVM) {
      injectClassicTipChatVM(classicTipChatVM);
    }

    @Override
    public void inject(ChatbotLs7ChatManager chatbotLs7ChatManager) {
      injectChatbotLs7ChatManager(chatbotLs7ChatManager);
    }

    @Override
    public void inject(ClassicTipChatManager classicTipChatManager) {
      injectClassicTipChatManager(classicTipChatManager);
    }

    @Override
    public void inject(InChatbotPushHandler inChatbotPushHandler) {
      injectInChatbotPushHandler(inChatbotPushHandler);
    }

    /**
     * The nested Injector receives a freshly built ClassicTipPhoneCallExecutor rather than being
     * the executor itself, so each Injector instance gets its own executor and its own repository.
     */
    @Override
    public void inject(ClassicTipPhoneCallExecutor.Injector classicTipPhoneCallExecutorInjector) {
      injectInjector(classicTipPhoneCallExecutorInjector);
    }

    /**
     * The loader comes from this child's cache, so views injected by the same child share it,
     * while views injected by another tips child get that child's loader.
     */
    private TipSelectItemView injectTipSelectItemView(TipSelectItemView instance) {
      TipSelectItemView_MembersInjector.injectImageLoader(instance, provideRemoteImageLoaderProvider.get());
      return instance;
    }

    /**
     * Visibility manager first, cached per child and also given to ClassicTipNavHost, then a new
     * repository. A TipSelectViewModel and a nav host injected by the same child therefore hold
     * one manager object.
     */
    private TipSelectViewModel injectTipSelectViewModel(TipSelectViewModel instance) {
      TipSelectViewModel_MembersInjector.injectFragmentContainerVisibilityManager(instance, provideFragmentContainerVisibilityManagerProvider.get());
      TipSelectViewModel_MembersInjector.injectClassicTipRepo(instance, classicTipRepositoryImpl());
      return instance;
    }

    /**
     * Mixes scopes: the image loader is per tips child, while the geocoder and fused location
     * client are the root graph's instances, the same ones the HealthPass fragments and
     * HomescreenRepository receive.
     */
    private TipMessageEntryFragment injectTipMessageEntryFragment(TipMessageEntryFragment instance) {
      TipMessageEntryFragment_MembersInjector.injectImageLoader(instance, provideRemoteImageLoaderProvider.get());
      TipMessageEntryFragment_MembersInjector.injectGeocoder(instance, netComponentImpl.providesGeocoderProvider.get());
      TipMessageEntryFragment_MembersInjector.injectLocationClient(instance, netComponentImpl.providesFusedLocationProvider.get());
      return instance;
    }

    /**
     * Three collaborators with three lifetimes: a repository built for this call, a TipStorage
     * built for this call, and the Ls7TipsStorage cached for the child.
     */
    private ClassicTipCommonViewModel injectClassicTipCommonViewModel(
        ClassicTipCommonViewModel instance) {
      ClassicTipCommonViewModel_MembersInjector.injectClassicTipRepo(instance, classicTipRepositoryImpl());
      ClassicTipCommonViewModel_MembersInjector.injectTipStorage(instance, tipStorage());
      ClassicTipCommonViewModel_MembersInjector.injectLs7TipsStorage(instance, provideLs7TipsStorageProvider.get());
      return instance;
    }

    private ClassicTipNavHost injectClassicTipNavHost(ClassicTipNavHost instance) {
      ClassicTipNavHost_MembersInjector.injectFragmentContainerVisibilityManager(instance, provideFragmentContainerVisibilityManagerProvider.get());
      return instance;
    }

    /**
     * The route gets a new assisted factory, the child's cached Ls7TipsStorage and a repository of
     * its own, a different object from the one ClassicTipCommonViewModel received.
     */
    private ClassicTipChatRoute injectClassicTipChatRoute(ClassicTipChatRoute instance) {
      ClassicTipChatRoute_MembersInjector.injectDepsFactory(instance, classicTipChatDependencies_AssistedFactory());
      ClassicTipChatRoute_MembersInjector.injectLs7TipsStorage(instance, provideLs7TipsStorageProvider.get());
      ClassicTipChatRoute_MembersInjector.injectClassicTipRepo(instance, classicTipRepositoryImpl());
      return instance;
    }

    /**
     * Tip requests are cached per child and shared with ChatbotLs7ChatManager; the TipStorage is
     * new but wraps the same root storages as every other TipStorage.
     */
    private ChatbotChatManager injectChatbotChatManager(ChatbotChatManager instance) {
      ChatbotChatManager_MembersInjector.injectTipRequests(instance, provideLs7TipRequestsProvider.get());
      ChatbotChatManager_MembersInjector.injectTipStorage(instance, tipStorage());
      return instance;
    }

    /**
     * The emitter comes from the root, so it is the same object whichever tips child injected this
     * navigator.
     */
    private ChatbotNavigator injectChatbotNavigator(ChatbotNavigator instance) {
      ChatbotNavigator_MembersInjector.injectEvents(instance, netComponentImpl.navigationEventEmitterProvider.get());
      return instance;
    }

    private ChatbotChatVM injectChatbotChatVM(ChatbotChatVM instance) {
      ChatbotChatVM_MembersInjector.injectNav(instance, netComponentImpl.navigationEventEmitterProvider.get());
      return instance;
    }

    /**
     * Navigation emitter, tip chat notifications and geocoder all come from the root graph. The
     * notifications object is the one HomescreenInboxFragment, the classic tip out-of-chat push
     * handler and the dismiss receiver also hold.
     */
    private ClassicTipChatVM injectClassicTipChatVM(ClassicTipChatVM instance) {
      ClassicTipChatVM_MembersInjector.injectNav(instance, netComponentImpl.navigationEventEmitterProvider.get());
      ClassicTipChatVM_MembersInjector.injectNotifications(instance, netComponentImpl.classicTipChatNotificationsProvider.get());
      ClassicTipChatVM_MembersInjector.injectGeocoder(instance, netComponentImpl.providesGeocoderProvider.get());
      return instance;
    }

    /**
     * ChatbotLs7ChatManager is filled through Ls7ChatManager_MembersInjector, so it receives
     * exactly the four fields that injector sets: this child's tip requests and URI processor, the
     * root's Ls7 information provider, and a new TipStorage.
     */
    private ChatbotLs7ChatManager injectChatbotLs7ChatManager(ChatbotLs7ChatManager instance) {
      Ls7ChatManager_MembersInjector.injectTipsRequests(instance, provideLs7TipRequestsProvider.get());
      Ls7ChatManager_MembersInjector.injectLs7InformationProvider(instance, netComponentImpl.providesLs7InfoProvider.get());
      Ls7ChatManager_MembersInjector.injectUriProcessor(instance, provideUriProcessorProvider.get());
      Ls7ChatManager_MembersInjector.injectTipStorage(instance, tipStorage());
      return instance;
    }

    /**
     * A new repository plus this child's cached URI processor, the same processor
     * ChatbotLs7ChatManager receives from this child.
     */
    private ClassicTipChatManager injectClassicTipChatManager(ClassicTipChatManager instance) {
      ClassicTipChatManager_MembersInjector.injectClassicTipRepo(instance, classicTipRepositoryImpl());
      ClassicTipChatManager_MembersInjector.injectUriProcessor(instance, provideUriProcessorProvider.get());
      return instance;
    }

    /**
     * Only the root's cached Ls7 information provider is set; the same object goes to
     * HomescreenRepository and to the classic tip out-of-chat push handler.
     */
    private InChatbotPushHandler injectInChatbotPushHandler(InChatbotPushHandler instance) {
      InChatbotPushHandler_MembersInjector.injectLs7InformationProvider(instance, netComponentImpl.providesLs7InfoProvider.get());
      return instance;
    }

    private ClassicTipPhoneCallExecutor.Injector injectInjector(ClassicTipPhoneCallExecutor.Injector instance) {
      ClassicTipPhoneCallExecutor_Injector_MembersInjector.injectClassicTipPhoneCallExecutor(instance, classicTipPhoneCallExecutor());
      return instance;
    }
  }

  // make checks AuthModule for null and then drops it; the child is built from the parent alone,
  // so nothing from the module reaches it.
  private static final class AuthComponentFactory implements AuthComponent.Factory {
    private final NetComponentImpl netComponentImpl;

    private AuthComponentFactory(NetComponentImpl netComponentImpl) {
      this.netComponentImpl = netComponentImpl;
    }

    @Override
    public AuthComponent make(AuthModule authModule) {
      Preconditions.checkNotNull(authModule);
      return new AuthComponentImpl(netComponentImpl);
    }
  }

  // Holds no providers of its own. All three inject methods have empty bodies, so the sign-in
  // fragments passed in come back with no fields set by this graph.
  private static final class AuthComponentImpl implements AuthComponent {
    private final NetComponentImpl netComponentImpl;

    private final AuthComponentImpl authComponentImpl = this;

    private AuthComponentImpl(NetComponentImpl netComponentImpl) {
      this.netComponentImpl = netComponentImpl;



    }

    @Override
    public void inject(EmailSignInFragment emailSignInFragment) {
    }

    @Override
    public void inject(OrganizationSignInFragment organizationSignInFragment) {
    }

    @Override
    public void inject(UserNameSignInFragment userNameSignInFragment) {
    }
  }

  // Root graph. It keeps appModule for the children's UriProcessor providers and netModule for the
  // unscoped rest adapter helper; DatabaseModule is used only during initialization and is not
  // stored. Its private provider fields are still reachable by the sibling nested child classes,
  // which read them through netComponentImpl.
  private static final class NetComponentImpl implements NetComponent {
    private final AppModule appModule;

    private final NetModule netModule;

    /**
     * Handed to each child factory so the children read this graph's providers.
     */
    private final NetComponentImpl netComponentImpl = this;

    /**
     * Cached database, read only by the AppConfigDao and HomescreenConfigDao providers, which
     * therefore wrap one database object.
     */
    private Provider<Ls8Database> providesDbProvider;

    private Provider<AppConfigDao> providesAppConfigDaoProvider;

    /**
     * One cached GsonBuilder feeds both the HomescreenService factory and every
     * HomescreenRepository, so both receive the same mutable builder object.
     */
    private Provider<GsonBuilder> providesGsonBuilderProvider;

    /**
     * Read only by the HomescreenService factory.
     */
    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    private Provider<ZensaRixRestAdapter> providesZensaRixRestAdapterProvider;

    /**
     * Assigned first in initialize. Most providers below capture it at create time, so any
     * assigned before it would capture null.
     */
    private Provider<ZensaRixApplication> provideApplicationProvider;

    /**
     * Wraps the cached Realm from provideRealmProvider. It is assigned at the start of initialize2
     * because that Realm provider is the last one set in initialize.
     */
    private Provider<RealmController> provideRealmControllerProvider;

    private Provider<Api> providesApiProvider;

    /**
     * UserInbox is both a cached binding and an inject target: the cached instance is what
     * activities and adapters receive, while inject(UserInbox) fills the six fields of whatever
     * instance it is given.
     */
    private Provider<UserInbox> providesUserInboxProvider;

    private Provider<LocationManager> providesLocationManagerProvider;

    private Provider<NavigationEventEmitter> navigationEventEmitterProvider;

    private Provider<DeviceSettingsService> provideDeviceSettingsServiceProvider;

    /**
     * Unscoped factory over the cached DeviceSettingsService: each get builds a new repository, so
     * AboutApp view models and HomeViewModels from the map can each hold a different repository
     * object over one service.
     */
    private Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider;

    private Provider<ConnectNotifications> connectNotificationsProvider;

    private Provider<ConnectMoshiAdapter> connectMoshiAdapterProvider;

    private Provider<NewConnectConversationPushHandler> newConnectConversationPushHandlerProvider;

    private Provider<NewConnectMessagePushHandler> newConnectMessagePushHandlerProvider;

    private Provider<ConnectConversationNotificationDismissedReceiver> connectConversationNotificationDismissedReceiverProvider;

    /**
     * Six-element set built by SetFactory. None of the six element providers is cached, so each
     * get builds six new initializers in a new set.
     */
    private Provider<Set<Initializer>> setOfInitializerProvider;

    private Provider<ZensaRixDB> providesZensaRixDBProvider;

    private Provider<PrefAppInfo> providesPrefAppInfoProvider;

    private Provider<PrefUserInfo> providesPrefUserInfoProvider;

    private Provider<ZensarixServerApi> provideZensaRixServerApiProvider;

    private Provider<LocationLogger> provideLocationLoggerProvider;

    private Provider<TelephonyManager> provideTelephonyManagerProvider;

    private Provider<NotificationManagerCompat> providesNotificationManagerProvider;

    /**
     * Shared by the three notification factories and the new-conversation push handler.
     */
    private Provider<Ls8IntentProvider> providesLs8IntentProvider;

    /**
     * Read by the classic tip push handler, its dismiss receiver, HomescreenInboxFragment and,
     * through the tips child, ClassicTipChatVM.
     */
    private Provider<ClassicTipChatNotifications> classicTipChatNotificationsProvider;

    /**
     * One cached object shared by the classic tip out-of-chat push handler, HomescreenRepository,
     * the homescreen assisted factory, and the tips child's chat managers and push handler.
     */
    private Provider<Ls7InformationProvider> providesLs7InfoProvider;

    private Provider<ClassicTipOutOfChatPushHandler> classicTipOutOfChatPushHandlerProvider;

    private Provider<ClassicTipNotificationDismissedReceiver> classicTipNotificationDismissedReceiverProvider;

    /**
     * Cached; the HealthPass out-of-chat push handler, Ls8HomeActivity and the HealthPass chat
     * assisted factory share it.
     */
    private Provider<HealthPassPushNotifications> healthPassPushNotificationsProvider;

    private Provider<HealthPassOutOfChatPushHandler> healthPassOutOfChatPushHandlerProvider;

    /**
     * These initializer providers are unscoped and exist to feed the set and HomeViewModel
     * providers; the helper methods pushInitializer, crashlyticsInitializer and
     * firebaseAnalyticsInitializer build the same objects without them.
     */
    private Provider<PushInitializer> pushInitializerProvider;

    private Provider<CrashlyticsInitializer> crashlyticsInitializerProvider;

    private Provider<FirebaseAnalyticsInitializer> firebaseAnalyticsInitializerProvider;

    private Provider<AppInitializer> appInitializerProvider;

    private Provider<LoginState> providesLoginStateProvider;

    private Provider<PrefOrgInfo> providesPrefOrgInfoProvider;

    private Provider<Realm> provideRealmProvider;

    private Provider<OrganizationDataSource> providesOrganizationDataSourceProvider;

    /**
     * Unscoped, so each HomeViewModel obtained through the view model map is a new object.
     */
    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<HomescreenService> provideHomescreenServiceProvider;

    private Provider<LsGeocoder> providesGeocoderProvider;

    private Provider<OrganizationLeftMenuProvider> providesOrganizationLeftMenuProvider;

    /**
     * Unscoped repository provider handed to the homescreen assisted factory;
     * homescreenRepository() builds the same type directly for SettingsViewModel.
     */
    private Provider<HomescreenRepository> homescreenRepositoryProvider;

    /**
     * Shared by SettingsFragment, SplashActivity, the homescreen screens, both action controllers,
     * Ls8HomeActivity, the HealthPass chat fragment and every tips repository and TipStorage.
     */
    private Provider<LsStorage> provideLsStorageProvider;

    /**
     * Read only by tipStorage() in tips children.
     */
    private Provider<LsSecuredStorage> provideSecureStorageProvider;

    /**
     * One cached location client, shared by SplashActivity, HomescreenActionsController,
     * Ls8HomeActivity, HomescreenRepository, and the tips and HealthPass children.
     */
    private Provider<FusedLocationProviderClient> providesFusedLocationProvider;

    /**
     * One cached map view per graph, given to SplashActivity and to the enterprise child's
     * location delegate.
     */
    private Provider<LsGoogleMapView> lsGoogleMapViewProvider;

    /**
     * Consumed by SubscriptionStateActions and both action controllers, which therefore hold one
     * Tracker object.
     */
    private Provider<Tracker> providesTrackerProvider;

    private Provider<ClientProvider> provideOkHttpClientDefaultKeyProvider;

    private Provider<HomescreenConfigDao> providesHomescreenConfigDaoProvider;

    /**
     * The modules are stored before initialization so later helpers and children can read them.
     * The three initialize calls must keep this order: initialize2 reads providers created in
     * initialize (application, Realm, push handlers, preferences), and initialize3 reads
     * homeViewModelProvider and repository inputs from initialize2. A field read before its
     * assignment is captured as null by the factory that receives it and fails only at the first
     * get.
     */
    private NetComponentImpl(AppModule appModuleParam, NetModule netModuleParam,
        DatabaseModule databaseModuleParam) {
      this.appModule = appModuleParam;
      this.netModule = netModuleParam;
      initialize(appModuleParam, netModuleParam, databaseModuleParam);
      initialize2(appModuleParam, netModuleParam, databaseModuleParam);
      initialize3(appModuleParam, netModuleParam, databaseModuleParam);

    }

    /**
     * All six arguments are cached, so every PushInitializer built here, including those inside
     * separate AppInitializer objects, wraps the same handlers and receivers.
     */
    private PushInitializer pushInitializer() {
      return new PushInitializer(newConnectConversationPushHandlerProvider.get(), newConnectMessagePushHandlerProvider.get(), connectConversationNotificationDismissedReceiverProvider.get(), classicTipOutOfChatPushHandlerProvider.get(), classicTipNotificationDismissedReceiverProvider.get(), healthPassOutOfChatPushHandlerProvider.get());
    }

    /**
     * New per call over the cached PrefUserInfo; the FirebaseAnalyticsInitializer helper below has
     * the same shape.
     */
    private CrashlyticsInitializer crashlyticsInitializer() {
      return new CrashlyticsInitializer(providesPrefUserInfoProvider.get());
    }

    private FirebaseAnalyticsInitializer firebaseAnalyticsInitializer() {
      return new FirebaseAnalyticsInitializer(providesPrefUserInfoProvider.get());
    }

    /**
     * ImmutableSet.of iterates in the order given, so the set walks TimberInitializer,
     * BranchInitializer, PushInitializer, CrashlyticsInitializer, SegmentInitializer, then
     * FirebaseAnalyticsInitializer. Three of the six take no dependencies and are created with new
     * directly; the SetFactory in initialize2 builds the same six kinds for the provider path.
     */
    private Set<Initializer> setOfInitializer() {
      return ImmutableSet.of(new TimberInitializer(), new BranchInitializer(), pushInitializer(), crashlyticsInitializer(), new SegmentInitializer(), firebaseAnalyticsInitializer());
    }

    /**
     * A new AppInitializer over a new set on every call. ZensaRixApplication,
     * OrganizationDataSource, LegacyHomeActivity and each HomeViewModel therefore hold different
     * AppInitializer objects.
     */
    private AppInitializer appInitializer() {
      return new AppInitializer(setOfInitializer());
    }

    /**
     * Calls the module method directly with an empty ImmutableSet, the same input the unscoped
     * provider passes; nothing here caches the result, so each injector that calls this gets a
     * separate adapter.
     */
    private ZensaRixRestAdapter zensaRixRestAdapter() {
      return NetModule_ProvidesZensaRixRestAdapterFactory.providesZensaRixRestAdapter(netModule, ImmutableSet.of());
    }

    /**
     * New per call over the cached AppConfigDao; V2LoginFragment is its only caller.
     */
    private AppConfigRepository appConfigRepository() {
      return new AppConfigRepository(providesAppConfigDaoProvider.get());
    }

    /**
     * Called from injectHomeViewModel, so each injected HomeViewModel gets a separate repository
     * over the one cached DeviceSettingsService.
     */
    private DeviceSettingsRepository deviceSettingsRepository() {
      return new DeviceSettingsRepository(provideDeviceSettingsServiceProvider.get());
    }

    private HomeViewModel homeViewModel() {
      return injectHomeViewModel(HomeViewModel_Factory.newInstance(providesUserInboxProvider.get(), providesPrefUserInfoProvider.get(), providesPrefAppInfoProvider.get(), providesPrefOrgInfoProvider.get(), provideRealmControllerProvider.get(), providesApiProvider.get(), providesLoginStateProvider.get(), provideApplicationProvider.get(), appInitializer()));
    }

    /**
     * Receives the unscoped repository provider rather than a repository, leaving creation to the
     * factory; a new factory is made for each AboutAppChildFragment injection.
     */
    private AboutAppViewModel_AssistedFactory aboutAppViewModel_AssistedFactory() {
      return new AboutAppViewModel_AssistedFactory(deviceSettingsRepositoryProvider);
    }

    /**
     * A new core per call; TipListActivity, TipHistoryActivity and TipHistoryFragment each receive
     * their own, all over the one cached OrganizationDataSource.
     */
    private TipHistoryCore tipHistoryCore() {
      return new TipHistoryCore(providesOrganizationDataSourceProvider.get());
    }

    /**
     * Eight cached inputs, new repository per call. SettingsViewModel gets one this way, while the
     * homescreen assisted factory goes through homescreenRepositoryProvider, which builds from the
     * same eight providers.
     */
    private HomescreenRepository homescreenRepository() {
      return new HomescreenRepository(providesFusedLocationProvider.get(), providesGeocoderProvider.get(), provideHomescreenServiceProvider.get(), providesHomescreenConfigDaoProvider.get(), providesLs7InfoProvider.get(), provideApplicationProvider.get(), providesOrganizationLeftMenuProvider.get(), providesGsonBuilderProvider.get());
    }

    /**
     * Gets providers, not values: the unscoped repository provider and the cached Ls7 information
     * provider.
     */
    private HomescreenViewModel_AssistedFactory homescreenViewModel_AssistedFactory() {
      return new HomescreenViewModel_AssistedFactory(homescreenRepositoryProvider, providesLs7InfoProvider);
    }

    /**
     * Assignment order follows dependencies: the application provider first, then everything that
     * captures it, and the notification manager and intent provider before the three notification
     * factories and the push handlers built over them.
     */
    private void initialize(final AppModule appModuleParam, final NetModule netModuleParam,
        final DatabaseModule databaseModuleParam) {
      this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
      this.providesZensaRixDBProvider = DoubleCheck.provider(NetModule_ProvidesZensaRixDBFactory.create(netModuleParam, provideApplicationProvider));
      this.providesApiProvider = DoubleCheck.provider(NetModule_ProvidesApiFactory.create(netModuleParam, provideApplicationProvider));
      this.providesLocationManagerProvider = DoubleCheck.provider(NetModule_ProvidesLocationManagerFactory.create(netModuleParam, provideApplicationProvider));
      this.providesPrefAppInfoProvider = DoubleCheck.provider(NetModule_ProvidesPrefAppInfoFactory.create(netModuleParam, provideApplicationProvider));
      this.providesPrefUserInfoProvider = DoubleCheck.provider(NetModule_ProvidesPrefUserInfoFactory.create(netModuleParam, provideApplicationProvider));
      this.provideZensaRixServerApiProvider = DoubleCheck.provider(NetModule_ProvideZensaRixServerApiFactory.create(netModuleParam));
      this.provideTelephonyManagerProvider = DoubleCheck.provider(NetModule_ProvideTelephonyManagerFactory.create(netModuleParam, provideApplicationProvider));
      // These two are captured by all three notification factories below and must be assigned
      // before them.
      this.providesNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvidesNotificationManagerFactory.create(appModuleParam));
      this.providesLs8IntentProvider = DoubleCheck.provider(AppModule_ProvidesLs8IntentProviderFactory.create(appModuleParam));
      // The raw cast lets the ZensaRixApplication provider go where the factory's parameter
      // declares another Provider type argument. The classic tip and HealthPass notification
      // factories below use the same cast.
      this.connectNotificationsProvider = DoubleCheck.provider(ConnectNotifications_Factory.create((javax.inject.Provider) provideApplicationProvider, providesNotificationManagerProvider, providesLs8IntentProvider));
      // SingleCheck cache shared by both Connect push handlers, which are themselves
      // SingleCheck-cached.
      this.connectMoshiAdapterProvider = SingleCheck.provider(ConnectMoshiAdapter_Factory.create());
      // Both Connect push handlers get the same cached ConnectNotifications and Moshi adapter; the
      // two factories take their arguments in different orders, so a swap of positions would not
      // compile only where the types differ.
      this.newConnectConversationPushHandlerProvider = SingleCheck.provider(NewConnectConversationPushHandler_Factory.create(connectNotificationsProvider, connectMoshiAdapterProvider, providesLs8IntentProvider));
      this.newConnectMessagePushHandlerProvider = SingleCheck.provider(NewConnectMessagePushHandler_Factory.create(connectMoshiAdapterProvider, connectNotificationsProvider));
      // Dismiss receiver over the same ConnectNotifications the push handlers and Connect screens
      // hold.
      this.connectConversationNotificationDismissedReceiverProvider = DoubleCheck.provider(ConnectConversationNotificationDismissedReceiver_Factory.create(connectNotificationsProvider));
      this.classicTipChatNotificationsProvider = DoubleCheck.provider(ClassicTipChatNotifications_Factory.create((javax.inject.Provider) provideApplicationProvider, providesNotificationManagerProvider, providesLs8IntentProvider));
      // Set after the classic tip notifications and before the out-of-chat handler that captures
      // it.
      this.providesLs7InfoProvider = DoubleCheck.provider(AppModule_ProvidesLs7InfoFactory.create(appModuleParam));
      this.classicTipOutOfChatPushHandlerProvider = DoubleCheck.provider(ClassicTipOutOfChatPushHandler_Factory.create(classicTipChatNotificationsProvider, providesLs7InfoProvider));
      this.classicTipNotificationDismissedReceiverProvider = DoubleCheck.provider(ClassicTipNotificationDismissedReceiver_Factory.create(classicTipChatNotificationsProvider));
      this.healthPassPushNotificationsProvider = DoubleCheck.provider(HealthPassPushNotifications_Factory.create((javax.inject.Provider) provideApplicationProvider, providesNotificationManagerProvider, providesLs8IntentProvider));
      this.healthPassOutOfChatPushHandlerProvider = DoubleCheck.provider(HealthPassOutOfChatPushHandler_Factory.create(healthPassPushNotificationsProvider));
      this.providesLoginStateProvider = DoubleCheck.provider(NetModule_ProvidesLoginStateFactory.create(netModuleParam, provideApplicationProvider));
      this.providesUserInboxProvider = DoubleCheck.provider(NetModule_ProvidesUserInboxFactory.create(netModuleParam));
      this.providesPrefOrgInfoProvider = DoubleCheck.provider(NetModule_ProvidesPrefOrgInfoFactory.create(netModuleParam));
      // Last provider in this step; initialize2 opens with the RealmController that needs it.
      this.provideRealmProvider = DoubleCheck.provider(NetModule_ProvideRealmFactory.create(netModuleParam, provideApplicationProvider));
    }

    private void initialize2(final AppModule appModuleParam, final NetModule netModuleParam,
        final DatabaseModule databaseModuleParam) {
      this.provideRealmControllerProvider = DoubleCheck.provider(NetModule_ProvideRealmControllerFactory.create(netModuleParam, provideRealmProvider));
      this.providesOrganizationDataSourceProvider = DoubleCheck.provider(NetModule_ProvidesOrganizationDataSourceFactory.create(netModuleParam, provideApplicationProvider));
      // Database first, then the AppConfigDao over it; HomescreenConfigDao later reads the same
      // cached database.
      this.providesDbProvider = DoubleCheck.provider(DatabaseModule_ProvidesDbFactory.create(databaseModuleParam, provideApplicationProvider));
      this.providesAppConfigDaoProvider = DoubleCheck.provider(DatabaseModule_ProvidesAppConfigDaoFactory.create(databaseModuleParam, providesDbProvider));
      this.provideLsStorageProvider = DoubleCheck.provider(AppModule_ProvideLsStorageFactory.create(appModuleParam));
      this.providesFusedLocationProvider = DoubleCheck.provider(AppModule_ProvidesFusedLocationProviderFactory.create(appModuleParam, provideApplicationProvider));
      // LsGoogleMapView_Factory also receives the application provider through a raw
      // javax.inject.Provider cast.
      this.lsGoogleMapViewProvider = DoubleCheck.provider(LsGoogleMapView_Factory.create((javax.inject.Provider) provideApplicationProvider));
      // Not wrapped, so each get() builds a new ZensaRixRestAdapter with an empty interceptor set.
      // The cached DeviceSettingsService reads one from it on its own first creation.
      this.providesZensaRixRestAdapterProvider = NetModule_ProvidesZensaRixRestAdapterFactory.create(netModuleParam, SetFactory.empty());
      this.provideDeviceSettingsServiceProvider = DoubleCheck.provider(NetModule_ProvideDeviceSettingsServiceFactory.create(netModuleParam, providesZensaRixRestAdapterProvider, provideApplicationProvider));
      this.provideLocationLoggerProvider = DoubleCheck.provider(NetModule_ProvideLocationLoggerFactory.create(netModuleParam, provideApplicationProvider));
      // Left unwrapped, so each get builds a new DeviceSettingsRepository; the AboutApp assisted
      // factory and homeViewModelProvider both capture it.
      this.deviceSettingsRepositoryProvider = DeviceSettingsRepository_Factory.create(provideDeviceSettingsServiceProvider);
      this.providesTrackerProvider = DoubleCheck.provider(AppModule_ProvidesTrackerFactory.create(appModuleParam, provideApplicationProvider));
      // No interceptors are contributed to the empty set. The ClientProvider is cached once per
      // graph and shared by Api and the retrofit ZensaRixRestAdapter.
      this.provideOkHttpClientDefaultKeyProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientDefaultKeyFactory.create(netModuleParam, provideApplicationProvider, SetFactory.empty()));
      this.providesGeocoderProvider = DoubleCheck.provider(AppModule_ProvidesGeocoderFactory.create(appModuleParam, provideApplicationProvider));
      // The OkHttp and Gson builders must be assigned here, before the HomescreenService factory
      // that captures them; swapping the lines would pass null providers.
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(NetModule_ProvidesOkHttpClientBuilderFactory.create(netModuleParam));
      this.providesGsonBuilderProvider = DoubleCheck.provider(NetModule_ProvidesGsonBuilderFactory.create(netModuleParam));
      // HomescreenService gets an empty interceptor set plus the two cached builders just above.
      this.provideHomescreenServiceProvider = DoubleCheck.provider(NetModule_ProvideHomescreenServiceFactory.create(netModuleParam, SetFactory.empty(), providesOkHttpClientBuilderProvider, providesGsonBuilderProvider));
      this.providesHomescreenConfigDaoProvider = DoubleCheck.provider(DatabaseModule_ProvidesHomescreenConfigDaoFactory.create(databaseModuleParam, providesDbProvider));
      this.providesOrganizationLeftMenuProvider = DoubleCheck.provider(AppModule_ProvidesOrganizationLeftMenuProviderFactory.create(appModuleParam));
      // Unscoped factories for the three initializers that have dependencies, each capturing
      // providers assigned earlier.
      this.pushInitializerProvider = PushInitializer_Factory.create(newConnectConversationPushHandlerProvider, newConnectMessagePushHandlerProvider, connectConversationNotificationDismissedReceiverProvider, classicTipOutOfChatPushHandlerProvider, classicTipNotificationDismissedReceiverProvider, healthPassOutOfChatPushHandlerProvider);
      this.crashlyticsInitializerProvider = CrashlyticsInitializer_Factory.create(providesPrefUserInfoProvider);
      this.firebaseAnalyticsInitializerProvider = FirebaseAnalyticsInitializer_Factory.create(providesPrefUserInfoProvider);
      // builder(6, 0) sizes the factory for six single-element providers and no collection
      // providers. Each get runs all six element providers and returns a new set, so every
      // AppInitializer from appInitializerProvider receives new initializers.
      this.setOfInitializerProvider = SetFactory.<Initializer>builder(6, 0).addProvider(TimberInitializer_Factory.create()).addProvider(BranchInitializer_Factory.create()).addProvider(pushInitializerProvider).addProvider(crashlyticsInitializerProvider).addProvider(SegmentInitializer_Factory.create()).addProvider(firebaseAnalyticsInitializerProvider).build();
      this.appInitializerProvider = AppInitializer_Factory.create(setOfInitializerProvider);
      // Twelve providers: the first nine are the constructor inputs, and the last three supply the
      // fields injectHomeViewModel sets, so a HomeViewModel from this provider gets the same
      // members as one passed to inject(HomeViewModel).
      this.homeViewModelProvider = HomeViewModel_Factory.create(providesUserInboxProvider, providesPrefUserInfoProvider, providesPrefAppInfoProvider, providesPrefOrgInfoProvider, provideRealmControllerProvider, providesApiProvider, providesLoginStateProvider, provideApplicationProvider, appInitializerProvider, healthPassOutOfChatPushHandlerProvider, deviceSettingsRepositoryProvider, classicTipOutOfChatPushHandlerProvider);
    }

    /**
     * Runs last because the view model map and homescreen repository providers it builds capture
     * homeViewModelProvider and inputs assigned in initialize2.
     */
    private void initialize3(final AppModule appModuleParam, final NetModule netModuleParam,
        final DatabaseModule databaseModuleParam) {
      // builder(1) sizes the map for one entry; the raw Provider cast admits HomeViewModel's
      // provider where the map expects a less specific value type.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(1)
          .put(HomeViewModel.class, (Provider) homeViewModelProvider)
          .build();
      // The factory is cached, but the map it captures holds the unscoped homeViewModelProvider,
      // so each HomeViewModel requested through it is new.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // Unscoped; all eight inputs were assigned in initialize and initialize2.
      this.homescreenRepositoryProvider = HomescreenRepository_Factory.create(providesFusedLocationProvider, providesGeocoderProvider, provideHomescreenServiceProvider, providesHomescreenConfigDaoProvider, providesLs7InfoProvider, provideApplicationProvider, providesOrganizationLeftMenuProvider, providesGsonBuilderProvider);
      // One NavigationEventEmitter per graph. ZensarixNavigator, ChatbotNavigator, the chat view
      // models, every Connect view model and LsActivityWrapper receivers all get this same object.
      // It is assigned last but read only from inject calls, which cannot run before the
      // constructor returns.
      this.navigationEventEmitterProvider = DoubleCheck.provider(NavigationEventEmitter_Factory.create());
      // Assigned here but read only by tipStorage() in tips children, which exist only after
      // construction.
      this.provideSecureStorageProvider = DoubleCheck.provider(AppModule_ProvideSecureStorageFactory.create(appModuleParam));
    }

    @Override
    public void inject(ZensaRixApplication zensaRixApplication) {
      injectZensaRixApplication(zensaRixApplication);
    }

    @Override
    public void inject(UserInfoFragment fragment) {
      injectUserInfoFragment(fragment);
    }

    @Override
    public void inject(UploadsAdapter uploadsAdapter) {
      injectUploadsAdapter(uploadsAdapter);
    }

    @Override
    public void inject(DataFilter dataFilter) {
      injectDataFilter(dataFilter);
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
    public void inject(InboxFragment inboxFragment) {
      injectInboxFragment(inboxFragment);
    }

    @Override
    public void inject(SafeWalkIntentFilterActivity safeWalkIntentFilterActivity) {
      injectSafeWalkIntentFilterActivity(safeWalkIntentFilterActivity);
    }

    @Override
    public void inject(QuestionActivity questionActivity) {
      injectQuestionActivity(questionActivity);
    }

    @Override
    public void inject(EditProfileFragment editProfileFragment) {
      injectEditProfileFragment(editProfileFragment);
    }

    @Override
    public void inject(V2LoginFragment v2LoginFragment) {
      injectV2LoginFragment(v2LoginFragment);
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

    @Override
    public void inject(UserInbox userInbox) {
      injectUserInbox(userInbox);
    }

    @Override
    public void inject(SettingsFragment newSettingsFragment) {
      injectSettingsFragment(newSettingsFragment);
    }

    @Override
    public void inject(Contact contact) {
      injectContact(contact);
    }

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

    @Override
    public void inject(OrganizationDataSource organizationDataSource) {
      injectOrganizationDataSource(organizationDataSource);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(LegacyHomeActivity homeActivity) {
      injectLegacyHomeActivity(homeActivity);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    /**
     * Sets its single field inline, without a helper method.
     */
    @Override
    public void inject(TutorialFragment tutorialFragment) {
      TutorialFragment_MembersInjector.injectPrefAppInfo(tutorialFragment, providesPrefAppInfoProvider.get());
    }

    @Override
    public void inject(StartActivity startActivity) {
      injectStartActivity(startActivity);
    }

    @Override
    public void inject(ZensaRixActivity zensaRixActivity) {
      injectZensaRixActivity(zensaRixActivity);
    }

    @Override
    public void inject(HomescreenPagerFragment homescreenPagerFragment) {
      injectHomescreenPagerFragment(homescreenPagerFragment);
    }

    @Override
    public void inject(Ls8Activity ls8Activity) {
      injectLs8Activity(ls8Activity);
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

    @Override
    public void inject(OrgEmailVerificationFragment orgEmailVerificationFragment) {
      injectOrgEmailVerificationFragment(orgEmailVerificationFragment);
    }

    /**
     * Only EmailVerificationFragment's two fields are set here. Java picks the overload from the
     * argument's static type, so an OrgEmailVerificationFragment passed through this overload gets
     * neither of the two fields set by the overload above.
     */
    @Override
    public void inject(EmailVerificationFragment orgEmailVerificationFragment) {
      injectEmailVerificationFragment(orgEmailVerificationFragment);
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

    @Override
    public void inject(BaseOnBoardingActivity baseOnBoardingActivity) {
      injectBaseOnBoardingActivity(baseOnBoardingActivity);
    }

    @Override
    public void inject(CartelSelectActivity cartelSelectActivity) {
      injectCartelSelectActivity(cartelSelectActivity);
    }

    @Override
    public void inject(LeafSelectActivity leafSelectActivity) {
      injectLeafSelectActivity(leafSelectActivity);
    }

    @Override
    public void inject(BaseOrganizationSelectActivity baseOrganizationSelectActivity) {
      injectBaseOrganizationSelectActivity(baseOrganizationSelectActivity);
    }

    @Override
    public void inject(SubscriptionListActivity subscriptionListActivity) {
      injectSubscriptionListActivity(subscriptionListActivity);
    }

    @Override
    public void inject(TipListActivity tipListActivity) {
      injectTipListActivity(tipListActivity);
    }

    @Override
    public void inject(EmailAuthorizationActivity emailAuthorizationActivity) {
      injectEmailAuthorizationActivity(emailAuthorizationActivity);
    }

    @Override
    public void inject(EmailAuthorizationWaitActivity emailAuthorizationWaitActivity) {
      injectEmailAuthorizationWaitActivity(emailAuthorizationWaitActivity);
    }

    @Override
    public void inject(PinAuthActivity pinAuthActivity) {
      injectPinAuthActivity(pinAuthActivity);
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
    public void inject(HomescreenActionsController homescreenActionsController) {
      injectHomescreenActionsController(homescreenActionsController);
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

    @Override
    public void inject(Api api) {
      injectApi(api);
    }

    @Override
    public void inject(SafeWalkTypePickerView safeWalkTypePickerView) {
      injectSafeWalkTypePickerView(safeWalkTypePickerView);
    }

    /**
     * This is the retrofit ZensaRixRestAdapter, a different class from the imported livesafesdk
     * ZensaRixRestAdapter. The full name avoids the clash in both this method and its inject
     * helper.
     */
    @Override
    public void inject(
        com.zensarix.retrofit.restadapter.ZensaRixRestAdapter zensaRixRestAdapter) {
      injectZensaRixRestAdapter(zensaRixRestAdapter);
    }

    @Override
    public void inject(HomeDrawerListView.SlideMenuClickListener slideMenuClickListener) {
      injectSlideMenuClickListener(slideMenuClickListener);
    }

    @Override
    public void inject(AppLocationUpdatesBroadcastReceiver appLocationUpdatesBroadcastReceiver) {
      injectAppLocationUpdatesBroadcastReceiver(appLocationUpdatesBroadcastReceiver);
    }

    /**
     * Empty body: the overlay receives nothing from this graph.
     */
    @Override
    public void inject(SafeRideOverlay safeRideOverlay) {
    }

    @Override
    public void inject(SideKickLink sideKickLink) {
      injectSideKickLink(sideKickLink);
    }

    @Override
    public void inject(LegacyOrgInfoRouteActivity legacyOrgInfoRouteActivity) {
      injectLegacyOrgInfoRouteActivity(legacyOrgInfoRouteActivity);
    }

    /**
     * Empty body. AboutAppChildFragment instead receives an assisted factory holding the device
     * settings repository provider.
     */
    @Override
    public void inject(AboutAppViewModel aboutAppViewModel) {
    }

    @Override
    public void inject(HomeViewModel homeViewModel) {
      injectHomeViewModel(homeViewModel);
    }

    @Override
    public void inject(SettingsViewModel settingsViewModel) {
      injectSettingsViewModel(settingsViewModel);
    }

    /**
     * Empty body. HomescreenFragment instead receives an assisted factory built over the
     * homescreen repository and Ls7 information providers.
     */
    @Override
    public void inject(HomescreenViewModel homescreenViewModel) {
    }

    @Override
    public void inject(Ls8HomeActivity ls8HomeActivity) {
      injectLs8HomeActivity(ls8HomeActivity);
    }

    @Override
    public void inject(HomescreenFragment homescreenFragment) {
      injectHomescreenFragment(homescreenFragment);
    }

    @Override
    public void inject(ZensarixNavigator zensarixNavigator) {
      injectZensarixNavigator(zensarixNavigator);
    }

    @Override
    public void inject(HomescreenInboxFragment homescreenInboxFragment) {
      injectHomescreenInboxFragment(homescreenInboxFragment);
    }

    @Override
    public void inject(TipHistoryActivity tipHistoryActivity) {
      injectTipHistoryActivity(tipHistoryActivity);
    }

    @Override
    public void inject(TipHistoryFragment tipHistoryFragment) {
      injectTipHistoryFragment(tipHistoryFragment);
    }

    /**
     * Empty body: nothing is set on the fragment.
     */
    @Override
    public void inject(LegacySettingsFragment settingsFragment) {
    }

    /**
     * Empty here as in AuthComponentImpl, so this fragment gets no fields from either graph.
     */
    @Override
    public void inject(EmailSignInFragment emailSignInFragment) {
    }

    @Override
    public void inject(CommonVerificationFragment commonVerificationFragment) {
    }

    /**
     * Empty body; the DeviceSettingsService used elsewhere in the graph comes from
     * provideDeviceSettingsServiceProvider.
     */
    @Override
    public void inject(DeviceSettingsService deviceSettingsService) {
    }

    /**
     * Each getter returns a new factory holding only this graph, so repeated calls are
     * interchangeable; whether children share state depends only on what each child caches.
     */
    @Override
    public EnterpriseComponent.Factory getEnterpriseComponentFactory() {
      return new EnterpriseComponentFactory(netComponentImpl);
    }

    /**
     * Tips and HealthPass children cache their own module bindings per make call, unlike the
     * Connect, auth and enterprise children, which hold no providers at all.
     */
    @Override
    public TipsComponent.Factory getTipsComponentFactory() {
      return new TipsComponentFactory(netComponentImpl);
    }

    @Override
    public AuthComponent.Factory getAuthComponentFactory() {
      return new AuthComponentFactory(netComponentImpl);
    }

    @Override
    public ConnectComponent.Factory getConnectComponentFactory() {
      return new ConnectComponentFactory(netComponentImpl);
    }

    @Override
    public HealthPassComponent.Factory getHealthPassComponentFactory() {
      return new HealthPassComponentFactory(netComponentImpl);
    }

    /**
     * The application gets its own AppInitializer and ZensaRixRestAdapter, which are not shared
     * with activities. Network interceptors are set to an empty set.
     */
    private ZensaRixApplication injectZensaRixApplication(ZensaRixApplication instance) {
      ZensaRixApplication_MembersInjector.injectDb(instance, providesZensaRixDBProvider.get());
      ZensaRixApplication_MembersInjector.injectApi(instance, providesApiProvider.get());
      ZensaRixApplication_MembersInjector.injectLocationManager(instance, providesLocationManagerProvider.get());
      ZensaRixApplication_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixApplication_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixApplication_MembersInjector.injectZensarixServerApi(instance, provideZensaRixServerApiProvider.get());
      ZensaRixApplication_MembersInjector.injectTelephonyManager(instance, provideTelephonyManagerProvider.get());
      ZensaRixApplication_MembersInjector.injectInitializer(instance, appInitializer());
      ZensaRixApplication_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      ZensaRixApplication_MembersInjector.injectNetworkInterceptors(instance, ImmutableSet.of());
      return instance;
    }

    /**
     * All three values are root-graph singletons, the same objects activities receive.
     */
    private UserInfoFragment injectUserInfoFragment(UserInfoFragment instance) {
      UserInfoFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
      UserInfoFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      UserInfoFragment_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      return instance;
    }

    private UploadsAdapter injectUploadsAdapter(UploadsAdapter instance) {
      UploadsAdapter_MembersInjector.injectZensaRixDB(instance, providesZensaRixDBProvider.get());
      return instance;
    }

    private DataFilter injectDataFilter(DataFilter instance) {
      DataFilter_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      return instance;
    }

    /**
     * The inbox and organization preferences are the same cached objects every
     * ZensaRixActivity-based injector sets.
     */
    private HomeTabLayout injectHomeTabLayout(HomeTabLayout instance) {
      HomeTabLayout_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      HomeTabLayout_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      return instance;
    }

    private MessageAdapter injectMessageAdapter(MessageAdapter instance) {
      MessageAdapter_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      return instance;
    }

    /**
     * Four cached collaborators; the Realm controller is the one UserInbox and EditProfileFragment
     * also hold.
     */
    private InboxFragment injectInboxFragment(InboxFragment instance) {
      InboxFragment_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      InboxFragment_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      InboxFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
      InboxFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    /**
     * Fields declared on ZensaRixActivity are set first, then the subclass's own. PrefAppInfo and
     * PrefUserInfo are set once for each declaring class, and both receive the same cached
     * instance.
     */
    private SafeWalkIntentFilterActivity injectSafeWalkIntentFilterActivity(
        SafeWalkIntentFilterActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      SafeWalkIntentFilterActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      SafeWalkIntentFilterActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    /**
     * Three levels run in order: the ZensaRixActivity fields, the organization data source through
     * the BaseOnBoardingActivity injector, then QuestionActivity's own Api and PrefOrgInfo.
     */
    private QuestionActivity injectQuestionActivity(QuestionActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      QuestionActivity_MembersInjector.injectApi(instance, providesApiProvider.get());
      QuestionActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      return instance;
    }

    /**
     * Six fields, all root-graph singletons; no new objects are created for this fragment.
     */
    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      EditProfileFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      EditProfileFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
      EditProfileFragment_MembersInjector.injectTelephonyManager(instance, provideTelephonyManagerProvider.get());
      EditProfileFragment_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      EditProfileFragment_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      EditProfileFragment_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      return instance;
    }

    /**
     * Every field but the last is cached; the AppConfigRepository is built for this fragment
     * alone.
     */
    private V2LoginFragment injectV2LoginFragment(V2LoginFragment instance) {
      V2LoginFragment_MembersInjector.injectApp(instance, provideApplicationProvider.get());
      V2LoginFragment_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      V2LoginFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      V2LoginFragment_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      V2LoginFragment_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      V2LoginFragment_MembersInjector.injectTelephonyManager(instance, provideTelephonyManagerProvider.get());
      V2LoginFragment_MembersInjector.injectAppConfigRepository(instance, appConfigRepository());
      return instance;
    }

    private ContactListAdapter injectContactListAdapter(ContactListAdapter instance) {
      ContactListAdapter_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    private MenuListAdapter injectMenuListAdapter(MenuListAdapter instance) {
      MenuListAdapter_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      MenuListAdapter_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      return instance;
    }

    private TelephoneController injectTelephoneController(TelephoneController instance) {
      TelephoneController_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    private MapLogic injectMapLogic(MapLogic instance) {
      MapLogic_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    private WatcherDataSource injectWatcherDataSource(WatcherDataSource instance) {
      WatcherDataSource_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    /**
     * Sets six cached collaborators on the instance it is given; nothing here ties that instance
     * to the cached UserInbox binding.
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

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectStorage(instance, provideLsStorageProvider.get());
      return instance;
    }

    private Contact injectContact(Contact instance) {
      Contact_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    /**
     * Fills the three preference fields of whatever LoginState is passed, with the same cached
     * preference objects the activities hold.
     */
    private LoginState injectLoginState(LoginState instance) {
      LoginState_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      LoginState_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      LoginState_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      return instance;
    }

    private SafeWalkWebService injectSafeWalkWebService(SafeWalkWebService instance) {
      SafeWalkWebService_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      SafeWalkWebService_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      return instance;
    }

    private User injectUser(User instance) {
      User_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      User_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      return instance;
    }

    /**
     * Four cached collaborators plus an AppInitializer built for this call.
     */
    private OrganizationDataSource injectOrganizationDataSource(OrganizationDataSource instance) {
      OrganizationDataSource_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
      OrganizationDataSource_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      OrganizationDataSource_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      OrganizationDataSource_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      OrganizationDataSource_MembersInjector.injectInitializer(instance, appInitializer());
      return instance;
    }

    /**
     * After the six base fields, SplashActivity's own injector sets seven more, including
     * PrefAppInfo and PrefUserInfo again, the LsStorage, the fused location client and the cached
     * map view also used by the enterprise child.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      SplashActivity_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
      SplashActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      SplashActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      SplashActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      SplashActivity_MembersInjector.injectStorage(instance, provideLsStorageProvider.get());
      SplashActivity_MembersInjector.injectLocationClient(instance, providesFusedLocationProvider.get());
      SplashActivity_MembersInjector.injectGoogleMapView(instance, lsGoogleMapViewProvider.get());
      return instance;
    }

    /**
     * Seven own fields follow the base block. UserInbox, PrefAppInfo, PrefUserInfo and LoginState
     * are set on both declaring classes with the same cached objects. Unlike LegacyHomeActivity,
     * no AppInitializer is set.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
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
     * Same sequence as injectHomeActivity, with one extra final step that sets a new
     * AppInitializer.
     */
    private LegacyHomeActivity injectLegacyHomeActivity(LegacyHomeActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      LegacyHomeActivity_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
      LegacyHomeActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      LegacyHomeActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      LegacyHomeActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      LegacyHomeActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      LegacyHomeActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      LegacyHomeActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      LegacyHomeActivity_MembersInjector.injectInitializer(instance, appInitializer());
      return instance;
    }

    /**
     * The base block, then three of StartActivity's own fields, each the same cached object
     * already set at the ZensaRixActivity level.
     */
    private StartActivity injectStartActivity(StartActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      StartActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      StartActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      StartActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      return instance;
    }

    /**
     * These six fields form the shared base block repeated at the start of every
     * ZensaRixActivity-based injector here. All values are cached per graph except the adapter,
     * which is new for each activity.
     */
    private ZensaRixActivity injectZensaRixActivity(ZensaRixActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      return instance;
    }

    /**
     * Sets the three members left out of construction: both push handlers are the cached ones
     * PushInitializer also wraps, and the device settings repository is new each time.
     */
    private HomeViewModel injectHomeViewModel(HomeViewModel instance) {
      HomeViewModel_MembersInjector.injectHealthPassOutChatPushHandler(instance, healthPassOutOfChatPushHandlerProvider.get());
      HomeViewModel_MembersInjector.injectDeviceSettingsRepository(instance, deviceSettingsRepository());
      HomeViewModel_MembersInjector.injectClassicTipOutOfChatPushHandler(instance, classicTipOutOfChatPushHandlerProvider.get());
      return instance;
    }

    private HomescreenPagerFragment injectHomescreenPagerFragment(
        HomescreenPagerFragment instance) {
      HomescreenPagerFragment_MembersInjector.injectStorage(instance, provideLsStorageProvider.get());
      return instance;
    }

    /**
     * zensaRixRestAdapter() is called twice. The ZensaRixActivity field and the Ls8Activity field
     * end up holding two separate adapter objects built the same way.
     */
    private Ls8Activity injectLs8Activity(Ls8Activity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      Ls8Activity_MembersInjector.injectZensaRixAdapter(instance, zensaRixRestAdapter());
      return instance;
    }

    /**
     * One own field after the base block, again the cached PrefUserInfo.
     */
    private SafeWalkWalkerActivity injectSafeWalkWalkerActivity(
        SafeWalkWalkerActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      SafeWalkWalkerActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    private CheckInIntentFilterActivity injectCheckInIntentFilterActivity(
        CheckInIntentFilterActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      CheckInIntentFilterActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    /**
     * The assisted factory is new per injection; the preferences, location logger and server api
     * are cached.
     */
    private AboutAppChildFragment injectAboutAppChildFragment(AboutAppChildFragment instance) {
      AboutAppChildFragment_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      AboutAppChildFragment_MembersInjector.injectZensarixServerApi(instance, provideZensaRixServerApiProvider.get());
      AboutAppChildFragment_MembersInjector.injectLocationLogger(instance, provideLocationLoggerProvider.get());
      AboutAppChildFragment_MembersInjector.injectViewModelFactory(instance, aboutAppViewModel_AssistedFactory());
      return instance;
    }

    private ZensaRixMainFragment injectZensaRixMainFragment(ZensaRixMainFragment instance) {
      ZensaRixMainFragment_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
      ZensaRixMainFragment_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixMainFragment_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      return instance;
    }

    private SafeRideFragment injectSafeRideFragment(SafeRideFragment instance) {
      SafeRideFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    /**
     * EmailVerificationFragment's fields first, then OrgEmailVerificationFragment's own;
     * PrefUserInfo is set at both levels with the same cached object.
     */
    private OrgEmailVerificationFragment injectOrgEmailVerificationFragment(
        OrgEmailVerificationFragment instance) {
      EmailVerificationFragment_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      EmailVerificationFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      OrgEmailVerificationFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      OrgEmailVerificationFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
      return instance;
    }

    private EmailVerificationFragment injectEmailVerificationFragment(
        EmailVerificationFragment instance) {
      EmailVerificationFragment_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      EmailVerificationFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    private LocationWebService injectLocationWebService(LocationWebService instance) {
      LocationWebService_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    private PhoneVerificationFragment injectPhoneVerificationFragment(
        PhoneVerificationFragment instance) {
      PhoneVerificationFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
      PhoneVerificationFragment_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      PhoneVerificationFragment_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      return instance;
    }

    private ContactIsoCaptureActivity injectContactIsoCaptureActivity(
        ContactIsoCaptureActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      ContactIsoCaptureActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    private CommonParamsInterceptor injectCommonParamsInterceptor(
        CommonParamsInterceptor instance) {
      CommonParamsInterceptor_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      CommonParamsInterceptor_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    private HashInterceptor injectHashInterceptor(HashInterceptor instance) {
      HashInterceptor_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      return instance;
    }

    private CampaignReceiver injectCampaignReceiver(CampaignReceiver instance) {
      CampaignReceiver_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      return instance;
    }

    private SafeWalkOnboardingPopup injectSafeWalkOnboardingPopup(
        SafeWalkOnboardingPopup instance) {
      SafeWalkOnboardingPopup_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      return instance;
    }

    /**
     * Seven fields: the rest adapter is built just for this LoginAttempt, while the other six are
     * cached.
     */
    private LoginAttempt injectLoginAttempt(LoginAttempt instance) {
      LoginAttempt_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      LoginAttempt_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      LoginAttempt_MembersInjector.injectApi(instance, providesApiProvider.get());
      LoginAttempt_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      LoginAttempt_MembersInjector.injectApp(instance, provideApplicationProvider.get());
      LoginAttempt_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      LoginAttempt_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      return instance;
    }

    private SafeWalkChatView injectSafeWalkChatView(SafeWalkChatView instance) {
      SafeWalkChatView_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    /**
     * The base block plus the organization data source, the pattern the email authorization and
     * PIN activities below repeat exactly.
     */
    private BaseOnBoardingActivity injectBaseOnBoardingActivity(BaseOnBoardingActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      return instance;
    }

    /**
     * Four levels run in order: ZensaRixActivity, BaseOnBoardingActivity,
     * BaseOrganizationSelectActivity, then CartelSelectActivity's own PrefUserInfo.
     */
    private CartelSelectActivity injectCartelSelectActivity(CartelSelectActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      BaseOrganizationSelectActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      BaseOrganizationSelectActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      BaseOrganizationSelectActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      BaseOrganizationSelectActivity_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
      CartelSelectActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    /**
     * Same steps as injectBaseOrganizationSelectActivity; no LeafSelectActivity injector is
     * called, unlike CartelSelectActivity, which adds one field.
     */
    private LeafSelectActivity injectLeafSelectActivity(LeafSelectActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      BaseOrganizationSelectActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      BaseOrganizationSelectActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      BaseOrganizationSelectActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      BaseOrganizationSelectActivity_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
      return instance;
    }

    private BaseOrganizationSelectActivity injectBaseOrganizationSelectActivity(
        BaseOrganizationSelectActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      BaseOrganizationSelectActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      BaseOrganizationSelectActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      BaseOrganizationSelectActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      BaseOrganizationSelectActivity_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
      return instance;
    }

    /**
     * After the base block, six fields come from SubscriptionListActivity's own injector; no
     * BaseOnBoardingActivity injector is called here.
     */
    private SubscriptionListActivity injectSubscriptionListActivity(
        SubscriptionListActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      SubscriptionListActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      SubscriptionListActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      SubscriptionListActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      SubscriptionListActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      SubscriptionListActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      SubscriptionListActivity_MembersInjector.injectZensaRixApplication(instance, provideApplicationProvider.get());
      return instance;
    }

    /**
     * Base block, then the organization data source, org preferences and a new TipHistoryCore.
     */
    private TipListActivity injectTipListActivity(TipListActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      TipListActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      TipListActivity_MembersInjector.injectPrefOrgInfo(instance, providesPrefOrgInfoProvider.get());
      TipListActivity_MembersInjector.injectCore(instance, tipHistoryCore());
      return instance;
    }

    private EmailAuthorizationActivity injectEmailAuthorizationActivity(
        EmailAuthorizationActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      return instance;
    }

    private EmailAuthorizationWaitActivity injectEmailAuthorizationWaitActivity(
        EmailAuthorizationWaitActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      return instance;
    }

    private PinAuthActivity injectPinAuthActivity(PinAuthActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      return instance;
    }

    /**
     * Cached preferences and a newly built rest adapter.
     */
    private OrganizationWebService injectOrganizationWebService(OrganizationWebService instance) {
      OrganizationWebService_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      OrganizationWebService_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      return instance;
    }

    /**
     * One new adapter and five cached collaborators, including the Tracker shared with the action
     * controllers.
     */
    private SubscriptionStateActions injectSubscriptionStateActions(
        SubscriptionStateActions instance) {
      SubscriptionStateActions_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      SubscriptionStateActions_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      SubscriptionStateActions_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      SubscriptionStateActions_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      SubscriptionStateActions_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      SubscriptionStateActions_MembersInjector.injectTracker(instance, providesTrackerProvider.get());
      return instance;
    }

    /**
     * Four cached fields; HomescreenActionsController receives the same four through this injector
     * before its own field.
     */
    private AppActionsController injectAppActionsController(AppActionsController instance) {
      AppActionsController_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      AppActionsController_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      AppActionsController_MembersInjector.injectTracker(instance, providesTrackerProvider.get());
      AppActionsController_MembersInjector.injectStorage(instance, provideLsStorageProvider.get());
      return instance;
    }

    private EmergencyCallInfo injectEmergencyCallInfo(EmergencyCallInfo instance) {
      EmergencyCallInfo_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      EmergencyCallInfo_MembersInjector.injectTelephonyManager(instance, provideTelephonyManagerProvider.get());
      return instance;
    }

    /**
     * AppActionsController's injector runs first for the four inherited fields, then the location
     * client declared on HomescreenActionsController.
     */
    private HomescreenActionsController injectHomescreenActionsController(
        HomescreenActionsController instance) {
      AppActionsController_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      AppActionsController_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      AppActionsController_MembersInjector.injectTracker(instance, providesTrackerProvider.get());
      AppActionsController_MembersInjector.injectStorage(instance, provideLsStorageProvider.get());
      HomescreenActionsController_MembersInjector.injectLocationClient(instance, providesFusedLocationProvider.get());
      return instance;
    }

    private LocationParamsInterceptor injectLocationParamsInterceptor(
        LocationParamsInterceptor instance) {
      LocationParamsInterceptor_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    private ContactsPicker injectContactsPicker(ContactsPicker instance) {
      ContactsPicker_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    private EmergencyActivity injectEmergencyActivity(EmergencyActivity instance) {
      ZensaRixActivity_MembersInjector.injectUserInbox(instance, providesUserInboxProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectRealmController(instance, provideRealmControllerProvider.get());
      ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      ZensaRixActivity_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapter());
      EmergencyActivity_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    /**
     * The ClientProvider and server api are the graph's single instances, shared with the retrofit
     * ZensaRixRestAdapter.
     */
    private Api injectApi(Api instance) {
      Api_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      Api_MembersInjector.injectZensarixServerApi(instance, provideZensaRixServerApiProvider.get());
      Api_MembersInjector.injectClientProvider(instance, provideOkHttpClientDefaultKeyProvider.get());
      return instance;
    }

    private SafeWalkTypePickerView injectSafeWalkTypePickerView(SafeWalkTypePickerView instance) {
      SafeWalkTypePickerView_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      return instance;
    }

    /**
     * The injected interceptor set is a new empty ImmutableSet, so this graph contributes no
     * interceptors to the adapter.
     */
    private com.zensarix.retrofit.restadapter.ZensaRixRestAdapter injectZensaRixRestAdapter(
        com.zensarix.retrofit.restadapter.ZensaRixRestAdapter instance) {
      ZensaRixRestAdapter_MembersInjector.injectZensarixServerApi(instance, provideZensaRixServerApiProvider.get());
      ZensaRixRestAdapter_MembersInjector.injectClientProvider(instance, provideOkHttpClientDefaultKeyProvider.get());
      ZensaRixRestAdapter_MembersInjector.injectInjectedInterceptors(instance, ImmutableSet.of());
      return instance;
    }

    private HomeDrawerListView.SlideMenuClickListener injectSlideMenuClickListener(
        HomeDrawerListView.SlideMenuClickListener instance) {
      HomeDrawerListView_SlideMenuClickListener_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      return instance;
    }

    private AppLocationUpdatesBroadcastReceiver injectAppLocationUpdatesBroadcastReceiver(
        AppLocationUpdatesBroadcastReceiver instance) {
      AppLocationUpdatesBroadcastReceiver_MembersInjector.injectPrefUserInfo(instance, providesPrefUserInfoProvider.get());
      return instance;
    }

    private SideKickLink injectSideKickLink(SideKickLink instance) {
      SideKickLink_MembersInjector.injectOrganizationDataSource(instance, providesOrganizationDataSourceProvider.get());
      SideKickLink_MembersInjector.injectLoginState(instance, providesLoginStateProvider.get());
      return instance;
    }

    private LegacyOrgInfoRouteActivity injectLegacyOrgInfoRouteActivity(
        LegacyOrgInfoRouteActivity instance) {
      LegacyOrgInfoRouteActivity_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      return instance;
    }

    /**
     * Built through homescreenRepository(), so each injected SettingsViewModel gets its own
     * repository.
     */
    private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
      SettingsViewModel_MembersInjector.injectHomescreenRepository(instance, homescreenRepository());
      return instance;
    }

    /**
     * No ZensaRixActivity injector is called. The cached ViewModelFactory, LsStorage, HealthPass
     * push notifications and location client are set; the factory's map holds only HomeViewModel.
     */
    private Ls8HomeActivity injectLs8HomeActivity(Ls8HomeActivity instance) {
      Ls8HomeActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      Ls8HomeActivity_MembersInjector.injectStorage(instance, provideLsStorageProvider.get());
      Ls8HomeActivity_MembersInjector.injectHealthPassPushNotifications(instance, healthPassPushNotificationsProvider.get());
      Ls8HomeActivity_MembersInjector.injectLocationClient(instance, providesFusedLocationProvider.get());
      return instance;
    }

    /**
     * The assisted factory is new per fragment; storage and preferences are cached.
     */
    private HomescreenFragment injectHomescreenFragment(HomescreenFragment instance) {
      HomescreenFragment_MembersInjector.injectViewModelFactory(instance, homescreenViewModel_AssistedFactory());
      HomescreenFragment_MembersInjector.injectPrefAppInfo(instance, providesPrefAppInfoProvider.get());
      HomescreenFragment_MembersInjector.injectStorage(instance, provideLsStorageProvider.get());
      return instance;
    }

    private ZensarixNavigator injectZensarixNavigator(ZensarixNavigator instance) {
      ZensarixNavigator_MembersInjector.injectEvents(instance, navigationEventEmitterProvider.get());
      return instance;
    }

    private HomescreenInboxFragment injectHomescreenInboxFragment(
        HomescreenInboxFragment instance) {
      // The same ClassicTipChatNotifications the tips child gives to ClassicTipChatVM.
      HomescreenInboxFragment_MembersInjector.injectNotifications(instance, classicTipChatNotificationsProvider.get());
      return instance;
    }

    /**
     * New core per activity, as for the fragment below.
     */
    private TipHistoryActivity injectTipHistoryActivity(TipHistoryActivity instance) {
      TipHistoryActivity_MembersInjector.injectCore(instance, tipHistoryCore());
      return instance;
    }

    private TipHistoryFragment injectTipHistoryFragment(TipHistoryFragment instance) {
      TipHistoryFragment_MembersInjector.injectCore(instance, tipHistoryCore());
      return instance;
    }
  }

  // make takes no module and checks nothing; each call gives a new child that holds only the
  // parent reference.
  private static final class ConnectComponentFactory implements ConnectComponent.Factory {
    private final NetComponentImpl netComponentImpl;

    private ConnectComponentFactory(NetComponentImpl netComponentImpl) {
      this.netComponentImpl = netComponentImpl;
    }

    @Override
    public ConnectComponent make() {
      return new ConnectComponentImpl(netComponentImpl);
    }
  }

  // No providers of its own: every value comes from the parent's navigation emitter or
  // ConnectNotifications, so all Connect children share them.
  private static final class ConnectComponentImpl implements ConnectComponent {
    private final NetComponentImpl netComponentImpl;

    private final ConnectComponentImpl connectComponentImpl = this;

    private ConnectComponentImpl(NetComponentImpl netComponentImpl) {
      this.netComponentImpl = netComponentImpl;



    }

    @Override
    public void inject(AddLocationVM addLocationVM) {
      injectAddLocationVM(addLocationVM);
    }

    @Override
    public void inject(ConnectChatLoadingVM connectChatLoadingVM) {
      injectConnectChatLoadingVM(connectChatLoadingVM);
    }

    @Override
    public void inject(AddParticipantsVM addParticipantsVM) {
      injectAddParticipantsVM(addParticipantsVM);
    }

    @Override
    public void inject(EditParticipantsVM editParticipantsVM) {
      injectEditParticipantsVM(editParticipantsVM);
    }

    @Override
    public void inject(CreateMessageVM createMessageVM) {
      injectCreateMessageVM(createMessageVM);
    }

    @Override
    public void inject(ConnectParticipantsVM connectParticipantsVM) {
      injectConnectParticipantsVM(connectParticipantsVM);
    }

    @Override
    public void inject(ConnectActivityVM connectActivityVM) {
      injectConnectActivityVM(connectActivityVM);
    }

    @Override
    public void inject(ConnectChatScreen connectChatScreen) {
      injectConnectChatScreen(connectChatScreen);
    }

    @Override
    public void inject(ConnectChatVM connectChatVM) {
      injectConnectChatVM(connectChatVM);
    }

    @Override
    public void inject(ConnectParticipantsScreen connectParticipantsScreen) {
      injectConnectParticipantsScreen(connectParticipantsScreen);
    }

    /**
     * Each Connect view model injector sets the parent's single emitter as its nav field.
     */
    private AddLocationVM injectAddLocationVM(AddLocationVM instance) {
      AddLocationVM_MembersInjector.injectNav(instance, netComponentImpl.navigationEventEmitterProvider.get());
      return instance;
    }

    private ConnectChatLoadingVM injectConnectChatLoadingVM(ConnectChatLoadingVM instance) {
      ConnectChatLoadingVM_MembersInjector.injectNav(instance, netComponentImpl.navigationEventEmitterProvider.get());
      return instance;
    }

    private AddParticipantsVM injectAddParticipantsVM(AddParticipantsVM instance) {
      AddParticipantsVM_MembersInjector.injectNav(instance, netComponentImpl.navigationEventEmitterProvider.get());
      return instance;
    }

    private EditParticipantsVM injectEditParticipantsVM(EditParticipantsVM instance) {
      EditParticipantsVM_MembersInjector.injectNav(instance, netComponentImpl.navigationEventEmitterProvider.get());
      return instance;
    }

    private CreateMessageVM injectCreateMessageVM(CreateMessageVM instance) {
      CreateMessageVM_MembersInjector.injectNav(instance, netComponentImpl.navigationEventEmitterProvider.get());
      return instance;
    }

    private ConnectParticipantsVM injectConnectParticipantsVM(ConnectParticipantsVM instance) {
      ConnectParticipantsVM_MembersInjector.injectNav(instance, netComponentImpl.navigationEventEmitterProvider.get());
      return instance;
    }

    /**
     * The activity view model, chat view model and chat screen get the one cached
     * ConnectNotifications, the object the Connect push handlers and dismiss receiver also hold.
     */
    private ConnectActivityVM injectConnectActivityVM(ConnectActivityVM instance) {
      ConnectActivityVM_MembersInjector.injectNav(instance, netComponentImpl.navigationEventEmitterProvider.get());
      ConnectActivityVM_MembersInjector.injectNotifications(instance, netComponentImpl.connectNotificationsProvider.get());
      return instance;
    }

    private ConnectChatScreen injectConnectChatScreen(ConnectChatScreen instance) {
      ConnectChatScreen_MembersInjector.injectNotifications(instance, netComponentImpl.connectNotificationsProvider.get());
      return instance;
    }

    private ConnectChatVM injectConnectChatVM(ConnectChatVM instance) {
      ConnectChatVM_MembersInjector.injectNav(instance, netComponentImpl.navigationEventEmitterProvider.get());
      ConnectChatVM_MembersInjector.injectNotifications(instance, netComponentImpl.connectNotificationsProvider.get());
      return instance;
    }

    private ConnectParticipantsScreen injectConnectParticipantsScreen(
        ConnectParticipantsScreen instance) {
      // Same emitter, injected under the field name navigationBus.
      ConnectParticipantsScreen_MembersInjector.injectNavigationBus(instance, netComponentImpl.navigationEventEmitterProvider.get());
      return instance;
    }
  }

  // make throws NullPointerException for a null module; otherwise each call builds a new child
  // with its own caches.
  private static final class HealthPassComponentFactory implements HealthPassComponent.Factory {
    private final NetComponentImpl netComponentImpl;

    private HealthPassComponentFactory(NetComponentImpl netComponentImpl) {
      this.netComponentImpl = netComponentImpl;
    }

    @Override
    public HealthPassComponent make(HealthPassModule explicitHealthPassModule) {
      Preconditions.checkNotNull(explicitHealthPassModule);
      return new HealthPassComponentImpl(netComponentImpl, explicitHealthPassModule);
    }
  }

  // Child graph for the HealthPass screens and upload service. Its service, URI processor and DAO
  // are cached per child; repositories are built fresh from them, and the location client,
  // geocoder, LsStorage and push notifications come from the parent.
  private static final class HealthPassComponentImpl implements HealthPassComponent {
    private final NetComponentImpl netComponentImpl;

    private final HealthPassComponentImpl healthPassComponentImpl = this;

    private Provider<HealthPassService> provideHealthPassServiceProvider;

    /**
     * Same AppModule binding as in TipsComponentImpl, under a separate SingleCheck owned by this
     * child.
     */
    private Provider<UriProcessor> provideUriProcessorProvider;

    private Provider<HealthPassDao> provideHealthPassDaoProvider;

    /**
     * Unscoped; the three assisted factories capture it, so repositories they obtain are new while
     * the service, processor and DAO inside stay shared per child.
     */
    private Provider<HealthPassRepository> healthPassRepositoryProvider;

    private HealthPassComponentImpl(NetComponentImpl netComponentImpl,
        HealthPassModule explicitHealthPassModuleParam) {
      this.netComponentImpl = netComponentImpl;
      initialize(explicitHealthPassModuleParam);

    }

    /**
     * New repository per call; HealthPassEntryViewModel and RetryingHealthPassUploadService each
     * receive their own over the same cached parts.
     */
    private HealthPassRepository healthPassRepository() {
      return new HealthPassRepository(provideHealthPassServiceProvider.get(), provideUriProcessorProvider.get(), provideHealthPassDaoProvider.get());
    }

    /**
     * Also captures the parent's HealthPassPushNotifications provider, the cached object
     * Ls8HomeActivity and the HealthPass push handler hold.
     */
    private HealthPassChatViewModel_AssistedFactory healthPassChatViewModel_AssistedFactory() {
      return new HealthPassChatViewModel_AssistedFactory(healthPassRepositoryProvider, netComponentImpl.healthPassPushNotificationsProvider);
    }

    private HealthPassSubmittedViewModel_AssistedFactory healthPassSubmittedViewModel_AssistedFactory(
        ) {
      return new HealthPassSubmittedViewModel_AssistedFactory(healthPassRepositoryProvider);
    }

    private HealthPassApprovedViewModel_AssistedFactory healthPassApprovedViewModel_AssistedFactory(
        ) {
      return new HealthPassApprovedViewModel_AssistedFactory(healthPassRepositoryProvider);
    }

    /**
     * The repository provider is assigned last because its factory captures the three provider
     * fields above; moving it up would capture nulls.
     */
    private void initialize(final HealthPassModule explicitHealthPassModuleParam) {
      this.provideHealthPassServiceProvider = DoubleCheck.provider(HealthPassModule_ProvideHealthPassServiceFactory.create(explicitHealthPassModuleParam));
      this.provideUriProcessorProvider = SingleCheck.provider(AppModule_ProvideUriProcessorFactory.create(netComponentImpl.appModule));
      this.provideHealthPassDaoProvider = DoubleCheck.provider(HealthPassModule_ProvideHealthPassDaoFactory.create(explicitHealthPassModuleParam));
      this.healthPassRepositoryProvider = HealthPassRepository_Factory.create(provideHealthPassServiceProvider, provideUriProcessorProvider, provideHealthPassDaoProvider);
    }

    @Override
    public void inject(HealthPassEntryFragment healthPassEntryFragment) {
      injectHealthPassEntryFragment(healthPassEntryFragment);
    }

    @Override
    public void inject(HealthPassEntryViewModel healthPassEntryViewModel) {
      injectHealthPassEntryViewModel(healthPassEntryViewModel);
    }

    @Override
    public void inject(HealthPassChatFragment healthPassChatFragment) {
      injectHealthPassChatFragment(healthPassChatFragment);
    }

    @Override
    public void inject(HealthPassSubmittedFragment healthPassSubmittedFragment) {
      injectHealthPassSubmittedFragment(healthPassSubmittedFragment);
    }

    @Override
    public void inject(HealthPassApprovedFragment healthPassApprovedFragment) {
      injectHealthPassApprovedFragment(healthPassApprovedFragment);
    }

    @Override
    public void inject(RetryingHealthPassUploadService retryingHealthPassUploadService) {
      injectRetryingHealthPassUploadService(retryingHealthPassUploadService);
    }

    /**
     * Empty bodies here and in the next two methods: the approved, chat and submitted view models
     * get no fields; their fragments receive assisted factories instead.
     */
    @Override
    public void inject(HealthPassApprovedViewModel healthPassApprovedViewModel) {
    }

    @Override
    public void inject(HealthPassChatViewModel healthPassChatViewModel) {
    }

    @Override
    public void inject(HealthPassSubmittedViewModel healthPassSubmittedViewModel) {
    }

    /**
     * Location client and geocoder come from the root graph; the chat fragment below gets the same
     * two.
     */
    private HealthPassEntryFragment injectHealthPassEntryFragment(
        HealthPassEntryFragment instance) {
      HealthPassEntryFragment_MembersInjector.injectLocationClient(instance, netComponentImpl.providesFusedLocationProvider.get());
      HealthPassEntryFragment_MembersInjector.injectGeocoder(instance, netComponentImpl.providesGeocoderProvider.get());
      return instance;
    }

    private HealthPassEntryViewModel injectHealthPassEntryViewModel(
        HealthPassEntryViewModel instance) {
      HealthPassEntryViewModel_MembersInjector.injectRepo(instance, healthPassRepository());
      return instance;
    }

    /**
     * Four fields: the parent's location client, geocoder and LsStorage, and a new assisted
     * factory.
     */
    private HealthPassChatFragment injectHealthPassChatFragment(HealthPassChatFragment instance) {
      HealthPassChatFragment_MembersInjector.injectLocationClient(instance, netComponentImpl.providesFusedLocationProvider.get());
      HealthPassChatFragment_MembersInjector.injectGeocoder(instance, netComponentImpl.providesGeocoderProvider.get());
      HealthPassChatFragment_MembersInjector.injectViewModelFactory(instance, healthPassChatViewModel_AssistedFactory());
      HealthPassChatFragment_MembersInjector.injectStorage(instance, netComponentImpl.provideLsStorageProvider.get());
      return instance;
    }

    private HealthPassSubmittedFragment injectHealthPassSubmittedFragment(
        HealthPassSubmittedFragment instance) {
      HealthPassSubmittedFragment_MembersInjector.injectViewModelFactory(instance, healthPassSubmittedViewModel_AssistedFactory());
      return instance;
    }

    private HealthPassApprovedFragment injectHealthPassApprovedFragment(
        HealthPassApprovedFragment instance) {
      HealthPassApprovedFragment_MembersInjector.injectViewModelFactory(instance, healthPassApprovedViewModel_AssistedFactory());
      return instance;
    }

    private RetryingHealthPassUploadService injectRetryingHealthPassUploadService(
        RetryingHealthPassUploadService instance) {
      RetryingHealthPassUploadService_MembersInjector.injectRepo(instance, healthPassRepository());
      return instance;
    }
  }

  // make null-checks EnterpriseDaggerModule and then drops it; the child is built from the parent
  // alone.
  private static final class EnterpriseComponentFactory implements EnterpriseComponent.Factory {
    private final NetComponentImpl netComponentImpl;

    private EnterpriseComponentFactory(NetComponentImpl netComponentImpl) {
      this.netComponentImpl = netComponentImpl;
    }

    @Override
    public EnterpriseComponent make(EnterpriseDaggerModule enterpriseDaggerModule) {
      Preconditions.checkNotNull(enterpriseDaggerModule);
      return new EnterpriseComponentImpl(netComponentImpl);
    }
  }

  // No providers of its own; its two targets get root singletons, the map view and the navigation
  // emitter.
  private static final class EnterpriseComponentImpl implements EnterpriseComponent {
    private final NetComponentImpl netComponentImpl;

    private final EnterpriseComponentImpl enterpriseComponentImpl = this;

    private EnterpriseComponentImpl(NetComponentImpl netComponentImpl) {
      this.netComponentImpl = netComponentImpl;



    }

    @Override
    public void inject(
        LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete locationDelegateWithExpandedGoogleMapAndPlacesAutocomplete) {
      injectLocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete(locationDelegateWithExpandedGoogleMapAndPlacesAutocomplete);
    }

    @Override
    public void inject(LsActivityWrapper.InjectionReceiver lsActivityWrapperInjectionReceiver) {
      injectInjectionReceiver(lsActivityWrapperInjectionReceiver);
    }

    private LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete injectLocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete(
        LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete instance) {
      LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete_MembersInjector.injectMapView(instance, netComponentImpl.lsGoogleMapViewProvider.get());
      return instance;
    }

    private LsActivityWrapper.InjectionReceiver injectInjectionReceiver(
        LsActivityWrapper.InjectionReceiver instance) {
      LsActivityWrapper_InjectionReceiver_MembersInjector.injectNavigationBus(instance, netComponentImpl.navigationEventEmitterProvider.get());
      return instance;
    }
  }

  // Collects modules for one graph. Setters may be called in any order, and a second call
  // overwrites the earlier value.
  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails here with NullPointerException, so null never reaches build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Throws IllegalStateException when appModule was never set. A missing NetModule or
     * DatabaseModule is replaced by a new instance and stored in the builder, so a second build on
     * the same builder reuses those module objects while still creating a separate graph with its
     * own caches.
     */
    public NetComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new NetComponentImpl(appModule, netModule, databaseModule);
    }
  }
}
