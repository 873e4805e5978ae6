/*
 * Persists typed values under string keys. Values are converted to a serializable form, encoded as
 * a string (Moshi JSON by default) and handed to LsStorage. Retrieval runs on the IO dispatcher
 * and returns null when the key is missing or cannot be decoded. modify and modifyIfExists are
 * read-then-write sequences built on retrieve and save. createMock keeps values in an in-memory
 * map instead.
 */
package com.dorralio.nxtenterprise.securestorage

import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import kotlinx.coroutines.withContext

/**
 * Nothing happens when the key is absent. List.minus drops only the first match, so [a, b, a]
 * becomes [b, a].
 */
suspend fun <T> TypedStorage<List<T>>.removeFromList(key: String, itemToRemove: T) {
    modifyIfExists(key) { it.minus(itemToRemove) }
}

interface TypedStorage<Type> {
    fun save(key: String, value: Type)
    suspend fun retrieve(key: String): Type?
    fun delete(key: String)

    /**
     * This always saves. For a missing key, retrieve's null is passed to modification through the
     * unchecked cast.
     */
    suspend fun modify(key: String, modification: (Type) -> Type) {
        val result = retrieve(key)
        @Suppress("UNCHECKED_CAST")
        save(key, modification(result as Type))
    }

    /**
     * The save is skipped when the key is missing or the stored value fails to decode.
     */
    suspend fun modifyIfExists(key: String, modification: (Type) -> Type) {
        val result = retrieve(key)
        if (result != null) {
            save(key, modification(result))
        }
    }

    companion object {
        /**
         * The reified types let the default encode and decode look up Moshi adapters by class.
         */
        inline fun <reified Type, reified SerializableType> create(
            noinline typeToSerializableType: (Type) -> SerializableType,
            noinline serializableTypeToType: (SerializableType) -> Type,
            adapter: LsMoshiAdapter,
            storage: LsStorage,
            crossinline encode: (SerializableType) -> String = { adapter.moshi.adapter(SerializableType::class.java).toJson(it) },
            // Unparseable JSON decodes to null
            crossinline decode: (String) -> SerializableType? = {
                try {
                    adapter.moshi.adapter(SerializableType::class.java).fromJson(it)
                } catch (e: Exception) {
                    // A decode failure becomes null, so retrieve reports a corrupt entry as
                    // absent.
                    null
                }
            }
        ): TypedStorage<Type> {
            return object : TypedStorage<Type> {
                /**
                 * save is not suspending and runs on the caller's thread.
                 */
                override fun save(key: String, value: Type) {
                    storage.saveString(key, encode(typeToSerializableType(value)))
                }

                override suspend fun retrieve(key: String): Type? {
                    // Only the read is moved to the IO dispatcher.
                    return withContext(AppSession.appDependencies.ioDispatcher) {
                        storage.retrieveString(key)?.let {
                            decode(it)?.let { serializableValue -> serializableTypeToType(serializableValue) }
                        }
                    }
                }

                override fun delete(key: String) {
                    storage.deleteString(key)
                }
            }
        }

        /**
         * This overload stores Type directly by passing identity mappings to the general create.
         */
        inline fun <reified Type> create(
            adapter: LsMoshiAdapter,
            storage: LsStorage,
            crossinline encode: (Type) -> String = { adapter.moshi.adapter(Type::class.java).toJson(it) },
            // Unparseable JSON decodes to null
            crossinline decode: (String) -> Type? = {
                try {
                    adapter.moshi.adapter(Type::class.java).fromJson(it)
                } catch (e: Exception) {
                    null
                }
            }
        ): TypedStorage<Type> {
            return create(
                { it },
                { it },
                adapter,
                storage,
                encode,
                decode
            )
        }

        /**
         * Each mock keeps its own map, and nothing outlives the instance.
         */
        inline fun <reified Type> createMock(): TypedStorage<Type> {
            return object : TypedStorage<Type> {
                private val map = mutableMapOf<String, Type>()

                override fun save(key: String, value: Type) {
                    map[key] = value
                }

                override suspend fun retrieve(key: String): Type? {
                    return map[key]
                }

                override fun delete(key: String) {
                    map.remove(key)
                }
            }
        }
    }
}
