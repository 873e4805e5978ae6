/*
 * Saves a user's password by RSA-encrypting it through RxFingerprint and keeping the ciphertext in
 * SharedPreferences, and reads it back by decrypting that entry. Both the key alias and the
 * preference key end with the username, so each user gets a separate key and entry. The positive
 * button of the dialog built here is the only path shown that starts encryption, and the stored
 * entry it leaves is what PermissionHelper checks to choose between save and unlock prompts.
 */
package com.zensarix.utils

import android.app.Activity
import android.content.SharedPreferences

import androidx.appcompat.app.AlertDialog

import com.zensarix.reactive.TextUtils
import com.mtramin.rxfingerprint.EncryptionMethod
import com.mtramin.rxfingerprint.RxFingerprint
import com.mtramin.rxfingerprint.data.FingerprintDecryptionResult
import com.mtramin.rxfingerprint.data.FingerprintEncryptionResult
import com.mtramin.rxfingerprint.data.FingerprintResult
import com.fullstory.instrumentation.InstrumentInjector

import io.reactivex.Observable

class FingerprintUtils(val preferences: SharedPreferences, val activity: Activity) {
    private val KEY_ALIAS = "mykeyalias"

    private fun encrypt(password: String, user: String): Observable<FingerprintEncryptionResult> {
        // Results arrive as fingerprint events occur, and only an AUTHENTICATED result carries
        // ciphertext, so HELP or FAILED results leave preferences untouched.
        return RxFingerprint.encrypt(EncryptionMethod.RSA, activity, KEY_ALIAS + user, password)
                .doOnNext { result ->
                    if (result.result == FingerprintResult.AUTHENTICATED) {
                        preferences.edit().putString("encrypteduser" + user, result.encrypted).commit()
                    }
                }
    }

    /**
     * Decrypts the entry saved by encrypt for this user with the same per-user alias, reading an
     * empty string when no entry exists.
     */
    fun decrypt(user: String): Observable<FingerprintDecryptionResult> {
        return RxFingerprint.decrypt(
                EncryptionMethod.RSA,
                activity, KEY_ALIAS + user,
                preferences.getString("encrypteduser" + user, "")!!)


    }

    /**
     * Returns null unless fingerprint is available, no entry is saved for this user yet, and both
     * username and password are non-empty; the dialog uses the activity argument while encryption
     * uses the constructor's activity.
     */
    fun getDialogToDisplayToSaveCreds(activity: Activity, username: String, password: String): AlertDialog? {
        val permissionChecker = PermissionHelper(activity)
        if (permissionChecker.isEligibleForFingerprint() && permissionChecker.shouldPromptToSaveWithFingerprint(username, preferences)) {
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                val builder = AlertDialog.Builder(activity)
                builder
                        .setTitle("Enable Fingerprint Authentication")
                        .setMessage("Would you like to enable fingerprint authentication")
                        .setPositiveButton(activity.getString(com.zensarix.nxttips.R.string.yes)) { dialog, which ->
                            encrypt(password,username).subscribe({ encryptResult ->
                                InstrumentInjector.log_d("fingerprint", "encryptResult $encryptResult")
                                when (encryptResult.result) {
                                    FingerprintResult.FAILED -> Unit
                                    FingerprintResult.HELP -> Unit
                                    FingerprintResult.AUTHENTICATED -> Unit
                                    null -> Unit
                                }
                            },
                                    { error -> InstrumentInjector.log_d("fingerprint", "encryptResult $error") })
                        }
                        .setNegativeButton(activity.getString(com.zensarix.activities.R.string.later)) { dialog, which -> }


                return builder.create()
            }
        }
        return null
    }


    interface Callback {
        fun onAuthenticated(password: String)
        fun onFail()
        fun onError(message: String)
    }


}
