/*
 * Obtains media from the gallery or the camera and hands subclasses a success or error response
 * through onMediaResult. Gallery picks start an ACTION_PICK intent. Camera capture first asks for
 * storage permissions that depend on the Android version. It then launches the camera chooser,
 * either from the Permissions.ask callback or from onRequestPermissionsResult once the first
 * permission is granted. Both paths return through onActivityResult, which builds an LsMedia
 * according to the request code.
 */
package com.dorralio.livesafesdk.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.dorralio.livesafesdk.utils.Permissions
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.customviews.textentry.CameraLauncher
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.LsMediaManager
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

abstract class MediaActivity : ThemedActivity() {

    companion object {
        private const val CHOOSE_MEDIA_REQUEST_CODE = 10
        private val mediaPermission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        protected var cameraPermission = mediaPermission + Manifest.permission.CAMERA
    }

    /**
     * Created on first use; its launch lambda routes the camera intent through
     * startActivityForResult, so the result arrives in onActivityResult.
     */
    private val cameraLauncher by lazy {
        CameraLauncher(this) { intent, requestCode ->
            startActivityForResult(intent, requestCode)
        }
    }

    protected abstract fun onMediaResult(result: CoreResponse<LsMedia>)

    var storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    var storagePermissions33 = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.CAMERA,
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped, so onMediaResult is not called for them.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == LsMediaManager.PICK_MEDIA_REQ) {
                val uri = data?.data
                // A missing intent or URI yields an error response instead of an LsMedia.
                val response: CoreResponse<LsMedia> = if (data == null || uri == null) {
                    CoreResponse.Error("Problem getting media")
                } else {
                    val media = LsMedia(uri, contentResolver)
                    CoreResponse.Success(media)
                }


                onMediaResult(response)
            }
            else if(requestCode == LsMediaManager.TAKE_PICTURE_OR_VIDEO_REQ) {
                launchCoroutineOnMain {
                    // A video from the returned intent wins; otherwise the image from the temp
                    // file is tried, and if both are null an error is delivered.
                    val media = cameraLauncher.videoFromIntent(data) ?: cameraLauncher.imageFromTempFile()
                    onMediaResult(media?.let { CoreResponse.Success(media) } ?: CoreResponse.Error("Problem getting media"))
                }
            }
        }
    }

    fun permissions(): Array<String> {
        // TIRAMISU is API 33, where the READ_MEDIA_* permissions plus CAMERA replace the external
        // storage pair.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermissions33
        }
        else {
            storagePermissions
        }
    }

    private fun askForStoragePermissions(onPermissionsAlreadyGranted: () -> Unit) {
        Permissions.ask(this, permissions(), CHOOSE_MEDIA_REQUEST_CODE) {
            onPermissionsAlreadyGranted()
        }
    }

    protected fun takePictureOrVideo() {
        askForStoragePermissions {
            cameraLauncher.launchCameraChooser()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when(requestCode) {
            CHOOSE_MEDIA_REQUEST_CODE -> {
                // Only the first grant result is checked: READ_MEDIA_IMAGES on API 33 and above,
                // WRITE_EXTERNAL_STORAGE below. A denial launches nothing.
                val granted = grantResults.getOrNull(0)
                if (granted != null && granted == PackageManager.PERMISSION_GRANTED) {
                    cameraLauncher.launchCameraChooser()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    protected fun chooseMediaFromGallery() {
        val mediaIntent = Intent(Intent.ACTION_PICK, null)
        mediaIntent.type = "image/* video/*"
        startActivityForResult(mediaIntent, LsMediaManager.PICK_MEDIA_REQ)
    }
}
