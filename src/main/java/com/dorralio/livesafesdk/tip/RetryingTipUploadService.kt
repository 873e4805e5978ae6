/*
 * Uploads one stored tip on the service's worker thread, retrying after failures, then starts
 * media upload in a background coroutine. The tip is loaded from TipTable using the id in the
 * intent, marked as started, and submitted; on success the server id is recorded and a rebuilt tip
 * goes to the success callback.
 */
package com.dorralio.livesafesdk.tip

import android.content.Context
import android.content.Intent

import com.zensarix.retrofit.rxoperator.RetryWithDelay
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO

/**
 * Same as TipUploadService, but retries the upload up to 6 times with a delay
 * between attempts.
 */
class RetryingTipUploadService : TipUploadService() {

    override fun onHandleIntent(intent: Intent?) {
        validateIntent(intent)

        MediaNotificationController.init(this)

        val tipTableId = getTipTableId(intent)

        val rx2Retry = RetryWithDelay(RETRY_ITERATIONS,            // Number of retries
            RETRY_DELAY_MS)// Delay between retries, in milliseconds

        // init must run here so that getInstance on the next line has a table to return.
        val tip = TipTable.init(this).get(tipTableId)

        // An id with no stored row ends the call silently.
        if (tip != null) {
            TipTable.getInstance().onUploadStart(tipTableId)
            webService.submit(tip).retryWhen(rx2Retry).doOnNext { it ->
                tip.updateMediaTipId(it.id)
            }.map {
                // Copies the media and org id from the stored tip into the server's result.
                Tip.Builder(it).addMedia(tip.media).setOrgId(tip.orgId).build()
            }.doOnNext { newTip -> onTipUploadSuccess(newTip, tipTableId) }.toBlocking().subscribe(
                { newTip ->
                    launchCoroutineOnIO {
                        uploadMediaFiles(newTip)
                    }
                },
                { e ->
                    onTipUploadFail(e, tip, tipTableId)
                })
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, tipTableId: Long): Intent {
            val intent = Intent(context, RetryingTipUploadService::class.java)
            intent.putExtra("tipTableIdExtra", tipTableId)
            return intent
        }

        private const val RETRY_ITERATIONS = 6
        /**
         * Six retries spaced 30,000 ms apart add up to three minutes of waiting.
         */
        private const val RETRY_DELAY_MS = 30_000
    }

}
