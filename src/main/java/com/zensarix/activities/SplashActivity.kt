/*
 * Splash screen that routes the user once startup checks finish. On a rooted device it only shows
 * a warning layout: onCreate skips its setup and onStart returns early. Otherwise onStart opens a
 * Branch session, and the callback stores the link's referral string unless it can be ignored. It
 * then reads a feature flag and schedules routing on the handler after a two-second delay. Routing
 * sends the user to SafeWalk, home, the start screen or the cartel picker, and a cartel-picker
 * result either calls clearStackShowHome or closes the splash.
 */
package com.zensarix.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.zensarix.activities.common.ZensaRixActivity
import com.zensarix.activities.databinding.ActivitySplashBinding
import com.zensarix.activities.safewalk.SafeWalkIntentFilterActivity
import com.zensarix.app.ZensaRixApplication
import com.zensarix.app.di.components.NetComponent
import com.zensarix.authentication.AuthUtils
import com.zensarix.authentication.api.ZensaRixAuthenticationService
import com.zensarix.model.objects.referrer.Referrer
import com.zensarix.model.preferences.objects.LoginState
import com.zensarix.model.preferences.objects.PrefAppInfo
import com.zensarix.model.preferences.objects.PrefOrgInfo
import com.zensarix.model.preferences.objects.PrefUserInfo
import com.zensarix.model.user.User
import com.zensarix.organization.CartelSelectActivity
import com.zensarix.organization.OrganizationDataSource
import com.zensarix.ui.home.Ls8HomeActivity
import com.zensarix.utils.AppUtils
import com.zensarix.utils.FeatureFlags
import com.zensarix.utils.FeatureFlagsManager
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.base.Organization
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.location.LsGoogleMapView
import com.dorralio.nxtenterprise.location.UsingLocation
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import io.branch.referral.Branch
import io.branch.referral.BranchError
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import timber.log.Timber

class SplashActivity : ZensaRixActivity(), UsingLocation {
    companion object {
        val TAG = "SplashActivity"
        /**
         * Delay in milliseconds between the feature-flag lookup and launchNextActivity.
         */
        private const val DELAY = 2000L
    }

    @Inject
    lateinit var prefOrgInfo: PrefOrgInfo

    @Inject
    lateinit var locationClient: FusedLocationProviderClient
    @Inject
    lateinit var googleMapView: LsGoogleMapView
    @Inject
    lateinit var prefUserInfo: PrefUserInfo
    @Inject
    lateinit var prefAppInfo: PrefAppInfo
    @Inject
    lateinit var zensaRixApplication: ZensaRixApplication
    @Inject
    lateinit var storage: LsStorage

    /**
     * Not injected. It is assigned only in onCreate's non-rooted branch, before onStart can
     * schedule any routing.
     */
    lateinit var zensarixAuthenticationService: ZensaRixAuthenticationService

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * delayed routing runs on that thread.
     */
    val handler = Handler()
    /**
     * Set from the SHOW_LEGACY_LOGIN flag in requestFeatureFlags and read in launchNextActivity.
     */
    private var isLs7Login = false

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must finish before onStart, which reads prefAppInfo and storage through the
        // Branch callback.
        NetComponent.getInstance().inject(this)

        if (AppUtils.isDeviceRooted()) {
            binding.layoutRootedDevice.show()
        } else {
            binding.layoutRootedDevice.hide()

            zensarixAuthenticationService = ZensaRixAuthenticationService()
            // Forces light mode for the app's default night-mode setting.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            PrefUserInfo.resetInstance()
        }
    }

    override fun onStart() {
        super.onStart()
        // The rooted check runs again on every start, so the warning stays up and no Branch
        // session or routing is scheduled.
        if (AppUtils.isDeviceRooted()) {
            return
        }

        val activity = this
        // The callback calls requestFeatureFlags whether or not Branch reports an error, so
        // routing goes ahead even when the deep-link lookup fails.
        Branch.sessionBuilder(this).withCallback { linkData: JSONObject?, error: BranchError? ->
            if (error == null) {
                Timber.tag("BranchConfigTest").i("Intent: %s", activity.intent.toString())
                if (linkData != null) {
                    Timber.tag("BranchConfigTest").i("deep link data: %s", linkData.toString())
                    val referrer = Referrer.createReferrerFromBranch(linkData)
                    val canIgnore = referrer.canIgnore(ZensaRixSDK.getInstance().organizationId)
                    Timber.tag("BranchConfigTest").i("can ignore deeplink: $canIgnore")
                    Timber.tag("BranchConfigTest").i("initial sourceId = ${referrer.referrerString}")
                    // Only a referral that is not ignorable for the SDK's current organization id
                    // is saved; launchNextActivity reads it back to choose the SafeWalk route.
                    if (!canIgnore) {
                        activity.prefAppInfo.referrer = referrer.referrerString
                    }
                }
            }
            activity.requestFeatureFlags()
        }.withData(intent.data).init()
    }

    override fun onStop() {
        // The null token removes every pending callback, including the delayed launchNextActivity.
        // If the user leaves within the delay, nothing launches until onStart schedules it again.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }


    private fun launchNextActivity() {
        val referrer = prefAppInfo.getReferrer()
        val smsReferrer = Referrer(referrer)
        // source id "4" marks a SafeWalk referral
        if (!TextUtils.isEmpty(referrer) && smsReferrer.sourceId == Referrer.SOURCE_SAFEWALK) {
            val intent = Intent(this, SafeWalkIntentFilterActivity::class.java)
            intent.data = Uri.parse("zensarix://safewalk?" + referrer)
            startActivity(intent)
            finish()
        } else if (ZensaRixSDK.getInstance().organization != null) {
            val intentData: Uri? = intent.data
            val extras = intent.extras
            val alarmType = extras?.getString("alarm_type")
            // Kotlin's toString on a null Uri gives "null", so an intent with no data is never
            // treated as panic.
            val isPanic = "panic" == intentData.toString()
            // Any alarm_type extra, whatever its value, or a "panic" URI opens the Inbox activity
            // page. In both cases the new intent carries the alarm_type "panic".
            if (alarmType != null || isPanic) {
                val newIntent = Ls8HomeActivity.createIntent(this, Ls8HomeActivity.HomeLanding.HomePager.Inbox.ActivityPage)
                newIntent.putExtra("alarm_type", "panic")
                startActivity(newIntent)
                // This clears the flags on the splash's own intent, not on newIntent.
                intent.flags = 0
            } else {
                startActivity(Ls8HomeActivity.createIntent(this))
            }
            finish()
            // Empties extras, action and data, so later reads of this intent see no alarm or
            // deep-link input.
            clearAllIntentData()
        } else if (isLs7Login) {
            launchLs7Login()
        } else {
            launchLs7Login()
        }
    }

    private fun clearAllIntentData() {
        intent.replaceExtras(Bundle())
        intent.action = ""
        intent.data = null
    }

    private fun launchLs7Login() {
        // Compares the numeric values of the statuses. Below PASSWORD_DONE, the user goes to
        // StartActivity and the splash closes. Otherwise the cartel picker opens for a result and
        // the splash stays open to receive it in onActivityResult.
        if (loginState.loginStatus.value < LoginState.LoginStatus.PASSWORD_DONE.value) {
            startActivity(Intent(this, StartActivity::class.java))
            finish()
        } else {
            val intent = CartelSelectActivity.createIntent(this)
            startActivityForResult(intent, OrganizationDataSource.CARTEL_REQUEST_CODE)
        }
    }

    private fun requestFeatureFlags(): Boolean {
        // runBlocking holds the Branch callback's thread until the flag lookup returns. The !!
        // throws if the lookup gives null. The result is postDelayed's Boolean, which is true when
        // the launch was queued.
        return runBlocking {
            isLs7Login = FeatureFlagsManager.isFeatureFlagEnabled(storage, application, FeatureFlags.SHOW_LEGACY_LOGIN)!!
            handler.postDelayed({
                launchNextActivity()
            }, DELAY)
        }
    }

    private fun setAuthObservers() {
        // getContentIfNotHandled makes each event act once. Both already-logged-in and
        // login-success start the same flow, and errors are logged by ErrorEventObserver.
        AuthUtils.onAlreadyLoggedIn.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                startLs8LoginFlow()
            }
        })
        AuthUtils.onLoginSuccess.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                startLs8LoginFlow()
            }
        })
        AuthUtils.onLoginError.observe(this, ErrorEventObserver())
    }

    override fun getScreenName(): String = "Splash"

    private fun startLs8LoginFlow() {
        // The status is PASSWORD_DONE while the session starts and becomes LEAF_DONE only after
        // the user has been saved to prefs.
        loginState.loginStatus = LoginState.LoginStatus.PASSWORD_DONE

        val activity = this
        ZensaRixSDK.getInstance().startSession({
            activity.launchCoroutineOnMain {
                val user = User()
                val zensaRixUser = ZensaRixSDK.getInstance().user

                user.firstname = zensaRixUser.firstName
                user.userid = zensaRixUser.id.toString()
                val credentials =
                    activity.zensarixAuthenticationService.getCredentialsForCurrentAuthClient(activity)!!
                user.token = credentials.ls7AccessToken
                user.organizationid = zensaRixUser.orgId

                user.saveToPrefs(activity)

                loginState.loginStatus = LoginState.LoginStatus.LEAF_DONE

                ZensaRixSDK.getInstance().organization = Organization(0, "default")
                ZensaRixSDK.getInstance().organization?.cartel =
                    Gson().fromJson(
                        "{\"name\":\"cartelName\",\"id\":1}",
                        Organization.Cartel::class.java
                    )

                activity.startActivity(Ls8HomeActivity.createIntent(activity))
            }
        }, {
            // session errors are ignored
        }, FirebaseInstanceId.getInstance().getToken())
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK from any request code calls clearStackShowHome. Any other result closes the
        // splash only for the cartel request.
        if (resultCode == Activity.RESULT_OK) {
            clearStackShowHome()
        } else if (requestCode == OrganizationDataSource.CARTEL_REQUEST_CODE) {
            finish()
        }
    }


    /**
     * Empty override, so the splash applies no organization customization.
     */
    override fun updateOrgCustomization() {

    }

}
