package com.dorralio.nxtenterprise.securestorage

import android.provider.Settings
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.LsSecuredStorage
import com.dorralio.nxtenterprise.utils.withIoContext

/**
 * The app's encrypted storage: [SecureSharedPrefs] keyed by the device's app-scoped Android id.
 * Built on first use, so AppSession must be initialized by then.
 */
object DefaultSecureStorage : LsSecuredStorage {
    private const val PREFS_NAME = "LS_SECURE_SHARED_PREFERENCES"

    private val prefs: SecureSharedPrefs by lazy {
        val application = AppSession.appDependencies.application
        SecureSharedPrefs(
            application,
            AppSession.appDependencies.moshiAdapter,
            PREFS_NAME,
            Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: application.packageName
        )
    }

    override fun saveString(key: String, value: String) {
        prefs.saveString(key, value)
    }

    override suspend fun retrieveString(key: String?): String? =
        key?.let { withIoContext { prefs.retrieveString(it) } }

    override fun deleteString(key: String) {
        prefs.deleteString(key)
    }
}
