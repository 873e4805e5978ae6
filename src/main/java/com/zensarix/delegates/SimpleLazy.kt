package com.zensarix.delegates

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A simple lazy property
 *
 * WARNING: does not preserve threading.
 */
@Suppress("unused")
fun <T> simpleLazy(get: () -> T): ReadOnlyProperty<Any, T> = object : ReadOnlyProperty<Any, T> {
    private var backingField: T? = null
    // A null result isn't cached, so get reruns on each read until non-null.
    override fun getValue(thisRef: Any, property: KProperty<*>) =
            backingField ?: get().also { backingField = it }
}
