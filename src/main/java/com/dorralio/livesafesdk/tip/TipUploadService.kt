/*
 * Uploads a saved tip, then its media files, in the background when started with an intent that
 * carries a tip table row id. onHandleIntent checks the id, loads the tip from TipTable and marks
 * its upload as started. It then submits the tip through TipWebService and records success or
 * failure back in TipTable. On success, a coroutine uploads each media item, tracking it in
 * MediaTable and MediaNotificationController.
 */
package com.dorralio.livesafesdk.tip

import android.app.IntentService
import android.content.Context
import android.content.Intent

import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.withMainContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

open class TipUploadService : IntentService("TipUploadService") {

    protected val webService: TipWebService by lazy {
        TipWebService(this)
    }

    protected val mediaNotificationController: MediaNotificationController by lazy {
        // The first read happens inside uploadMediaFiles, after onHandleIntent has called
        // MediaNotificationController.init, so the non-null assertion runs on an initialised
        // controller.
        MediaNotificationController.getInstance()!!
    }

    protected fun validateIntent(intent: Intent?) {
        if (getTipTableId(intent) == -1L) {
            throw IllegalStateException("Invalid intent used to start service! Did you forget to call createIntent?")
        }
    }

    protected fun getTipTableId(intent: Intent?): Long{
        // A null intent and a missing extra both give -1, which validateIntent rejects.
        return intent?.getLongExtra(TIP_TABLE_ID_EXTRA, -1)?:-1
    }

    override fun onHandleIntent(intent: Intent?) {
        validateIntent(intent)

        MediaNotificationController.init(this)

        val tipTableId = getTipTableId(intent)
        val tip = TipTable.init(this@TipUploadService).get(tipTableId)

        // An id with no stored tip ends the work quietly, leaving no upload state recorded.
        if(tip == null)
            return

        TipTable.getInstance().onUploadStart(tipTableId);

        // The server's id is copied onto the stored tip. A new Tip is then built from the
        // response, keeping the local media and org id. Media upload starts only after
        // onTipUploadSuccess has run, and an error at any step goes to onTipUploadFail.
        webService.submit(tip)
                .doOnNext{mediaTipWithId-> tip.updateMediaTipId(mediaTipWithId.id)}
                .map{mediaTipWithId-> Tip.Builder(mediaTipWithId)
                        .addMedia(tip.media)
                        .setOrgId(tip.orgId)
                        .build() }
                .doOnNext{mediaTip-> onTipUploadSuccess(mediaTip, tipTableId)}.subscribe(
                        {mediaTip-> launchCoroutineOnIO {uploadMediaFiles(mediaTip)}},
                        {e-> onTipUploadFail(e, tip, tipTableId)})
    }

    protected fun onTipUploadSuccess(tip: Tip, tipTableId: Long){
        TipTable.getInstance().onUploadSuccess(tip, tipTableId)
    }

    protected fun onTipUploadFail(throwable: Throwable, tip: Tip, tipTableId: Long){
        throwable.printStackTrace();
        TipTable.getInstance().onUploadFail(tip, tipTableId);
    }

    protected suspend fun uploadMediaFiles(tip: Tip){
        val mediaTable = MediaTable.init(ZensaRixSDK.getInstance().getContext())
        Timber.d("On Upload Started")

        // Media items are uploaded one after another, and a failed item does not stop the rest.
        tip.media.forEach {media ->
            mediaTable.insert(media)

            withContext(Dispatchers.Main) {
                mediaNotificationController.showUploadProgressNotification(media);
                mediaTable.onUploadStart(media.rowId);
            }

            withContext(Dispatchers.IO) {
                // A null response is treated as a failed upload.
                val rsp: MediaRsp? = webService.addMedia(media)

                withMainContext {
                    if (rsp != null) {
                        mediaNotificationController.removeMediaNotification(media);
                        mediaTable.updateMediaId(media.rowId, rsp.media.mediaId);
                        mediaTable.onUploadSuccess(
                            media,
                            media.rowId
                        );
                        Timber.d("On Upload Success for media " + rsp.media.mediaId)

                    } else {
                        mediaTable.onUploadFail(media, media.rowId)
                        mediaNotificationController.showUploadFailNotification(media)

                    }
                }
            }
        }
        // This is logged after the loop even when some items failed.
        Timber.d("On Upload Success for all media")

    }

    companion object {

        const val TIP_TABLE_ID_EXTRA = "tipTableIdExtra"
        private const val TIP_LS8_MEDIA_EXTRA = "tipLs8MediaExtra"

        private val moshi = LsMoshiAdapter()

        @JvmStatic
        fun createIntent(context: Context, tipTableId: Long): Intent {
            val intent = Intent(context, TipUploadService::class.java)
            intent.putExtra(TIP_TABLE_ID_EXTRA, tipTableId)
            return intent
        }
    }
}
