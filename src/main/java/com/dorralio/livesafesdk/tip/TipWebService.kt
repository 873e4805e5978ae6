/*
 * Sends tips and their media to the server's events endpoints for the current SDK user: it posts a
 * tip as JSON, uploads media as multipart, and downloads media bytes. Tip submission and download
 * return Rx Observables that run on the IO scheduler and deliver results on the Android main
 * thread. Media upload is a suspend call that first turns the media URI into a request body, and
 * it returns null on failure. Each request reads the user id from the ZensaRixSDK singleton at the
 * moment of the call.
 */
package com.dorralio.livesafesdk.tip

import android.content.Context
import com.google.gson.GsonBuilder
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter
import com.dorralio.livesafesdk.rest.MediaRestAdapter
import com.dorralio.livesafesdk.rest.converters.TipTypeDeserializer
import com.dorralio.livesafesdk.rest.converters.TipTypeSerializer
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.media.ActualUriProcessor
import com.dorralio.nxtenterprise.media.UriProcessor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.util.concurrent.CancellationException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class TipWebService(context: Context) {

    /**
     * Supplies both the MIME type and the upload body for a media URI in addMedia.
     */
    private val uriProcessor: UriProcessor = ActualUriProcessor(context)

    /**
     * Media upload and download use a Retrofit client built by MediaRestAdapter, while tip
     * submission uses one built by ZensaRixRestAdapter.
     */
    private val mediaService: MediaService = MediaRestAdapter().build(context).create(MediaService::class.java)

    private val tipService: TipService = ZensaRixRestAdapter().build(context).create(TipService::class.java)


    /**
     * Creates a new Tip.
     * @param tip to be submitted
     */
    fun submit(tip: Tip): Observable<Tip> {

        // Gson uses the adapters registered here for TipType values nested in the tip, then
        // serializes the whole tip to a JSON string.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(TipType::class.java, TipTypeSerializer())
        gsonBuilder.registerTypeAdapter(TipType::class.java, TipTypeDeserializer())
        val body = gsonBuilder.create().toJson(tip, Tip::class.java)

        // A plain JSON body sent with @Body, not a multipart part.
        val jsonBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body)

        // subscribeOn makes the request run on the IO scheduler, and observeOn delivers the
        // created Tip on the main thread.
        return tipService.submit(userId = ZensaRixSDK.getInstance().user.id, tip = jsonBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

    }

    /**
     * Uploads an image or video file to the tip it belongs to.
     * @param media a media object
     * @return the upload response, or null if the media could not be read or the upload failed
     */
    suspend fun addMedia(media: Media): MediaRsp? {
        // The MIME type picks the endpoint: any type containing "video", such as video/mp4, goes
        // to addMediaVideo, and every other type goes to addMediaImage.
        val mimetype = uriProcessor.getContentType(uri = media.uri)
        var mediaRsp: MediaRsp? = null
        // Only a Success response carries a body to upload; any other response returns null before
        // any request is made.
        when (val response = uriProcessor.toRequestBody(uri = media.uri)) {
            is CoreResponse.Success -> {
                val requestBody = response.data
                try {
                    if (mimetype.contains("video")) {
                        Timber.tag(TAG).d("Submitting video")
                        mediaRsp = mediaService.addMediaVideo(userId = ZensaRixSDK.getInstance().user.id, tipId = media.tipId, file = requestBody)
                    } else {
                        Timber.tag(TAG).d("Submitting image")
                        mediaRsp = mediaService.addMediaImage(userId = ZensaRixSDK.getInstance().user.id, tipId = media.tipId, file = requestBody)
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that coroutine cancellation keeps propagating instead of being
                    // caught by the general handler below.
                    throw e
                } catch (e: Exception) {
                    // Other upload errors are only logged, so the method returns with mediaRsp
                    // still null.
                    Timber.tag(TAG).d(e, "On Upload failed " + e.localizedMessage)
                    e.printStackTrace()
                }
            }
            else -> {
                Timber.tag(TAG).d("Could not compress media")
                return null
            }
        }
        Timber.tag(TAG).d("Successfully submitted image")
        return mediaRsp
    }



    /**
     * Downloads the media data.
     * @param media a media object
     */
    fun downloadMedia(media: Media): Observable<ResponseBody> {
        // The tip id fills the eventId path segment.
        return mediaService.downloadFile(userId = ZensaRixSDK.getInstance().user.id, eventId = media.tipId, mediaId = media.mediaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }


    interface TipService {
        @POST("users/{userId}/events")
        fun submit(@retrofit2.http.Path("userId") userId: Long,
                   @Body tip: RequestBody): Observable<Tip>
    }

    interface MediaService {

        /**
         * Retrofit puts the part name inside the Content-Disposition name="…" value, so the
         * embedded quotes produce name="file"; filename="video.mp4" and the server receives a file
         * name.
         */
        @Multipart
        @POST("users/{userId}/events/{eventId}/media")
        suspend fun addMediaVideo(@retrofit2.http.Path("userId") userId: Long,
                          @retrofit2.http.Path("eventId") tipId: Long,
                          @Part("file\"; filename=\"video.mp4") file: RequestBody): MediaRsp

        @Multipart
        @POST("users/{userId}/events/{eventId}/media")
        suspend fun addMediaImage(@retrofit2.http.Path("userId") userId: Long,
                          @retrofit2.http.Path("eventId") tipId: Long,
                          @Part("file\"; filename=\"image.jpg") file: RequestBody): MediaRsp

        @GET("users/{userId}/events/{eventId}/media/{mediaId}/data")
        fun downloadFile(@retrofit2.http.Path("userId") userId: Long,
                         @retrofit2.http.Path("eventId") eventId: Long,
                         @retrofit2.http.Path("mediaId") mediaId: Long): Observable<ResponseBody>
    }

    companion object {
        val TAG = "TipWebService"
    }

}
