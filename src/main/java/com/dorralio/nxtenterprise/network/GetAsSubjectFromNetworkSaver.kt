package com.dorralio.nxtenterprise.network

/**
 * Passes the given value to [save]; the value returned by [save] is ignored.
 *
 * @see [GetAsSubjectFromStorageSaver]
 */
private class GetAsSubjectFromNetworkSaver<T>(private val save: suspend (T?) -> T?) :
    suspend (T?) -> Unit {
    override suspend fun invoke(value: T?) {
        // save runs to completion before this returns, because it suspends here.
        save(value)
    }
}
