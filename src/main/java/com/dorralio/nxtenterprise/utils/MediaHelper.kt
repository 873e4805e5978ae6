/*
 * Turns a content or file Uri into a local File, shrinking videos first. compressMedia picks the
 * path by MIME type: videos go through compressVideo, which bridges the Transcoder's listener
 * callbacks into a suspend result with a CompletableDeferred. Anything else, or a failed
 * compression, goes through getAsFile, which copies content Uris into the cache dir. The final
 * path is then checked to exist on disk.
 */
package com.dorralio.nxtenterprise.utils

import android.content.Context
import android.net.Uri
import android.database.Cursor
import android.provider.MediaStore
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.media.LsMedia.MediaType
import com.dorralio.nxtenterprise.media.getMimeType
import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.TranscoderListener
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy
import com.otaliastudios.transcoder.validator.WriteVideoValidator
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber

/**
 * Reads the DATA column of the first row for this Uri. A null cursor, a missing column or an empty
 * cursor each throw inside the try, so all of them yield null, and the finally block closes any
 * cursor that was opened.
 */
fun Uri.tryToGetPath(context: Context): String? {
    var cursor: Cursor? = null
    return try {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        cursor = context.contentResolver.query(this, proj, null, null, null)
        val columnIndex: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        cursor.getString(columnIndex)
    } catch (e: Exception) {
        null
    } finally {
        cursor?.close()
    }
}

suspend fun Uri.compressMedia(context: Context): CoreResponse<File> {
    val resolver = context.contentResolver
    val type = MediaType.from(getMimeType(resolver))

    // An Error from compressVideo is logged and replaced by the uncompressed copy, so a video that
    // cannot be transcoded still gets sent.
    val result =  when (type) {
        is MediaType.Video -> {
            compressVideo(context).let {
                if (it is CoreResponse.Error){
                    Timber.e(it.message)
                    getAsFile(context)
                } else {
                    it
                }
            }
        }

        else -> {
            getAsFile(context)
        }
    }

    // The path from a successful result becomes a File only if it exists on disk, so a result
    // pointing nowhere turns into an Error here.
    return result.flatMap { path ->
        File(path).let {
            if (it.exists()) {
                CoreResponse.Success(it)
            } else {
                CoreResponse.Error("Error compressing file: output file does not exist")
            }
        }
    }
}

suspend fun Uri.getAsFile(context: Context): CoreResponse<String> {
    // Content Uris are copied into a new cache file. File Uris return their own path without
    // copying. Any other scheme is rejected.
    return when (this.scheme) {
        "content" -> copyFile(context)
        "file" -> {
            if (this.path == null) {
                CoreResponse.Error("File URI with null path")
            } else {
                CoreResponse.Success(this.path!!)
            }
        }
        else -> {
            CoreResponse.Error("Unable to process URI")
        }
    }
}

suspend fun Uri.copyFile(context: Context): CoreResponse<String> {
    val cacheDir = context.cacheDir
    // A random UUID name keeps concurrent copies from overwriting each other in the cache dir.
    val localFile = File(cacheDir, UUID.randomUUID().toString())
    return try {
        context.contentResolver.openInputStream(this).use { inputStream ->
            FileOutputStream(localFile).use { output ->
                if (inputStream == null) {
                    // This returns from copyFile itself, because use is inline. Both use blocks
                    // still close their streams on the way out.
                    return CoreResponse.Error("Error copying file")
                }
                inputStream.copyTo(output)
            }
        }
        CoreResponse.Success(localFile.path)
    } catch (e: Exception) {
        // Exceptions from the resolver or the copy, such as a missing or unreadable Uri, become an
        // Error rather than propagating.
        CoreResponse.Error(e)
    }
}

suspend fun Uri.compressVideo(
    context: Context,
): CoreResponse<String> {
    // The listener callbacks complete this deferred, and the await at the end suspends until one
    // of them does. If the setup throws, the catch completes it instead.
    val output = CompletableDeferred<CoreResponse<String>>()
    val cacheDir = context.cacheDir
    val newVideoPath = File(cacheDir, "LS_VIDEO_${UUID.randomUUID()}.mp4").path

    try {
        Transcoder.into(newVideoPath)
            .addDataSource(context, this)
            .setVideoTrackStrategy(DefaultVideoStrategy.atMost(640).bitRate(Long.MIN_VALUE).build())
            .setValidator(WriteVideoValidator())
            .setListener(
                object : TranscoderListener {
                    override fun onTranscodeProgress(progress: Double) { }

                    override fun onTranscodeCompleted(successCode: Int) {
                        // A coroutine is launched here because the fallback getAsFile is a suspend
                        // function and cannot run inside a plain listener callback.
                        launchCoroutineOnIO {
                            output.complete(
                                if (successCode == Transcoder.SUCCESS_TRANSCODED) {
                                    CoreResponse.Success(newVideoPath)
                                } else {
                                    // fallback to just sending original non-compressed video
                                    getAsFile(context)
                                }
                            )
                        }
                    }

                    override fun onTranscodeCanceled() {
                        output.complete(
                            CoreResponse.Error("Video compression was canceled")
                        )
                    }

                    override fun onTranscodeFailed(exception: Throwable) {
                        output.complete(
                            CoreResponse.Error("Video compression failed: ${exception.message ?: ""}")
                        )
                    }
                }
            )
            .transcode()
    } catch (e: Exception) {
        output.complete(CoreResponse.Error(e))
    }

    // Suspends until a callback or the catch block supplies the outcome. Only the first completion
    // of the deferred takes effect.
    return output.await()
}
