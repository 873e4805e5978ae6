package com.dorralio.nxtenterprise.lsmodules

import android.content.SharedPreferences

/**
 * This class is just a wrapper around SharedPreferences exposing the
 * same API as [LsStorage]
 */
class SharedPrefsStorage(private val prefs: SharedPreferences) : LsStorage {

    override fun saveString(
        key: String,
        value: String
    ) {
        // apply() updates the in-memory prefs at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putString(key, value).apply()
    }

    override suspend fun retrieveString(
        key: String?
    ): String? {
        // Returns null when the key is absent; this never suspends.
        return prefs.getString(key, null)
    }

    override fun deleteString(
        key: String
    ) {
        prefs.edit().remove(key).apply()
    }

    companion object {
        const val LS_SHARED_PREFERENCES = "LS_SHARED_PREFERENCES"
    }
}
