package com.zensarix.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A lazy property that can also be assigned. [initializer] runs on the first read unless a value
 * was set before.
 *
 * WARNING: does not preserve threading.
 */
fun <T> lazyVar(initializer: () -> T): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
    private var initialized = false
    private var backingField: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!initialized) {
            backingField = initializer()
            initialized = true
        }
        return backingField as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        backingField = value
        initialized = true
    }
}
