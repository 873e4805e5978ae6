/*
 * Declares a string key-value store with boolean helpers built on top of it.
 */
package com.dorralio.nxtenterprise.lsmodules

interface LsStorage {
    fun saveString(
        key: String, value: String
    )

    suspend fun retrieveString(
        key: String?
    ): String?

    fun deleteString(
        key: String
    )

    /**
     * Text other than "true" in any case reads as false, and an absent value stays null.
     */
    suspend fun retrieveBool(key: String?): Boolean? {
        return retrieveString(key)?.toBoolean()
    }

    fun saveBool(key: String, value: Boolean) {
        saveString(key, value.toString())
    }
}
