/*
 * Reads the string stored under a fixed key, decodes it, and converts it to a
 * ListOfConnectAccount.
 */
package com.dorralio.connect

import com.dorralio.nxtenterprise.lsmodules.LsStorage

internal class ListOfConnectAccountLoader(
    private val storage: LsStorage,
    private val key: String,
    private val decode: (String) -> Any?,
    private val serializableTypeToType: (Any) -> ConnectRepository.ListOfConnectAccount?
) {
    /**
     * A null at any step, such as a missing key or a failed decode, makes the whole result null.
     */
    suspend operator fun invoke() = storage.retrieveString(key)
        ?.let(decode)
        ?.let(serializableTypeToType)
}
