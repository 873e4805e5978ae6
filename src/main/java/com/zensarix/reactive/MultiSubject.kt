package com.zensarix.reactive

/**
 * A multi subject allows multiple subscribers to subscribe at the same time without losing data
 */
open class MultiSubject<T>(f: ((T) -> Unit)? = null): Subject<T>(f) {
    override fun push(data: T): MultiSubject<T> {
        this.data = data
        return this
    }

    /**
     * Allows several subscribers at once, while the base Subject keeps only the newest.
     */
    override fun onlyAllowSingleSubscriber(): Boolean {
        return false
    }
}
