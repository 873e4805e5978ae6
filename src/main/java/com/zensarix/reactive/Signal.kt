/*
 * Stores one no-argument callback for send(); each subscribeWith replaces the previous one.
 */
package com.zensarix.reactive

class Signal {
    @Transient
    private var subscriber: () -> Unit = {}

    fun subscribeWith(f: () -> Unit) {
        subscriber = f
    }

    fun send() {
        subscriber.invoke()
    }

    fun unsubscribeAll() {
        // A no-op keeps send() callable.
        subscriber = {}
    }
}
