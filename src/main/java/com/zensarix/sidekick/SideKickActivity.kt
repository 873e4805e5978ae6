/*
 * Shows a loading screen for an incoming link and resolves the link either through Branch, when
 * the URI carries link_click_id, or straight from the intent URI. It then runs a login followed by
 * an organization switch. The outcome goes into a relay that onResume subscribes to only after a
 * splash delay, so an early result waits there. Success launches the link's feature and closes the
 * activity. The first failure offers a retry dialog, and a second failure closes it.
 */
package com.zensarix.sidekick

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zensarix.activities.R
import com.zensarix.app.helper.DeepLinkManager
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.utils.AnalyticsUtils
import io.branch.referral.Branch
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SideKickActivity : AppCompatActivity() {

    val params = HashMap<String, String>()
    var sideKickLink: SideKickLink? = null
    /**
     * Set on the first failure so that a later failure finishes the activity instead of showing
     * another dialog.
     */
    private var hasRetryed: Boolean = false
    /**
     * BehaviorRelay replays its latest value to a new subscriber, so a result emitted before the
     * delayed subscription is still delivered; relays never send a terminal error.
     */
    private val didLoginSucceed = BehaviorRelay.create<Boolean>()

    private val splashDelay: Long = 2500

    private val handler = Handler()
    private var resultSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_side_kick)

        AnalyticsUtils.trackScreen(null, "Sidekick_Loading")
        AnalyticsUtils.trackEvent(null, "Sidekick_appOpen", "ui")

        val intent = intent
        if (intent != null) {
            // Check to see whether branch returned us a link
            val uri = intent.data
            val names = uri?.queryParameterNames
            // A missing URI or query gives false, which falls through to parsing the raw URI.
            val shouldUseBranch = names?.contains("link_click_id") ?: false

            if (shouldUseBranch) {
                Branch.sessionBuilder(this).withCallback { referringParams, error ->
                    if (error == null && referringParams != null) {
                        Timber.tag("BRANCH SDK success").i(referringParams.toString())
                        sideKickLink = SideKickLink.fromJsonObj(referringParams)
                        makeAPICall()
                    } else {
                        Timber.tag("BRANCH SDK error").i(error?.message)
                        didLoginSucceed.accept(false)
                    }
                }.withData(intent.data).init()
                // The Branch callback drives makeAPICall, so the direct-URI path below must not
                // also run.
                return
            }
        }

        // Throws if the launching intent has no data URI.
        sideKickLink = SideKickLink.fromUri(getIntent().data!!)
        makeAPICall()
    }

    override fun onResume() {
        super.onResume()
        // Once set, the subscription is never cleared, so later resumes add no second subscriber.
        if (resultSubscription != null) return
        handler.postDelayed({
            resultSubscription = didLoginSucceed.subscribe({ it ->
                if (it) {
                    val feature = sideKickLink?.feature
                    DeepLinkManager(this).startFeature(feature)
                    finish()
                } else {
                    attemptRetry()
                }
            }, {
                attemptRetry()
                it.printStackTrace()
            })
        }, splashDelay)
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending subscribe if paused within splashDelay; resultSubscription stays null,
        // so the next onResume posts it again.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        resultSubscription?.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only updates what getIntent returns; onCreate does not run again here.
        setIntent(intent)
    }

    private fun makeAPICall() {
        Log.d("Sidekick link", sideKickLink.toString())
        findViewById<SideKickLoadingView>(com.dorralio.R.id.loading)
                .setFeature(sideKickLink?.feature)

        val instance = ZensaRixSDK.getInstance()
        val disposable = instance?.let { sdk ->
            sideKickLink?.let { link ->
                link.getLoginSingle(this, sdk.user).flatMap {
                    link.getSwitchOrgSingle(this, sdk.organization)
                }.subscribe({
                    didLoginSucceed.accept(it)
                }, {
                    // An error from either step counts as a failed login.
                    didLoginSucceed.accept(false)
                })
            }
        }

        // Null when the SDK instance or sideKickLink is null, so nothing would ever emit; failure
        // is reported at once.
        if (disposable == null) {
            didLoginSucceed.accept(false)
        }
    }

    internal fun attemptRetry() {
        // Example: the first false shows the dialog, Retry calls makeAPICall again, and a second
        // false reaching the same subscriber finishes the activity.
        if (!hasRetryed) {
            hasRetryed = true
            val message = getString(R.string.error_message_for_retry)
            createRetryDialog(message).show()
        } else {
            finish()
        }
    }

    private fun createRetryDialog(message: String): AlertDialog {
        return AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(com.dorralio.R.string.error_contacting_server_retry) { _, _ ->
                    hasRetryed = true
                    // The new result reaches the subscription already made in onResume.
                    makeAPICall()
                }.setNegativeButton(com.dorralio.R.string.cancel_text) { dialog, _ ->
                    dialog.dismiss()
                    // Cancel closes the activity rather than leaving the loading screen up.
                    finish()
                }.setCancelable(true)
                .setOnCancelListener { finish() }
                .create()
    }

}
