/*
 * Decides which fingerprint prompt to show for a user, based on device availability and whether an
 * encrypted entry is stored under "encrypteduser" plus the username. When fingerprint is available
 * the two checks are exact opposites, and when it is not, both return false.
 */
package com.zensarix.utils

import android.app.Activity
import android.content.SharedPreferences

import com.mtramin.rxfingerprint.RxFingerprint

class PermissionHelper(val activity: Activity) {
    fun isEligibleForFingerprint():Boolean {
        return RxFingerprint.isAvailable(activity)
    }

    fun shouldPromptToEnterFingerPrint(username: String, sharedPreferences: SharedPreferences):Boolean {
        if (isEligibleForFingerprint()) {
            if (sharedPreferences.getString("encrypteduser$username", "")!!.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    fun shouldPromptToSaveWithFingerprint(username: String, sharedPreferences: SharedPreferences):Boolean {
        if (isEligibleForFingerprint()) {
            if (sharedPreferences.getString("encrypteduser$username", "")!!.isEmpty()) {
                return true
            }
        }
        return false
    }
}
