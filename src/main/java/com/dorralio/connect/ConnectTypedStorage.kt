/*
 * Stores any value in LsStorage as a string. save runs typeToSerializableType and then encode, and
 * retrieve runs decode and then serializableTypeToType. retrieve switches to the app's IO
 * dispatcher, while save and delete run on the caller's thread.
 */
package com.dorralio.connect

import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.securestorage.TypedStorage
import kotlinx.coroutines.withContext

class ConnectTypedStorage(
    private val storage: LsStorage,
    private val encode: Any?.() -> String,
    private val typeToSerializableType: Any?.() -> Any?,
    private val decode: String.() -> Any?,
    private val serializableTypeToType: Any?.() -> Any?
) : TypedStorage<Any?> {

    override fun save(key: String, value: Any?) {
        // A null value is still converted and encoded, not deleted.
        storage.saveString(key = key, value = value.typeToSerializableType().encode())
    }

    override suspend fun retrieve(key: String): Any? {
        return withContext(AppSession.appDependencies.ioDispatcher) {
            // A missing key returns null without calling decode.
            storage.retrieveString(key)?.decode()?.serializableTypeToType()
        }
    }

    override fun delete(key: String) {
        storage.deleteString(key)
    }
}
