/*
 * Declares the app-wide Dagger graph built from AppModule and keeps one built instance of it in a
 * static holder. An object is passed to one of the inject overloads to have its @Inject members
 * filled, and feature code reads the exposed factories to build the auth, connect, enterprise,
 * tips and health pass components. The holder must be filled through setInstance before any
 * getInstance call, because the backing field is lateinit and reading it earlier throws. Dagger
 * picks the injection code by the declared parameter type, so each new class that needs injection
 * needs its own overload here.
 */
package com.zensarix.app.di.components

import com.zensarix.activities.HomeActivity
import com.zensarix.fragments.startup.TutorialFragment
import com.zensarix.activities.LegacyHomeActivity
import com.zensarix.activities.Ls8Activity
import com.zensarix.activities.SplashActivity
import com.zensarix.activities.StartActivity
import com.zensarix.activities.common.BaseOnBoardingActivity
import com.zensarix.activities.common.ZensaRixActivity
import com.zensarix.activities.safewalk.SafeWalkIntentFilterActivity
import com.zensarix.activities.safewalk.SafeWalkWalkerActivity
import com.zensarix.activities.sub.EmergencyActivity
import com.zensarix.adapter.ContactListAdapter
import com.zensarix.adapter.MenuListAdapter
import com.zensarix.adapter.MessageAdapter
import com.zensarix.adapter.UploadsAdapter
import com.zensarix.app.ZensaRixApplication
import com.zensarix.app.ZensarixNavigator
import com.zensarix.app.di.modules.AppModule
import com.zensarix.authentication.di.AuthComponent
import com.zensarix.authentication.ui.emailSignIn.EmailSignInFragment
import com.zensarix.broadcast.CheckInIntentFilterActivity
import com.zensarix.controller.actions.AppActionsController
import com.zensarix.controller.actions.TelephoneController
import com.zensarix.controller.campaign.CampaignReceiver
import com.zensarix.fragments.help.AboutAppChildFragment
import com.zensarix.fragments.help.AboutAppViewModel
import com.zensarix.fragments.help.LegacySettingsFragment
import com.zensarix.fragments.inbox.InboxFragment
import com.zensarix.fragments.main.ZensaRixMainFragment
import com.zensarix.fragments.saferide.SafeRideFragment
import com.zensarix.fragments.startup.UserInfoFragment
import com.zensarix.fragments.startup.V2LoginFragment
import com.zensarix.fragments.startup.verify.CommonVerificationFragment
import com.zensarix.fragments.startup.verify.EmailVerificationFragment
import com.zensarix.fragments.startup.verify.OrgEmailVerificationFragment
import com.zensarix.fragments.startup.verify.PhoneVerificationFragment
import com.zensarix.fragments.user.EditProfileFragment
import com.zensarix.healthpass.di.HealthPassComponent
import com.zensarix.location.AppLocationUpdatesBroadcastReceiver
import com.zensarix.location.LocationWebService
import com.zensarix.login.LoginAttempt
import com.zensarix.map.MapLogic
import com.zensarix.model.configurables.EmergencyCallInfo
import com.zensarix.model.database.WatcherDataSource
import com.zensarix.model.filter.DataFilter
import com.zensarix.model.message.UserInbox
import com.zensarix.model.nav.HomeTabLayout
import com.zensarix.model.objects.contact.Contact
import com.zensarix.model.preferences.objects.LoginState
import com.zensarix.model.safewalk.SafeWalkWebService
import com.zensarix.model.user.User
import com.zensarix.model.user.deviceSettings.DeviceSettingsService
import com.zensarix.nxttips.di.TipsComponent
import com.zensarix.organization.BaseOrganizationSelectActivity
import com.zensarix.organization.CartelSelectActivity
import com.zensarix.organization.LeafSelectActivity
import com.zensarix.organization.OrganizationDataSource
import com.zensarix.organization.OrganizationWebService
import com.zensarix.organization.QuestionActivity
import com.zensarix.organization.auth.EmailAuthorizationActivity
import com.zensarix.organization.auth.EmailAuthorizationWaitActivity
import com.zensarix.organization.auth.PinAuthActivity
import com.zensarix.organization.subscription.SubscriptionListActivity
import com.zensarix.organization.subscription.SubscriptionStateActions
import com.zensarix.retrofit.Api
import com.zensarix.retrofit.interceptor.CommonParamsInterceptor
import com.zensarix.retrofit.interceptor.HashInterceptor
import com.zensarix.retrofit.interceptor.LocationParamsInterceptor
import com.zensarix.retrofit.restadapter.ZensaRixRestAdapter
import com.zensarix.safewalk.chat.SafeWalkChatView
import com.zensarix.safewalk.ui.ContactIsoCaptureActivity
import com.zensarix.safewalk.ui.SafeWalkTypePickerView
import com.zensarix.sidekick.SideKickLink
import com.zensarix.tip.TipHistoryActivity
import com.zensarix.tip.TipHistoryFragment
import com.zensarix.tiplist.TipListActivity
import com.zensarix.ui.home.HomeViewModel
import com.zensarix.ui.home.Ls8HomeActivity
import com.zensarix.ui.homescreen.HomescreenActionsController
import com.zensarix.ui.homescreen.HomescreenFragment
import com.zensarix.ui.homescreen.HomescreenPagerFragment
import com.zensarix.ui.homescreen.HomescreenViewModel
import com.zensarix.ui.inbox.HomescreenInboxFragment
import com.zensarix.ui.settings.LegacyOrgInfoRouteActivity
import com.zensarix.ui.settings.SettingsFragment
import com.zensarix.ui.settings.SettingsViewModel
import com.zensarix.view.custom.nav.HomeDrawerListView
import com.zensarix.view.custom.nav.SafeWalkOnboardingPopup
import com.zensarix.view.custom.saferide.SafeRideOverlay
import com.zensarix.view.custom.safewalk.ContactsPicker
import com.dorralio.connect.di.ConnectComponent
import com.dorralio.nxtenterprise.di.EnterpriseComponent
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface NetComponent {

    /**
     * Each of these properties returns a factory that Dagger supplies from this graph, used to
     * create the matching feature component.
     */
    val authComponentFactory: AuthComponent.Factory

    val connectComponentFactory: ConnectComponent.Factory

    val enterpriseComponentFactory: EnterpriseComponent.Factory

    val tipsComponentFactory: TipsComponent.Factory

    val healthPassComponentFactory: HealthPassComponent.Factory

    fun inject(homeActivity: LegacyHomeActivity)
    /**
     * HomeActivity and LegacyHomeActivity each need an overload of their own, because the
     * generated injection code is chosen by the parameter's declared type and not by the object's
     * runtime class.
     */
    fun inject(homeActivity: HomeActivity)
    fun inject(tutorialFragment: TutorialFragment)
    fun inject(ls8Activity: Ls8Activity)
    fun inject(splashActivity: SplashActivity)
    fun inject(startActivity: StartActivity)

    fun inject(baseOnBoardingActivity: BaseOnBoardingActivity)
    fun inject(zensarixActivity: ZensaRixActivity)

    fun inject(activity: SafeWalkIntentFilterActivity)
    fun inject(safeWalkWalkerActivity: SafeWalkWalkerActivity)

    fun inject(activity: EmergencyActivity)
    /**
     * Adapters and other objects built with an ordinary constructor call get their dependencies
     * here after construction, and their injected fields stay unset until this call runs.
     */
    fun inject(adapter: ContactListAdapter)
    fun inject(menuListAdapter: MenuListAdapter)
    fun inject(adapter: MessageAdapter)

    fun inject(uploadsAdapter: UploadsAdapter)

    /**
     * Injecting the application only fills its members; this call does not make the application
     * object itself available to other bindings in the graph.
     */
    fun inject(application: ZensaRixApplication)

    fun inject(navigator: ZensarixNavigator)

    /**
     * EmailSignInFragment is injected by this component rather than through the AuthComponent
     * factory, so it only receives bindings visible here.
     */
    fun inject(fragment: EmailSignInFragment)

    fun inject(intentFilterActivity: CheckInIntentFilterActivity)

    fun inject(action: AppActionsController)
    fun inject(controller: TelephoneController)

    fun inject(receiver: CampaignReceiver)

    fun inject(fragment: AboutAppChildFragment)

    /**
     * View models like this one get their fields through inject rather than from
     * ViewModelFactory's map, so those fields are set only once inject has been called on them.
     */
    fun inject(vm: AboutAppViewModel)

    fun inject(fragment: LegacySettingsFragment)

    fun inject(fragment: InboxFragment)

    fun inject(fragment: ZensaRixMainFragment)

    fun inject(fragment: SafeRideFragment)

    fun inject(fragment: UserInfoFragment)

    fun inject(fragment: V2LoginFragment)

    fun inject(fragment: CommonVerificationFragment)

    fun inject(fragment: EmailVerificationFragment)

    fun inject(fragment: OrgEmailVerificationFragment)

    fun inject(fragment: PhoneVerificationFragment)

    fun inject(fragment: EditProfileFragment)

    /**
     * A receiver declared in the manifest is created anew by the system for each broadcast, so
     * every new receiver object needs its own inject call before its injected fields can be used.
     */
    fun inject(receiver: AppLocationUpdatesBroadcastReceiver)
    fun inject(service: LocationWebService)

    fun inject(loginAttempt: LoginAttempt)

    fun inject(logic: MapLogic)

    fun inject(callInfo: EmergencyCallInfo)

    fun inject(watcherDataSource: WatcherDataSource)
    fun inject(dataFilter: DataFilter)

    fun inject(userInbox: UserInbox)
    fun inject(homeTabLayout: HomeTabLayout)
    fun inject(contact: Contact)

    fun inject(loginState: LoginState)
    fun inject(webService: SafeWalkWebService)

    fun inject(user: User)
    fun inject(deviceSettingsService: DeviceSettingsService)

    /**
     * The base organization select activity and the two select activities after it each have their
     * own overload, so whichever declared type is passed decides which members get filled.
     */
    fun inject(activity: BaseOrganizationSelectActivity)
    fun inject(activity: CartelSelectActivity)
    fun inject(activity: LeafSelectActivity)
    fun inject(dataSource: OrganizationDataSource)
    fun inject(organizationWebService: OrganizationWebService)

    fun inject(questionActivity: QuestionActivity)

    fun inject(activity: EmailAuthorizationActivity)
    fun inject(activity: EmailAuthorizationWaitActivity)
    fun inject(activity: PinAuthActivity)

    fun inject(activity: SubscriptionListActivity)
    fun inject(actions: SubscriptionStateActions)

    fun inject(api: Api)
    fun inject(interceptor: CommonParamsInterceptor)
    fun inject(interceptor: HashInterceptor)
    fun inject(interceptor: LocationParamsInterceptor)

    fun inject(restAdapter: ZensaRixRestAdapter)

    /**
     * Custom views are usually inflated from layouts by the framework, so they take their
     * dependencies through members injection instead of constructor injection.
     */
    fun inject(view: SafeWalkChatView)
    fun inject(activity: ContactIsoCaptureActivity)
    fun inject(view: SafeWalkTypePickerView)

    fun inject(sideKickLink: SideKickLink)
    fun inject(activity: TipHistoryActivity)
    fun inject(fragment: TipHistoryFragment)
    fun inject(activity: TipListActivity)
    /**
     * HomeViewModel, HomescreenViewModel and SettingsViewModel are injected by instance here,
     * which works whether or not they also appear in ViewModelFactory's map.
     */
    fun inject(vm: HomeViewModel)
    fun inject(activity: Ls8HomeActivity)
    fun inject(controller: HomescreenActionsController)
    fun inject(homescreenFragment: HomescreenFragment)
    fun inject(fragment: HomescreenPagerFragment)
    fun inject(vm: HomescreenViewModel)
    fun inject(fragment: HomescreenInboxFragment)
    fun inject(activity: LegacyOrgInfoRouteActivity)
    fun inject(fragment: SettingsFragment)
    fun inject(vm: SettingsViewModel)
    /**
     * The parameter is the nested SlideMenuClickListener type, so only a listener instance matches
     * this overload; a HomeDrawerListView itself does not.
     */
    fun inject(listener: HomeDrawerListView.SlideMenuClickListener)
    fun inject(dialog: SafeWalkOnboardingPopup)
    fun inject(overlay: SafeRideOverlay)
    fun inject(contactsPicker: ContactsPicker)

    /**
     * Process-wide holder for the component the app uses; the lateinit field has no default value,
     * so the holder starts empty.
     */
    companion object {
        // Reading this before setInstance throws UninitializedPropertyAccessException, and a later
        // setInstance replaces the stored component while objects injected earlier keep what the
        // old one gave them.
        private lateinit var instance: NetComponent

        // @JvmStatic exposes these as static methods on NetComponent, so Java callers can write
        // NetComponent.getInstance() instead of going through Companion.
        @JvmStatic
        fun getInstance(): NetComponent = instance

        // A null passed from Java fails the Kotlin non-null parameter check with an exception
        // before the assignment runs.
        @JvmStatic
        fun setInstance(component: NetComponent) {
            // The assignment overwrites any earlier component and does nothing else with it.
            instance = component
        }
    }

}
