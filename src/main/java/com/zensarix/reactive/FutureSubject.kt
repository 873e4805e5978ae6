package com.zensarix.reactive

/**
 * A Subject that does not emit its current value when additional subscribers subscribe
 */
open class FutureSubject<T>(f: ((T) -> Unit)? = null) : Subject<T>(f) {
    /**
     * New subscribers only receive values pushed after they subscribe.
     */
    override fun notifyOnSubscribe(): Boolean {
        return false
    }
}
