/*
 * Default methods that route the storage write permission for any implementer. If it is already
 * granted, the implementer's onExternalStoragePermission callback runs at once; otherwise the
 * request goes to PermissionsRequestManager with the external storage request code. The settings
 * variant first checks, in a main-thread coroutine, whether never-ask-again was recorded, and
 * opens app settings instead of asking.
 */
package com.dorralio.nxtenterprise.media

import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.dorralio.nxtenterprise.permissions.PermissionsRequestCodes
import com.dorralio.nxtenterprise.permissions.PermissionsRequestManager
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

interface UsingExternalStorage {
    fun handleExternalStoragePermission(activity: Activity) {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onExternalStoragePermission(true)
        } else {
            PermissionsRequestManager.handlePermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionsRequestCodes.EXTERNAL_STORAGE_REQ)
        }
    }

    fun handleExternalStoragePermissionOrGoToSettings(activity: Activity) {
        launchCoroutineOnMain {
            val neverAskAgain = PermissionsRequestManager.checkIfNeverAskAgain(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (neverAskAgain) {
                PermissionsRequestManager.openAppSettings(activity)
            } else {
                handleExternalStoragePermission(activity)
            }
        }
    }

    /**
     * Once the permission is granted, the never-ask-again record is cleared, so a later settings
     * call asks again instead of jumping to settings; a denial changes nothing here.
     */
    fun onExternalStoragePermission(granted: Boolean) {
        if (granted) {
            PermissionsRequestManager.recordNeverAskAgain(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, false)
        }
    }
}
