/*
 * Receives incoming deep links and sends each one to the right screen. On start, an SSO return
 * link under the app's custom scheme passes its token to SsoController and closes at once. Any
 * other link shows a loading image while a Branch session resolves the link's parameters.
 * Enterprise links open the auth host with the organization name and id, Connect links open
 * Ls8Activity on a Connect loading route, and other features just finish. Branch errors are logged
 * and finish the activity.
 */
package com.zensarix.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.zensarix.activities.databinding.Ls8DeeplinkActivityBinding
import com.zensarix.authentication.ui.NavHostAuthActivity
import com.zensarix.deeplink.DeepLinkRouter
import com.zensarix.deeplink.DeeplinkFeatures
import com.zensarix.organization.auth.SsoController
import com.zensarix.organization.auth.SsoHelper
import com.dorralio.connect.ConnectUrls
import io.branch.referral.Branch
import timber.log.Timber

class Ls8DeeplinkActivity : Activity() {

  private lateinit var binding: Ls8DeeplinkActivityBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = Ls8DeeplinkActivityBinding.inflate(layoutInflater)

    setContentView(binding.root)
  }

  override fun onStart() {
    super.onStart()

    // The SSO page in a custom tab returns to zensarix://sso?ssoauthtoken=<jwt>; the token goes to
    // SsoController, as MyWebViewClient does for the in-app WebView.
    val link = intent.dataString
    // Only links that begin with the custom scheme followed by "sso?" take this path, and the
    // early return skips the loading image and Branch entirely.
    if (link != null && link.startsWith(getString(R.string.custom_url_scheme) + "sso?")) {
      SsoController.onSsoSuccess(SsoHelper().getQueryParamValue("ssoauthtoken", link))
      finish()
      return
    }

    Glide.with(this).load(R.drawable.ic_fullscreen_loading).into(binding.ls8DeeplinkActivityBackground)

    Branch.sessionBuilder(this).withCallback { referringParams, error ->
      if (error == null) {
        Timber.tag("Ls8Deeplink BranchConfigTest").i("Intent: $intent")
        Timber.tag("Ls8Deeplink BranchConfigTest").i("deep link data: $referringParams")

        val deepLinkRouter = DeepLinkRouter(referringParams)
        if (deepLinkRouter.isEnterpriseUrl()) {
          // Both values are nullable and are null when Branch sent no such key, but a non-string
          // value would make the cast throw.
          val orgName = referringParams?.get("orgName") as String?
          val orgId = referringParams?.get("orgId") as String?
          val intent = NavHostAuthActivity.newIntent(this, orgName, orgId).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
          }
          // The flags start the auth screen in a new task, with no transition, and close any
          // activities above an existing copy of it.
          finish()
          startActivity(intent)
        } else {
          when (val feature = deepLinkRouter.getFeature()) {
            is DeeplinkFeatures.Connect -> {
              val route = ConnectUrls.getConnectLoadingRoute(feature.connectDeeplinkResult)
              // A failure to start Ls8Activity is only logged at debug level and is not rethrown.
              try {
                val intent = Ls8Activity.createIntent(this, route).apply { addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) }
                startActivity(intent)
              } catch (e: Exception) {
                Timber.tag("Ls8DeeplinkActivity").d("Failed to start activity for $route")
              }
            }
            else -> finish()
          }
        }
      } else {
        Timber.e(IllegalStateException("Branch error ${error.errorCode}: $error"))
        finish()
      }
    }.withData(intent.data).init()
  }
}
