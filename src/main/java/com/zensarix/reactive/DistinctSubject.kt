package com.zensarix.reactive

/**
 * A subject that only emits distinct values
 */
open class DistinctSubject<T>(f: ((T) -> Unit)? = null) : Subject<T>(f) {
    /**
     * Subscribers are skipped when a pushed value equals the previous one.
     */
    override fun onlyNotifyOnDistinct(): Boolean {
        return true
    }

    override fun onlyAllowSingleSubscriber(): Boolean {
        return false
    }
}
