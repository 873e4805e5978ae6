package com.zensarix.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatDelegate
import com.zensarix.activities.common.ZensaRixActivity
import com.zensarix.activities.databinding.ActivityLs8Binding
import com.zensarix.app.ZensarixNavigator
import com.zensarix.app.Ls8CoreAppDependencies
import com.zensarix.app.ls8CoreAppDependencies
import com.zensarix.app.di.components.NetComponent
import com.zensarix.chatbot.routes.registerChatbotRouters
import com.zensarix.nxttips.routes.registerNxttipsRouters
import com.dorralio.connect.ConnectUrls
import com.dorralio.connect.routes.registerConnectRouters
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter
import com.dorralio.nxtenterprise.accessibility.TracksKeyNavigation
import com.dorralio.nxtenterprise.displayui.UiManager
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.routes.registerNxtenterpriseRouters
import com.dorralio.nxtenterprise.routing.RouteManager
import com.dorralio.nxtenterprise.routing.backstack.BackStack
import com.dorralio.nxtenterprise.securestorage.DefaultSecureStorage
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.squareup.moshi.Moshi
import javax.inject.Inject
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Activity hosting the Ls8 screens; lifecycle and intent events are forwarded to its [LsActivityWrapper].
 */
open class Ls8Activity : ZensaRixActivity() {
  private lateinit var binding: ActivityLs8Binding

  @Inject
  lateinit var zensaRixAdapter: ZensaRixRestAdapter

  private lateinit var wrapper: LsActivityWrapper<Ls8Activity>

  /**
   * Lazy, so the navigator is first built in onStart, after onCreate has assigned wrapper.
   */
  private val appNavigator by lazy {
    ZensarixNavigator(wrapper)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection must run before onStart, which reaches initializeDependencies through onNewIntent
    // and uses zensaRixAdapter there.
    NetComponent.getInstance().inject(this)

    binding = ActivityLs8Binding.inflate(layoutInflater)

    // Forces light mode whatever the system setting is.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    // The shadow theme is applied only for the home URL on API 29 and later, and before
    // setContentView.
    if (intent.getStringExtra("url") == "zensarix://home" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      this.setTheme(R.style.Ls8Shadows)
    }

    setContentView(binding.root)

    // The wrapper needs the inflated frames, so it is built after setContentView. It must also
    // exist before onStart, which uses it directly and through appNavigator.
    wrapper = object : LsActivityWrapper<Ls8Activity>() {
      override val activity: Ls8Activity = this@Ls8Activity

      override val uiManager: UiManager = UiManager(
        binding.foregroundFrame,
        binding.backgroundFrame,
        this
      )
    }

    RouteManager.clearRoutes()
    registerNxtenterpriseRouters()
    registerNxttipsRouters()
    registerConnectRouters()
    registerChatbotRouters()
  }

  private fun initializeDependencies() {
    // The converter is replaced only when the SDK has a signed-in user.
    if (ZensaRixSDK.getInstance()?.user != null) {
      zensaRixAdapter.converterFactory = MoshiConverterFactory.create(Moshi.Builder().build())
    }
    AppSession.appDependencies.secureStorage = DefaultSecureStorage

    // Created once; later intents keep the existing instance.
    if (ls8CoreAppDependencies == null) {
      ls8CoreAppDependencies = Ls8CoreAppDependencies()
    }
  }

  override fun onStart() {
    super.onStart()
    appNavigator.start()
    wrapper.start()
    // The launch intent is replayed only when nothing is on the back stack, so a restart after
    // onStop does not navigate again.
    if (BackStack.stack.isEmpty()) {
      intent?.let(::onNewIntent)
    }
  }

  /**
   * Stops in the reverse order of onStart.
   */
  override fun onStop() {
    wrapper.stop()
    appNavigator.stop()
    super.onStop()
  }

  /**
   * super is not called, so the wrapper alone decides what back does.
   */
  override fun onBackPressed() {
    wrapper.onBackPressed()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    wrapper.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onDestroy() {
    wrapper.onActivityDestroyed()
    super.onDestroy()
  }

  override fun onLowMemory() {
    wrapper.onLowMemory()
    super.onLowMemory()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    wrapper.onSaveInstanceState(outState)
    super.onSaveInstanceState(outState)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val foregroundScreen = BackStack.foregroundScreen

    foregroundScreen?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // When the user presses a key, we are interested in notifying our fragments that they should use key navigation.
    for (fragment in supportFragmentManager.fragments) {
      if (fragment is TracksKeyNavigation) {
        fragment.isUsingKeyNavigation = true
      }
    }

    val foregroundScreen = BackStack.foregroundScreen

    // The foreground screen handles the key first; super runs when there is no screen or the
    // screen returns false.
    return if (foregroundScreen != null && foregroundScreen.onKeyDown(keyCode, event)) {
      true
    } else super.onKeyDown(keyCode, event)
  }

  override fun onNewIntent(intent: Intent) {
    // Dependencies are set up before the wrapper routes the intent.
    initializeDependencies()
    wrapper.onNewIntent(intent)
    super.onNewIntent(intent)
  }

  private fun clearBackStackAndViews() {
    wrapper.uiManager.clearBackStackAndViews()
  }

  /**
   * Clear all screens in the BackStack and View stacks when the Activity was started from a Connect deep link.
   *
   * The URL is removed from the Intent that started the Activity unless it is the Connect Loading screen URL.
   */
  fun onActivityStartedFromConnectDeeplink() {
    val initialUrl = intent?.getStringExtra("url")

    // A loading screen URL stays in the intent so it can still be routed.
    if (initialUrl != null && !ConnectUrls.isLoadingScreenUrl(initialUrl)) {
      intent?.removeExtra("url")
    }

    clearBackStackAndViews()
  }

  /**
   * Clear all screens in the BackStack and View stacks when the Activity was started from a Connect push message.
   *
   * The URL stays in the Intent only when it is missing or a conversation URL and the foreground screen
   * is not showing a conversation; otherwise it is removed.
   */
  fun onActivityStartedFromConnectNotification() {
    val initialUrl = intent?.getStringExtra("url")
    // The URL is kept only when it is missing or a conversation, and no conversation is already in
    // the foreground.
    if (initialUrl == null || ConnectUrls.isConversationUrl(initialUrl)) {
      val foregroundUrl = BackStack.foregroundScreen?.url
      if (foregroundUrl == null || !ConnectUrls.isConversationUrl(foregroundUrl)) {
        clearBackStackAndViews()
        return
      }
    }

    intent?.removeExtra("url")
    clearBackStackAndViews()
  }

  companion object {
    @JvmStatic
    fun createIntent(context: Context, url: String): Intent = createIntent(context, url, comingFromNotification = false)

    @JvmStatic
    fun createIntent(context: Context, url: String, comingFromNotification: Boolean): Intent = createIntent(context, url, comingFromNotification, null)

    /**
     * The analytics extra is added only when analyticsInfo is not null.
     */
    @JvmStatic
    fun createIntent(context: Context, url: String, comingFromNotification: Boolean, analyticsInfo: String?): Intent = Intent(context, Ls8Activity::class.java)
      .putExtra("url", url)
      .putExtra("COMING_FROM_NOTIFICATION_EXTRA", comingFromNotification)
      .apply { analyticsInfo?.let { putExtra("ANALYTICS_INFO_EXTRA", it) } }
  }
}
