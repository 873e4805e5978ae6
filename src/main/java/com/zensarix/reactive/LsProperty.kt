package com.zensarix.reactive

import android.util.Property

/**
 * A container to store [Property] Android functions when you want to define your own custom Property
 */
class LsProperty<R, T>(val get: (R) -> T, val set: (R, T) -> Unit) {
    companion object {
        /**
         * Wraps an Android Property so that get and set delegate to it.
         */
        fun <R, T> from(property: Property<R, T>) =
                LsProperty<R, T>(
                        get = { property.get(it) },
                        set = { r, t -> property.set(r, t) }
                )
    }
}
