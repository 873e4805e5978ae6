/*
 * Keeps typed values in LsStorage as strings. Save applies typeToSerializableType and then encode,
 * and stores the result. Retrieve reads the string on the IO dispatcher and applies decode and
 * then serializableTypeToType. A saved value only comes back intact when each pair undoes the
 * other.
 */
package com.dorralio.connect

import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.securestorage.TypedStorage

import kotlinx.coroutines.withContext

class ConnectRepositoryActivityStorageTypedStorage(private val storage: LsStorage, val encode: (p1: Any?) -> Any?, val typeToSerializableType: (p1: Any?) -> Any?, private val decode: (p1: String) -> Any?, val serializableTypeToType: (p1: Any) -> Any?): TypedStorage<Any?> {
    /**
     * Runs on the calling thread, unlike retrieve.
     */
    override fun save(key: String, value: Any?) {
        // The result of encode is cast to String, so any other result throws ClassCastException.
        storage.saveString(key, encode.invoke(typeToSerializableType.invoke(value)) as String)
    }

    override suspend fun retrieve(key: String): Any? {
        return withContext(AppSession.appDependencies.ioDispatcher) {
            // A missing key, or a null from decode, returns null without calling
            // serializableTypeToType.
            return@withContext storage.retrieveString(key)?.let(decode)?.let(serializableTypeToType::invoke)
        }
    }

    override fun delete(key: String) {
        storage.deleteString(key)
    }
}
