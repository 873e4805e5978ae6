/*
 * Uploads a health pass with bounded retries and falls back to a notification with a Retry action.
 * onStartCommand injects the repository and registers retryReceiver, but nothing is submitted
 * until a retry broadcast carrying a HealthPassData arrives. The receiver resets the attempt
 * counter and start time, then retryHealthPassSubmit submits on an IO coroutine and, on Fail,
 * calls itself again five seconds later through a Handler. Once the attempt or time limit is
 * reached it posts a notification whose action sends that same broadcast, starting a fresh cycle.
 */
package com.zensarix.healthpass.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.airbnb.mvrx.Fail
import com.zensarix.healthpass.R
import com.zensarix.healthpass.api.model.HealthPassData
import com.zensarix.healthpass.di.HealthPassComponent
import com.zensarix.healthpass.ui.HealthPassRepository
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.push.NotificationChannel
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

/**
 * Retries submitting a health pass for a limited time and shows a notification offering
 * a manual retry once the retries are used up.
 */
class RetryingHealthPassUploadService : Service() {

    /**
     * Start of the current retry cycle in epoch milliseconds, set by retryReceiver before the
     * first attempt.
     */
    private var startingTimeStamp = 0L
    /**
     * Failed attempts in the current cycle, incremented only in the delayed callback.
     */
    private var iteration = 0

    @Inject
    lateinit var repo: HealthPassRepository

    /**
     * Injection happens before the receiver is registered, so repo is set by the time any
     * broadcast triggers a submission.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        HealthPassComponent.getInstance().inject(this)
        registerReceiver(
            retryReceiver,
            IntentFilter("com.dorralio.livesafesdk.healthpass.notification.RETRY"),
            Context.RECEIVER_NOT_EXPORTED
        )
        return START_NOT_STICKY
    }

    private val retryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts without the extra are ignored.
            intent?.getParcelableExtra<HealthPassData>("extraHealthPassData")?.let { healthPassData ->
                iteration = 0
                startingTimeStamp = Date().time
                retryHealthPassSubmit(healthPassData)
            }
        }
    }

    private fun retryHealthPassSubmit(healthPassData: HealthPassData) {
        val timeStamp = Date().time
        val defaultOrg = ZensaRixSDK.getInstance().organizationId.toString()
        val base62org = ZensaRixSDK.getInstance().base62OrganizationId
        val authToken = ZensaRixSDK.getInstance().user.authToken

        // Integer division truncates, so 179999 ms counts as 179 s and still passes the time
        // check.
        val timeElapseFromCallInSeconds = (timeStamp - startingTimeStamp) / 1000
        val handler = Handler()
        // Whichever limit is hit first ends the cycle. Attempts run at iteration 0 through 5, so
        // six straight failures lead to the notification, and with quick failures five seconds
        // apart that happens around 25 to 30 seconds in, well before 180 s.
        if (timeElapseFromCallInSeconds < RETRY_TIME_LIMIT && iteration < RETRY_ITERATIONS) {
            launchCoroutineOnIO {
                val result = repo.submitHealthPass(
                    healthPassData,
                    defaultOrg,
                    base62org,
                    authToken
                )
                // Any non-Fail result ends the cycle with no further retry and no notification.
                if (result is Fail) {
                    // If the health pass is failing to submit recurse to retry in five seconds
                    handler.postDelayed({
                        iteration += 1
                        retryHealthPassSubmit(healthPassData)
                    }, FIVE_SECONDS)
                }
            }
        } else {
            Timber.d("failed to submit the HealthPass within three minutes of retrying")
            showRetryNotification(healthPassData)
        }
    }

    private fun showRetryNotification(healthPassData: HealthPassData) {
        val intent = Intent("com.dorralio.livesafesdk.healthpass.notification.RETRY")
        // Limiting the broadcast to this package lets it reach the receiver registered as not
        // exported.
        intent.setPackage(applicationContext.packageName)
        intent.putExtra("extraHealthPassData", healthPassData)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extra,
        // so Retry always resubmits the latest health pass.
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val action = NotificationCompat.Action(
            R.drawable.ls_ic_refresh_24dp,
            applicationContext.getString(R.string.retry),
            pendingIntent
        )
        val builder = NotificationCompat.Builder(
            applicationContext,
            NotificationChannel.PRIMARY_CHANNEL
        ).apply {
            setContentTitle(applicationContext.getString(R.string.activity_report_health_pass_upload_failed_notification_title))
        }
            .addAction(action)
            .setAutoCancel(true)

        NotificationChannel.safeBuild(builder, R.drawable.ls_ic_error_outline_black_24dp)
        NotificationChannel.setNotificationChannel(applicationContext, builder)
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val RETRY_TIME_LIMIT = 180 // three minutes in seconds
        private const val RETRY_ITERATIONS = 6 // number of iterations you will attempt to retry
        private const val FIVE_SECONDS = 5000L
        /**
         * A fixed id makes each new failure notification replace the previous one.
         */
        private const val NOTIFICATION_ID = Int.MAX_VALUE - 3
    }
}
