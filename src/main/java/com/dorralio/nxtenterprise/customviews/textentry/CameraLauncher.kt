package com.dorralio.nxtenterprise.customviews.textentry

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.LsMediaManager
import com.dorralio.nxtenterprise.utils.withIoContext
import java.io.File

/**
 * Opens the camera (photo or video, optionally the gallery too) and reads back what was captured.
 * The result arrives in the caller's onActivityResult under [LsMediaManager.TAKE_PICTURE_OR_VIDEO_REQ].
 */
class CameraLauncher(
    private val context: Context,
    private val startActivityForResult: (Intent, Int) -> Unit
) {
    /** The file the camera writes a photo to; replaced on each launch. */
    private var tempImageFile: File? = null
    private var tempImageUri: Uri? = null

    private fun cameraIntents(): Array<Intent> {
        val file = File.createTempFile("LS_IMAGE_", ".jpg", context.cacheDir)
        val uri = FileProvider.getUriForFile(context, context.getString(R.string.ls8_file_provider_authority), file)
        tempImageFile = file
        tempImageUri = uri
        val photo = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val video = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        return arrayOf(photo, video)
    }

    fun launchCameraChooser() {
        val (photo, video) = cameraIntents()
        val chooser = Intent.createChooser(photo, null)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(video))
        startActivityForResult(chooser, LsMediaManager.TAKE_PICTURE_OR_VIDEO_REQ)
    }

    fun launchCameraChooserWithGallery() {
        val gallery = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        val chooser = Intent.createChooser(gallery, null)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents().map { it as Parcelable }.toTypedArray())
        startActivityForResult(chooser, LsMediaManager.TAKE_PICTURE_OR_VIDEO_REQ)
    }

    /**
     * The video a video capture returned in its result intent, or null when the result holds none.
     */
    suspend fun videoFromIntent(data: Intent?): LsMedia? = withIoContext {
        data?.data?.let { uri ->
            LsMedia(uri, context.contentResolver).takeIf { it.mediaType == LsMedia.MediaType.Video }
        }
    }

    /**
     * The photo the camera wrote to the temp file, or null when nothing was written.
     */
    suspend fun imageFromTempFile(): LsMedia? = withIoContext {
        val file = tempImageFile
        val uri = tempImageUri
        if (file != null && uri != null && file.exists() && file.length() > 0) {
            tempImageFile = null
            tempImageUri = null
            LsMedia(uri, LsMedia.MediaType.Image)
        } else null
    }
}
