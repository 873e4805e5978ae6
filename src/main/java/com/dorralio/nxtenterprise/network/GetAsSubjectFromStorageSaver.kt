package com.dorralio.nxtenterprise.network

/**
 * Passes the given value to [save].
 *
 * @see [GetAsSubjectFromNetworkSaver]
 */
private class GetAsSubjectFromStorageSaver<T>(private val save: suspend (T?) -> T?) :
    suspend (T?) -> Unit {
    override suspend fun invoke(value: T?) {
        // Whatever save returns is discarded, so this callback returns Unit.
        save(value)
    }
}
