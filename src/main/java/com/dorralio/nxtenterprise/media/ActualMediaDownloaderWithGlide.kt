/*
 * Saves chat media to device storage and returns a Uri to the saved copy. Images are fetched as
 * bitmaps through the image loader and inserted into MediaStore. Videos take a chain of
 * CoreResponse steps: the content type is mapped to a file extension, then the video is downloaded
 * over OkHttp into the public Movies directory, then the file becomes a Uri. An error at any step
 * carries through to the caller.
 */
package com.dorralio.nxtenterprise.media

import android.app.Application
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.net.toUri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.network.LsRestAdapterNxt
import com.dorralio.nxtenterprise.utils.withIoContext
import com.dorralio.nxtenterprise.utils.webutils.toFile
import java.io.File
import java.io.IOException
import okhttp3.Request

class ActualMediaDownloaderWithGlide(val imageLoader: GlideRemoteMediaImageLoader) :
    MediaDownloader {
    val context: Application = AppSession.appDependencies.application

    override suspend fun downloadImage(media: ChatMedia): CoreResponse<Uri> {
        // Without a media ID no URL can be built, so an error is returned before any network work.
        return if (media.mediaId != null) {
            val url = imageLoader.mediaUrls.mediaUrl(media.mediaId)
            val bitmapResponse = imageLoader.getBitmapFromUrl(context, url)
            // The bitmap is saved to the gallery with a title built from the ID, e.g. ID 42 gives
            // LS_IMAGE_42, and the returned path string becomes the Uri.
            bitmapResponse.mapCatching { bitmap ->
                val path =
                    MediaStore.Images.Media.insertImage(
                        context.contentResolver,
                        bitmap,
                        "LS_IMAGE_" + media.mediaId,
                        ""
                    )
                path.toUri()
            }
        } else {
            CoreResponse.Error("Media ID missing")
        }
    }

    override suspend fun downloadVideo(media: ChatMedia): CoreResponse<Uri> {
        val mimeType = tryToDecodeMimeType(media.mediaContentType)

        // The download runs only when the content type mapped to an extension; otherwise the
        // unsupported-format error is passed through unchanged.
        val video = mimeType.flatMapSuspending {
            downloadVideoWithFileType(media, it)
        }
        return video.mapCatching {
            it.toUri()
        }
    }

    /**
     * Matching is by exact string, so a type that differs in case or carries parameters such as
     * "video/mp4; codecs=avc1" falls to the error branch.
     */
    private fun tryToDecodeMimeType(mimeType: String): CoreResponse<String> {
        return when (mimeType) {
            "video/mp4" -> CoreResponse.Success("mp4")
            "video/webm" -> CoreResponse.Success("webm")
            "video/quicktime" -> CoreResponse.Success("mov")
            "video/x-msvideo" -> CoreResponse.Success("avi")
            "video/x-ms-wmv" -> CoreResponse.Success("wmv")
            "video/mpeg" -> CoreResponse.Success("mpeg")
            "video/x-flv" -> CoreResponse.Success("flv")
            "video/3gpp" -> CoreResponse.Success("3gp")
            "video/x-matroska" -> CoreResponse.Success("mkv")
            else -> CoreResponse.Error("Unsupported format: $mimeType")
        }
    }

    /**
     * The work runs in the IO context because the HTTP call below blocks, and each download builds
     * its own client from the shared base builder.
     */
    private suspend fun downloadVideoWithFileType(media: ChatMedia, fileType: String): CoreResponse<File> = withIoContext {
        val client = LsRestAdapterNxt.baseClientBuilder().build()
        val call =   client.newCall(Request.Builder()
            .header("X-AUTH-TOKEN", imageLoader.mediaUrls.authToken)
            .url(imageLoader.mediaUrls.mediaUrl(media.mediaId ?: ""))
            .build())

        val response = FirebasePerfOkHttpClient.execute(call)

        if (response.isSuccessful) {
            try {
                val file =
                    response.body?.toFile(createVideoFile(media.mediaId ?: "", fileType))
                return@withIoContext file ?: CoreResponse.Error("Response had no body")
            } catch (ex: java.lang.Exception) {
                return@withIoContext CoreResponse.Error(ex.message ?: "")
            }
        } else {
            // The failed response is closed so its connection is released, and its HTTP message
            // and status code go into the error.
            response.close()
            return@withIoContext CoreResponse.Error(response.message, response.code)
        }
    }

    @Throws(IOException::class)
    private fun createVideoFile(mediaId: String, fileType: String): File {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            "LS_VIDEO_$mediaId.$fileType"
        )
        // If a file with this name already exists, createNewFile leaves it in place, so
        // downloading the same ID and type again returns the same path.
        file.createNewFile()
        return file
    }

}
