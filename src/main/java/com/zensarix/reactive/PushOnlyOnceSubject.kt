package com.zensarix.reactive

/**
 * Only allows the data of a subject to be set once
 */
open class PushOnlyOnceSubject<T>(): Subject<T>(null) {
    private var hasPushed = false

    override fun push(data: T): Subject<T> {
        // Every push after the first is ignored, so nothing is stored or notified.
        return if (!hasPushed) {
            hasPushed = true
            super.push(data)
        } else {
            this
        }
    }
}
