package com.dorralio.nxtenterprise.network

/**
 * Passes the given value to [save].
 */
private class GetFromStorageSaver<T>(private val save: suspend (T?) -> T?) : suspend (T?) -> Unit {
    /**
     * Adapts save to a Unit-returning callback by dropping its result.
     */
    override suspend fun invoke(value: T?) {
        save(value)
    }
}
