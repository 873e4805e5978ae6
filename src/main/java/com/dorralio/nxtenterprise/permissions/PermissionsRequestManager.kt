/*
 * Requests single runtime permissions, stores per permission whether the user chose never to be
 * asked again, and opens the app's system settings page. The never-ask flag is kept in app session
 * storage under a key built from the permission name.
 */
package com.dorralio.nxtenterprise.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dorralio.nxtenterprise.lsmodules.AppSession

object PermissionsRequestManager {

    const val NEVER_ASK_AGAIN = "NEVER_ASK_AGAIN"

    /**
     * The grant result comes back to the activity under requestCode, the same code the callbacks
     * in PermissionsCallbackManager receive.
     */
    fun handlePermission(activity: Activity, permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    /**
     * The key is the permission string followed by "_NEVER_ASK_AGAIN"; pass false to clear the
     * flag.
     */
    fun recordNeverAskAgain(permission: String, value: Boolean = true) {
        AppSession.appDependencies.storage.saveBool(permission + "_" + NEVER_ASK_AGAIN, value)
    }

    suspend fun checkIfNeverAskAgain(permission: String): Boolean {
        // A missing stored value counts as false.
        return (AppSession.appDependencies.storage.retrieveBool(permission + "_" + NEVER_ASK_AGAIN) ?: false)
    }

    /**
     * Opens the app's settings, where the user can update the app's permissions (among other things)
     */
    fun openAppSettings(context: Context) {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", context.packageName, null)

            // The settings screen starts only if some activity can handle the intent; otherwise
            // the call does nothing.
            if (this.resolveActivity(context.packageManager) != null) {
                ContextCompat.startActivity(context, this, null)
            }
        }
    }
}
