/*
 * Holds one lazily created PushObservable; the getter builds it on first access and returns the
 * stored one afterwards.
 */
package com.dorralio.livesafesdk.push

class PushObservable {

    companion object {
        @Volatile
        private var INSTANCE: PushObservable? = null

        val instance: PushObservable
            get() {
                if (INSTANCE == null) {
                    INSTANCE = PushObservable()
                }
                return INSTANCE!!
            }
    }
}
